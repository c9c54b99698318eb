package app.notes.adapter;

import android.content.Intent;
import android.view.View;

import com.lanteria.stickynotes.activity.ActivityNotesList;
import com.lanteria.stickynotes.activity.MainActivity;

import app.notes.ui.MainActivityPresenter;
import app.notes.ui.MainRefreshTransaction;
import app.notes.ui.TagDeleteHandler;
import app.ui.DeleteTagDialog;

/** Click listener shared by several screens; {@code action} selects the handler run on {@code target}. */
public final class ActionClickListener implements View.OnClickListener {
   /**
    * 0 opens a folder from a tag row, 1 confirms tag deletion from the dialog.
    */
   public final int action;
   public final Object target;

   public ActionClickListener(Object target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(action) {
      case 0: {
         // open the notes of the tapped folder unless the list is being edited
         TagListAdapter.TagListHost host = ((TagListAdapter.TagViewHolder)target).getAdapter().host;
         // The row position set during bind indexes activity.tags, so the folder list and the
         // adapter's rows must stay in the same order.
         int position = (Integer)view.getTag();
         MainActivity activity = ((MainActivityPresenter)host).activity;
         // Taps are ignored while the folder list is in edit mode.
         if (!activity.editMode) {
            Intent intent = new Intent(activity, ActivityNotesList.class);
            intent.putExtra("extra_folder_id", activity.tags.get(position).getId());
            intent.putExtra("extra_folder_name", activity.tags.get(position).getName());
            activity.startActivity(intent);
         }
         return;
      }
      case 1: {
         // close the dialog and delete the selected tag
         DeleteTagDialog dialog = (DeleteTagDialog)target;
         // The dialog closes before the delete runs, even when the selected index is out of range
         // and nothing is deleted.
         dialog.cancel();
         MainActivity activity = ((TagDeleteHandler)dialog.listener).activity;
         int selectedIndex = activity.selectedPosition;
         // Guards against a stale or unset selection (such as -1) before starting the delete
         // transaction.
         if (selectedIndex >= 0 && selectedIndex < activity.tags.size()) {
            activity.realm.executeTransaction(new MainRefreshTransaction(activity));
         }
         return;
      }
      }
   }
}
