/*
 * Routes clicks for three different views through one listener: kind picks the action, and target
 * is cast to the type that kind expects. Kind 0 refreshes the notes list, kind 1 handles a tap on
 * a note row, and kind 2 dismisses a confirm dialog. A row tap records the row's position in the
 * activity. It then offers recover or permanent delete for trashed notes, asks for the password
 * for a locked note when one is set, or opens the note.
 */
package app.notes.ui;

import android.view.View;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityNotesList;

import actions.ActionDialog;
import app.notes.adapter.NoteListAdapter;
import app.ui.ConfirmDialog;
import app.ui.PasswordDialog;

public final class MultiClickListener implements View.OnClickListener
{
	public final int kind;
	public final Object target;

	public MultiClickListener(Object target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view)
	{
		switch (this.kind)
		{
			case 0:
				((ActivityNotesList) this.target).refresh();
				return;
			case 1: {
				NoteListAdapter.NoteViewHolder holder = (NoteListAdapter.NoteViewHolder) this.target;
				NoteListAdapter.NoteListListener listener = holder.getAdapter().listener;
				// The row's position is read from an Integer tag stored on the clicked view.
				int position = (Integer) view.getTag();
				ActivityNotesList activity = ((NotesPresenter) listener).activity;
				// While the activity is in selection mode, a row tap does nothing in this
				// listener.
				if (!activity.selectionMode)
				{
					// Recorded before any dialog opens because RecoverOrDeleteListener later reads
					// the note at this index.
					activity.selectedPosition = position;
					if (activity.mode == 1)
					{
						// notes in the trash can only be recovered or deleted for good
						ActionDialog.ActionItem[] items = {
								new ActionDialog.ActionItem(activity.getResources().getString(R.string.action_recover),
										ActionDialog.ActionItem.STYLE_DEFAULT),
								new ActionDialog.ActionItem(activity.getResources().getString(R.string.action_delete_permanent),
										ActionDialog.ActionItem.STYLE_DESTRUCTIVE) };
						ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(activity);
						builder.title = activity.getResources().getString(R.string.choose_action);
						builder.cancelText = activity.getResources().getString(R.string.action_cancel);
						builder.setItems(items, new RecoverOrDeleteListener(activity));
						builder.create().show();
					}
					else
					{
						String password = activity.password;
						// With no password set, or an empty one, even a locked note opens straight
						// away.
						if (password != null && !password.equals("") && activity.notes.get(position).isLocked())
						{
							new PasswordDialog(activity, activity.getResources().getString(R.string.enter_password),
									activity.getResources().getString(R.string.enter_password_to_view), false, false,
									activity.password, new NotesPasswordListener(activity)).show();
						}
						else
						{
							activity.openNote();
						}
					}
				}
				return;
			}
			case 2: {
				((ConfirmDialog) this.target).dismiss();
				return;
			}
		}
	}
}
