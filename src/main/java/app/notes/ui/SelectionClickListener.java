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

/**
 * Shared click listener; kind 0 acts on the current selection of an ActivityNotesList, any other
 * kind confirms a ConfirmDialog.
 */
public final class SelectionClickListener implements View.OnClickListener
{
	public final int kind;
	public final Object target;

	public SelectionClickListener(Object o, int i)
	{
		this.kind = i;
		this.target = o;
	}

	@Override
	public final void onClick(View view)
	{
		switch (this.kind)
		{
			case 0: {
				ActivityNotesList activitynoteslist = (ActivityNotesList) this.target;
				// Mode 1 is the trash view, where the selection is recovered instead of moved to a
				// tag.
				boolean mode = activitynoteslist.mode == 1;
				boolean[] aflag = activitynoteslist.adapter.selected;
				// Selected notes are gathered first: each recovery changes the live results.
				RealmList<Note> realmlist = new RealmList<Note>();
				for (int i = 0; i < aflag.length; i++)
				{
					if (aflag[i] != false)
						realmlist.add((Note)activitynoteslist.notes.get(i));
				}
				if (mode)
				{
					for (Note note : realmlist)
					{
						// Each note is recovered in its own transaction, so a failure part way
						// leaves the earlier ones committed.
						if (note != null)
							activitynoteslist.realm.executeTransaction(new RecoverNoteTransaction(note));
					}
					activitynoteslist.refresh();
				}
				else
				{
					RealmQuery<Tag> realmquery = activitynoteslist.realm.where(Tag.class);
					realmquery.greaterThan("id", 1).notEqualTo("id", activitynoteslist.mode);
					RealmResults<Tag> realmresults = realmquery.findAll();
					// With no matching tags there is nothing to pick, so the user is offered a new
					// tag to move the notes into.
					if (realmresults.size() == 0)
						(new AddTagDialog(activitynoteslist, activitynoteslist.getResources().getString(R.string.new_tag), activitynoteslist.getResources().getString(R.string.move_to_this_tag), activitynoteslist.getResources().getString(R.string.create_button), new MoveToNewTagListener(activitynoteslist, realmlist))).show();
					else
						(new TagColorDialog(activitynoteslist, new MoveToTagListener(activitynoteslist, realmresults, realmlist))).show();
				}
				return;
			}
			default:
				// Dismissed before the callback runs, so the callback can open another dialog
				// without stacking on this one.
				ConfirmDialog confirmdialog = (ConfirmDialog) this.target;
				confirmdialog.dismiss();
				confirmdialog.listener.onConfirm();
				return;
		}
	}
}
