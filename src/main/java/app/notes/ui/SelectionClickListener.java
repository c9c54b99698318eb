/*
 * Acts on the notes picked in selection mode, or confirms a dialog, depending on kind. With kind
 * 0, the flagged positions in the adapter's selected array become a list of notes. In the trash
 * these are each recovered and the list is refreshed; elsewhere they are handed to a dialog that
 * moves them to a tag. Any other kind treats target as a ConfirmDialog, dismisses it and then
 * calls its listener.
 */
package app.notes.ui;

import android.view.View;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityNotesList;
import com.lanteria.stickynotes.activity.MoveToNewTagListener;
import com.lanteria.stickynotes.activity.MoveToTagListener;

import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import com.lanteria.stickynotes.model.Note;
import com.lanteria.stickynotes.model.Tag;
import app.ui.AddTagDialog;
import app.ui.TagColorDialog;
import app.ui.ConfirmDialog;

public final class SelectionClickListener implements View.OnClickListener
{
	public final int kind;
	public final Object target;

	public SelectionClickListener(Object target, int kind)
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
				// Selected notes are gathered first: each recovery changes the live results.
				RealmList<Note> selectedNotes = new RealmList<Note>();
				for (int i = 0; i < selected.length; i++)
				{
					if (selected[i])
						selectedNotes.add(list.notes.get(i));
				}
				if (inTrash)
				{
					for (Note note : selectedNotes)
					{
						if (note != null)
							list.realm.executeTransaction(new RecoverNoteTransaction(note));
					}
					list.refresh();
				}
				else
				{
					RealmQuery<Tag> query = list.realm.where(Tag.class);
					// Destination tags have an id above 1, excluding the one whose id equals the
					// current mode; in mode 5, for example, tags 2, 3 and 4 qualify but 5 does
					// not. If no tag qualifies, the user is asked to create a new one instead.
					query.greaterThan("id", 1).notEqualTo("id", list.mode);
					RealmResults<Tag> tags = query.findAll();
					if (tags.size() == 0)
						(new AddTagDialog(list, list.getResources().getString(R.string.new_tag), list.getResources().getString(R.string.move_to_this_tag), list.getResources().getString(R.string.create_button), new MoveToNewTagListener(list, selectedNotes))).show();
					else
						(new TagColorDialog(list, new MoveToTagListener(list, tags, selectedNotes))).show();
				}
				return;
			}
			default:
				ConfirmDialog dialog = (ConfirmDialog) this.target;
				dialog.dismiss();
				dialog.listener.onConfirm();
				return;
		}
	}
}
