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

/**
 * Shared click listener; kind chooses between deleting the selection, the tag action dialog,
 * cancelling a tag delete, and a popup menu.
 */
public final class TagMenuClickListener implements View.OnClickListener
{
	public final int kind;
	public final Object target;

	public TagMenuClickListener(Object o, int i1)
	{
		this.kind = i1;
		this.target = o;
	}

	@Override
	public final void onClick(View view)
	{
		switch (this.kind)
		{
			case 0: {
				ActivityNotesList activitynoteslist = (ActivityNotesList) this.target;
				// In the trash view (mode 1) selected notes are deleted for good; elsewhere they
				// are moved to the trash.
				boolean flag = activitynoteslist.mode == 1;
				boolean[] aflag = activitynoteslist.adapter.selected;
				RealmList<Note> realmlist = new RealmList<Note>();
				// Selected notes are gathered first so the writes below do not walk the adapter's
				// flags while the list changes.
				for (int i2 = 0; i2 < aflag.length; i2++)
				{
					if (aflag[i2])
						realmlist.add((Note)activitynoteslist.notes.get(i2));
				}
				for (Note note : realmlist)
				{
					if (flag)
					{
						if (note != null)
							activitynoteslist.realm.executeTransaction(new DecrementCountTransaction(note, (Tag) NoteQueryHelper.queryFirstWithInt(1, activitynoteslist.realm.where(Tag.class), "id")));
					}
					else if (note != null)
						activitynoteslist.realm.executeTransaction(new TrashNoteTransaction(activitynoteslist, note));
				}
				activitynoteslist.refresh();
				// Outside the trash the selection is cleared and the adapter gets the refreshed
				// list; in the trash neither happens.
				if (!flag)
				{
					activitynoteslist.clearSelection();
					activitynoteslist.adapter.updateData(activitynoteslist.notes);
				}
				return;
			}
			case 1: {
				TagListAdapter.TagListHost taglistlistener = ((TagListAdapter.TagViewHolder) this.target).getAdapter().host;
				// The clicked view's tag must hold the tag's position as an Integer.
				int i = ((Integer)view.getTag()).intValue();
				MainActivity mainactivity = ((MainActivityPresenter) taglistlistener).activity;
				ActionDialog.ActionItem[] items = {
						new ActionDialog.ActionItem(mainactivity.getResources().getString(R.string.action_rename),
								ActionDialog.ActionItem.STYLE_DEFAULT),
						new ActionDialog.ActionItem(mainactivity.getResources().getString(R.string.action_delete),
								ActionDialog.ActionItem.STYLE_DESTRUCTIVE) };
				ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(mainactivity);
				builder.title = "Choose Action";
				builder.cancelText = mainactivity.getResources().getString(R.string.action_cancel);
				builder.setItems(items, new TagActionListener(mainactivity));
				Dialog dialog = builder.create();
				dialog.setOnDismissListener(new MainActivityDismissListener(mainactivity));
				dialog.show();
				// Set after show(); the TagActionListener only runs on a later click, so it still
				// sees this value.
				mainactivity.selectedPosition = i;
				return;
			}
			case 2: {
				DeleteTagDialog deletetagdialog = (DeleteTagDialog) this.target;
				deletetagdialog.cancel();
				return;
			}
		}
	}
}
