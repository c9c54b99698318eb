package app.notes.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityCreateNote;
import com.lanteria.stickynotes.activity.ActivitySetting;
import com.lanteria.stickynotes.activity.MainActivity;

import app.ui.ColorPickerDialog;
import app.ui.NoteBottomMenu;
import io.realm.RealmQuery;
import io.realm.Sort;
import pa.Note;
import pa.Tag;
import xd.PremiumHelper;

/**
 * Click handler whose target type depends on action. A wrong pairing fails with ClassCastException
 * at the cast.
 */
public final class PinClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public PinClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((ActivityCreateNote) target).onActionButtonClick();
                return;
            case 1:
                FragmentManager supportFragmentManager = ((ActivitySetting) target).getSupportFragmentManager();
                PremiumHelper.PremiumHelperCompanion.getInstance().rateHelper.showRateDialog(supportFragmentManager, -1, null, null);
                return;
            case 2:
                NoteBottomMenu menu = (NoteBottomMenu) target;
                menu.b0();
                ActivityCreateNote note = ((NoteMenuHandler) menu.listener).note;
                Context applicationContext;
                Resources resources;
                int messageId;
                // Each click flips the pinned state. Unpinning resets pinOrder to 0.
                note.pinned = !note.pinned;
                if (note.pinned) {
                    // A newly pinned note goes after the highest existing pin order
                    Number number = note.realm.where(Note.class).i("pinOrder");
                    // A null result gives order 1, and otherwise the order is one above it, so 4
                    // gives 5.
                    if (number == null) {
                        note.pinOrder = 1;
                    } else {
                        note.pinOrder = number.intValue() + 1;
                    }
                    applicationContext = note.getApplicationContext();
                    resources = note.getResources();
                    messageId = R.string.pin_to_top;
                } else {
                    note.pinOrder = 0;
                    applicationContext = note.getApplicationContext();
                    resources = note.getResources();
                    messageId = R.string.un_pin_note;
                }
                Toast.makeText(applicationContext, resources.getString(messageId), Toast.LENGTH_SHORT).show();
                // Only when noteAction is 1 is the change flagged as a modification, with result
                // code 11.
                if (note.noteAction == 1) {
                    note.modified = true;
                    note.resultCode = 11;
                }
                return;
            default:
                ColorPickerDialog.ColorAdapter.ColorViewHolder holder = (ColorPickerDialog.ColorAdapter.ColorViewHolder) target;
                TagItemCallback callback = (TagItemCallback) holder.adapter.dialog.listener;
                // This position selects the new tag's color inside the insert transaction.
                int adapterPosition = holder.getAdapterPosition();
                MainActivity activity = callback.activity;
                activity.realm.q(new TagInsertTransaction(callback, adapterPosition));
                activity.tagDialog.dismiss();
                // Tags are re-queried in ascending id order so the adapter reflects the inserted
                // tag.
                RealmQuery query = activity.realm.where(Tag.class);
                query.sort("id", Sort.ASCENDING);
                activity.tags = query.f();
                activity.tagAdapter.updateTags(activity.tags);
                return;
        }
    }
}
