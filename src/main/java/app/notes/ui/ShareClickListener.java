package app.notes.ui;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityCreateNote;
import com.lanteria.stickynotes.activity.ActivityNotesList;

import app.ui.NoteBottomMenu;
import app.ui.SettingOptionsDialog;
import le.BaseFragment;
import rf.NullChecks;
import xd.PremiumHelper;
import y5.CoroutineLauncher;

public final class ShareClickListener implements View.OnClickListener {
    public final int action;
    public final View.OnCreateContextMenuListener target;

    public ShareClickListener(View.OnCreateContextMenuListener target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((ActivityNotesList) target).onBackPressed();
                return;
            case 1:
                NoteBottomMenu menu = (NoteBottomMenu) target;
                menu.b0();
                NoteMenuHandler handler = (NoteMenuHandler) menu.listener;
                Intent intent = new Intent("android.intent.action.SEND");
                ActivityCreateNote note = handler.note;
                // The text is read from the edit fields, so edits that are not yet saved are
                // shared as well.
                String content = note.contentEdit.getText().toString();
                String title = note.titleEdit.getText().toString();
                // An empty title becomes the untitled string. A title "A" with body "x" shares as
                // "A\nx".
                String text = (title.equals("") ? note.getResources().getString(R.string.untitled) : title) + "\n" + content;
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", text);
                // createChooser always shows the app picker, titled "Share via".
                note.startActivity(Intent.createChooser(intent, "Share via"));
                return;
            case 2:
                ((SettingOptionsDialog) target).dismiss();
                return;
            default:
                BaseFragment fragment = (BaseFragment) target;
                BaseBundle arguments = fragment.h;
                // relaunch is true only when arguments exist and arg_rate_source equals
                // "relaunch". Missing arguments give false.
                boolean relaunch = NullChecks.areEqual(arguments != null ? arguments.getString("arg_rate_source", null) : null, "relaunch");
                FragmentActivity activity = fragment.L();
                CoroutineLauncher.launch(androidx.appcompat.app.m0_2.o(activity), null,
                        new com.zipoapps.premiumhelper.util.k0_2(activity, null, relaunch), 3);
                // The positive response is stored and logged before positiveClicked is set.
                PremiumHelper.PremiumHelperCompanion.getInstance().preferences.setRateResponse("positive");
                PremiumHelper premiumHelper = PremiumHelper.PremiumHelperCompanion.getInstance();
                // An empty array means the event carries no parameters.
                Bundle[] bundles = new Bundle[0];
                premiumHelper.analytics.logEvent("Rate_us_positive", bundles);
                fragment.positiveClicked = true;
                fragment.T();
                return;
        }
    }
}
