package app.notes.ui;

import android.os.Bundle;

import app.notes.adapter.NoteListAdapter;
import qf.Action;
import rf.NullChecks;

public final class NotesPresenter implements NoteListAdapter.NoteListListener, androidx.fragment.app.i0_2 {
    public final Object action;

    public NotesPresenter(Object action) {
        this.action = action;
    }

    @Override
    public final void a(Bundle bundle, String requestKey) {
        Action callback = (Action) this.action;
        // Acts only on the REQUEST_ACCOUNT_DELETE key carrying exactly this RESULT value. The
        // bundle is read only after the key matches.
        if (NullChecks.areEqual(requestKey, "REQUEST_ACCOUNT_DELETE") && bundle.getInt("RESULT") == 13627834) {
            callback.invoke();
        }
    }
}
