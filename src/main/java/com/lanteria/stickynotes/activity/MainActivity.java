/*
 * Home screen that lists the tags (folders) from Realm in id order. On the first start it seeds
 * the two built-in tags. Adding a tag takes two steps: AddTagDialog returns the name to
 * onTagSaved, which opens TagColorDialog with a TagItemCallback holding that name. The edit button
 * toggles the adapter's row actions, and the Realm opened in onCreate is closed in onDestroy.
 */
package com.lanteria.stickynotes.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.model.Tag;
import com.lanteria.stickynotes.model.TagColor;
import com.lanteria.stickynotes.view.dialog.TagColorDialog;

import java.util.ArrayList;

import app.notes.adapter.TagListAdapter;
import app.notes.ui.MainActivityPresenter;
import app.notes.ui.MoveClickListener;
import app.notes.ui.TagCreateTransaction;
import app.notes.ui.TagItemCallback;
import app.ui.AddTagDialog;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * The folder list. Tag 0 (all notes) and tag 1 (trash) are made on the first start.
 */
public class MainActivity extends AppCompatActivity implements AddTagDialog.TagSaveListener {
    /**
     * Twelve icons, matched by index to the names in R.array.tag_color_names; that array must have
     * at least as many names.
     */
    private static final int[] COLOR_ICONS = {R.drawable.md_red_500, R.drawable.md_yellow_500, R.drawable.md_green_500,
            R.drawable.md_pink_500, R.drawable.md_purple_500, R.drawable.md_blue_500, R.drawable.md_cyan_500,
            R.drawable.md_teal_500, R.drawable.md_lime_500, R.drawable.md_amber_500, R.drawable.md_orange_500, R.drawable.md_gray};

    public Realm realm;
    public RealmResults<Tag> tags;
    public TagListAdapter tagAdapter;
    /** The row whose action sheet was opened last. */
    public int selectedPosition = -1;
    public boolean editMode;
    /** The colour picker of a new tag. */
    public Dialog tagDialog;
    /**
     * Built once in onCreate from COLOR_ICONS; each item keeps its index.
     */
    public final ArrayList<TagColor> colorItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        // Any existing tag means the app has run before, so seeding runs only when the tag table
        // is empty.
        if (realm.where(Tag.class).findFirst() == null) {
            // All notes is created before trash, in the same order as the ids 0 and 1 in the class
            // comment.
            realm.executeTransaction(new TagCreateTransaction(getString(R.string.all_notes)));
            realm.executeTransaction(new TagCreateTransaction(getString(R.string.trash)));
        }
        String[] colorNames = getResources().getStringArray(R.array.tag_color_names);
        for (int i = 0; i < COLOR_ICONS.length; i++) {
            colorItems.add(new TagColor(COLOR_ICONS[i], colorNames[i], i));
        }
        // Ascending id puts all notes and trash first; these are live Realm results.
        tags = realm.where(Tag.class).sort("id", Sort.ASCENDING).findAll();
        tagAdapter = new TagListAdapter(tags, new MainActivityPresenter(this));
        RecyclerView list = findViewById(R.id.rc_tags);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(tagAdapter);

        findViewById(R.id.img_add_tag).setOnClickListener(v -> new AddTagDialog(this, getString(R.string.new_tag),
                getString(R.string.enter_tag_name), getString(R.string.create_button), this).show());
        TextView edit = findViewById(R.id.tv_edit_tags);
        edit.setOnClickListener(v -> {
            // editMode, the adapter's showActions and the button label change together.
            editMode = !editMode;
            tagAdapter.showActions = editMode;
            tagAdapter.notifyDataSetChanged();
            edit.setText(editMode ? R.string.done : R.string.edit);
        });
        findViewById(R.id.img_setting).setOnClickListener(new MoveClickListener(this, 1));
    }

    /** The new tag's name is typed: its colour is picked next. */
    @Override
    public void onTagSaved(String name) {
        // The typed name waits in TagItemCallback until a colour is picked.
        tagDialog = new TagColorDialog(this, new TagItemCallback(this, name));
        tagDialog.show();
    }

    public void onDialogDismissed() {
        // Redraws every row of the tag list.
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
