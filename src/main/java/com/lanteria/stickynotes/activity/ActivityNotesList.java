/*
 * Android screen that lists one folder's notes from Realm, with search, multi-selection and trash
 * handling. query builds the Realm query from mode and searchText. refresh re-runs it, recounts
 * the pinned notes and hands the results to the adapter; moving notes and returning from the
 * editor both end in refresh. Opening a note starts the editor with that note's id, and when the
 * editor returns RESULT_DELETED, this screen moves the note to the trash.
 */
package com.lanteria.stickynotes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.model.Note;

import java.util.List;

import app.notes.adapter.NoteListAdapter;
import app.notes.adapter.NoteSectionDecoration;
import app.notes.ui.MoveClickListener;
import app.notes.ui.MoveNoteTransaction;
import app.notes.ui.MultiClickListener;
import app.notes.ui.NotesCallbackAdapter;
import app.notes.ui.NotesPresenter;
import app.notes.ui.NotesSearchListener;
import app.notes.ui.SelectionClickListener;
import app.notes.ui.ShareClickListener;
import app.notes.ui.TagItemClickListener;
import app.notes.ui.TagMenuClickListener;
import app.notes.ui.TrashNoteTransaction;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * The notes of one folder, pinned ones first. mode is the folder's tag id: 0 shows every live
 * note, 1 is the trash.
 */
public class ActivityNotesList extends AppCompatActivity {
    public Realm realm;
    public RealmResults<Note> notes;
    public NoteListAdapter adapter;
    public int folderId;
    public int mode;
    public String folderName;
    public String password;
    /**
     * Read by query; when it is empty, no text filter is applied.
     */
    public String searchText = "";
    /**
     * Index into notes of the row that openNote opens; -1 until it is set.
     */
    public int selectedPosition = -1;
    /**
     * Recounted from the current results on each refresh.
     */
    public int pinnedCount;
    public boolean selectionMode;
    private View selectionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_list);
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        folderId = getIntent().getIntExtra("extra_folder_id", 0);
        folderName = getIntent().getStringExtra("extra_folder_name");
        // The folder id doubles as the mode, so folder ids 0 and 1 select the all-notes and trash
        // views.
        mode = folderId;

        TextView title = findViewById(R.id.tv_folder_name);
        title.setText(folderName);
        title.setOnClickListener(new MultiClickListener(this, 0));
        findViewById(R.id.img_back_notes_list).setOnClickListener(new ShareClickListener(this, 0));
        View add = findViewById(R.id.img_add_note);
        add.setOnClickListener(new TagItemClickListener(this, 0));
        // The trash has no add button.
        add.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_select_notes).setOnClickListener(new MoveClickListener(this, 0));
        selectionBar = findViewById(R.id.ll_selection_actions);
        TextView move = findViewById(R.id.tv_move_notes);
        // In the trash, the move action is labelled recover.
        move.setText(mode == 1 ? R.string.action_recover : R.string.action_move);
        move.setOnClickListener(new SelectionClickListener(this, 0));
        findViewById(R.id.tv_delete_notes).setOnClickListener(new TagMenuClickListener(this, 0));
        ((SearchView) findViewById(R.id.search_notes)).setOnQueryTextListener(new NotesSearchListener(this));

        RecyclerView list = findViewById(R.id.rc_notes);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new NoteSectionDecoration(new NotesCallbackAdapter(this)));
        // The adapter needs results when it is built; refresh then counts the pinned notes and
        // sizes the selection array.
        notes = query();
        adapter = new NoteListAdapter(notes, folderName, new NotesPresenter(this));
        list.setAdapter(adapter);
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a password set while in the editor is picked up on return.
        password = PreferenceManager.getDefaultSharedPreferences(this).getString("PASSWORD", "");
    }

    private RealmResults<Note> query() {
        // deleted is true only in the trash; mode 0 and every other tag show live notes.
        RealmQuery<Note> query = realm.where(Note.class).equalTo("deleted", mode == 1);
        // Tags from 2 upward filter by tag id; mode 0 has no tag filter, so it shows every live
        // note.
        if (mode > 1) {
            query.equalTo("tagId", folderId);
        }
        if (!searchText.isEmpty()) {
            // The group keeps the OR inside: (title contains s OR text contains s) AND the filters
            // above.
            query.beginGroup().contains("title", searchText).or().contains("text", searchText).endGroup();
        }
        // Highest pinOrder comes first, then the newest date: pinOrder 2 sorts before 1, and among
        // equal pinOrder the later date wins.
        return query.sort(new String[]{"pinOrder", "date"}, new Sort[]{Sort.DESCENDING, Sort.DESCENDING}).findAll();
    }

    public void refresh() {
        notes = query();
        pinnedCount = 0;
        for (Note note : notes) {
            if (note.isPinned()) {
                pinnedCount++;
            }
        }
        // The selection array is replaced only when the result count changes; if the size is
        // unchanged, the old flags stay even if rows moved.
        if (adapter.selected.length != notes.size()) {
            adapter.selected = new boolean[notes.size()];
        }
        adapter.updateData(notes);
    }

    /** Opens the note at selectedPosition in the editor. */
    public void openNote() {
        Intent intent = new Intent(this, ActivityCreateNote.class);
        intent.putExtra("extra_folder_name", folderName);
        intent.putExtra("extra_folder_id", folderId);
        intent.putExtra("extra_note_action", 1);
        // selectedPosition must be a valid index in the current results.
        intent.putExtra(ActivityCreateNote.EXTRA_NOTE_ID, notes.get(selectedPosition).getId());
        startActivityForResult(intent, 200);
    }

    /** Turns note selection on, or off again. */
    public void onMenuButtonClick() {
        // A second call leaves selection mode.
        if (selectionMode) {
            clearSelection();
            return;
        }
        selectionMode = true;
        adapter.selectionMode = true;
        // A fresh array clears any earlier flags.
        adapter.selected = new boolean[notes.size()];
        selectionBar.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    public void clearSelection() {
        selectionMode = false;
        adapter.selectionMode = false;
        // Replacing the array drops every selected flag.
        adapter.selected = new boolean[notes.size()];
        selectionBar.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** Moves the given notes to the tag, then leaves selection. */
    public void moveNotes(List<Note> moved, int tagId) {
        for (Note note : moved) {
            // Each note gets its own transaction, so one failing does not undo the moves already
            // stored.
            realm.executeTransaction(new MoveNoteTransaction(note, tagId));
        }
        // refresh must run before clearSelection, so the new array is sized to the new results.
        refresh();
        clearSelection();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ActivityCreateNote.RESULT_DELETED && data != null) {
            Note note = realm.where(Note.class).equalTo("id", data.getLongExtra(ActivityCreateNote.EXTRA_NOTE_ID, -1)).findFirst();
            // A note that can no longer be found is skipped.
            if (note != null) {
                realm.executeTransaction(new TrashNoteTransaction(this, note));
            }
        }
        // Runs after every result, so edits, inserts and pin changes also show up.
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm that notes and the adapter's data come from.
        realm.close();
    }
}
