/*
 * Handles three clicks chosen by kind. Kind 0 removes the notes selected in the list, kind 1 opens
 * the rename or delete menu for a tag row in MainActivity, and kind 2 cancels a DeleteTagDialog.
 * Selected notes already in the trash are passed to DecrementCountTransaction along with tag 1.
 * The rest are moved to the trash by TrashNoteTransaction, with one transaction per note.
 */
package app.notes.ui;

import android.app.Dialog;
import android.view.View;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityNotesList;
import com.lanteria.stickynotes.activity.MainActivity;
import com.lanteria.stickynotes.activity.TagActionListener;

import io.realm.RealmList;
import com.lanteria.stickynotes.model.Note;
import com.lanteria.stickynotes.model.Tag;
import actions.ActionDialog;
import app.notes.adapter.TagListAdapter;
import app.ui.DeleteTagDialog;

public final class TagMenuClickListener implements View.OnClickListener
{
	public final int kind;
	public final Object target;

	public TagMenuClickListener(Object target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view)
	{
		switch (this.kind)
		{
			case 0: {
				ActivityNotesList list = (ActivityNotesList) this.target;
				boolean inTrash = list.mode == 1;
				boolean[] selected = list.adapter.selected;
				RealmList<Note> selectedNotes = new RealmList<Note>();
				for (int i = 0; i < selected.length; i++)
				{
					if (selected[i])
						selectedNotes.add(list.notes.get(i));
				}
				for (Note note : selectedNotes)
				{
					if (inTrash)
					{
						if (note != null)
							list.realm.executeTransaction(new DecrementCountTransaction(note, (Tag) NoteQueryHelper.queryFirstWithInt(1, list.realm.where(Tag.class), "id")));
					}
					else if (note != null)
						list.realm.executeTransaction(new TrashNoteTransaction(list, note));
				}
				list.refresh();
				// Outside the trash the selection is also cleared and the adapter reloaded; inside
				// the trash only refresh runs.
				if (!inTrash)
				{
					list.clearSelection();
					list.adapter.updateData(list.notes);
				}
				return;
			}
			case 1: {
				TagListAdapter.TagListHost host = ((TagListAdapter.TagViewHolder) this.target).getAdapter().host;
				int position = (Integer) view.getTag();
				// The adapter's host is cast to MainActivityPresenter to reach its activity.
				MainActivity activity = ((MainActivityPresenter) host).activity;
				ActionDialog.ActionItem[] items = {
						new ActionDialog.ActionItem(activity.getResources().getString(R.string.action_rename),
								ActionDialog.ActionItem.STYLE_DEFAULT),
						new ActionDialog.ActionItem(activity.getResources().getString(R.string.action_delete),
								ActionDialog.ActionItem.STYLE_DESTRUCTIVE) };
				ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(activity);
				builder.title = "Choose Action";
				builder.cancelText = activity.getResources().getString(R.string.action_cancel);
				builder.setItems(items, new TagActionListener(activity));
				Dialog dialog = builder.create();
				// The dismiss listener is attached so that closing the menu, whether by choosing
				// an item or cancelling, reaches the activity.
				dialog.setOnDismissListener(new MainActivityDismissListener(activity));
				dialog.show();
				// Android's show() returns before the user can pick an item, so setting the
				// position afterwards still happens before any choice is handled.
				activity.selectedPosition = position;
				return;
			}
			case 2: {
				((DeleteTagDialog) this.target).cancel();
				return;
			}
		}
	}
}
