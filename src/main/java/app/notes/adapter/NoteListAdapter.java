/*
 * Binds a live Realm collection of notes to a RecyclerView. Each row shows the note's title, the
 * folder name, and a line of relative date plus preview. It also shows lock and attachment icons,
 * and a background shape chosen by whether the neighbouring notes are pinned.
 * RealmRecyclerViewAdapter supplies getItem and getItemCount, and the view holder reads both while
 * binding, so each row's look depends on the current order of pinned and unpinned notes. Selection
 * state lives in the adapter's selected array, indexed by adapter position. NoteSelectListener
 * flips entries and asks for a full rebind, and bind shows check or empty circles only while
 * selectionMode is on.
 */
package app.notes.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanteria.stickynotes.R;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import com.lanteria.stickynotes.model.Note;
import com.lanteria.stickynotes.ultils.AssetFileUlti;
import com.lanteria.stickynotes.ultils.Utility;
import app.notes.ui.MultiClickListener;
import app.notes.ui.NotesPresenter;

public final class NoteListAdapter
        extends RealmRecyclerViewAdapter<Note, RecyclerView.ViewHolder> {

    public interface NoteListListener {
    }

    /**
     * Holds the NotesPresenter passed to the constructor, seen here only through the empty
     * NoteListListener type.
     */
    public final NoteListListener listener;
    /**
     * Shown unchanged in every row's folder label, so all rows display the same folder name.
     */
    public final String folderName;
    /**
     * When true, bind shows a selection icon on every row; when false the icon is hidden but the
     * selected flags are kept.
     */
    public boolean selectionMode = false;
    /**
     * One flag per adapter position; bind replaces it with a new all-false array whenever its
     * length differs from the current item count.
     */
    public boolean[] selected;

    public NoteListAdapter(
            OrderedRealmCollection<Note> results,
            String folderName,
            NotesPresenter listener
    ) {
        // Passing true lets the Realm adapter watch the collection and refresh rows by itself when
        // notes are added, removed or changed.
        super(results, true);
        this.folderName = folderName;
        this.listener = listener;

        // Sized from the item count at construction; bind sizes it anew (all unchecked) when the
        // live results change their count.
        selected = new boolean[getItemCount()];
        for (int i = 0; i < getItemCount(); i++) {
            selected[i] = false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_note_item, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    ) {
        ((NoteViewHolder) holder).bind(getItem(position), position);
    }

    public final class NoteViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout background;
        public final TextView titleView;
        public final TextView descView;
        public final ImageView attachIcon;
        public final ImageView selectIcon;
        public final ImageView lockIcon;
        public final TextView folderView;
        public final View separator;

        public NoteViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.rl_note_item_background);
            titleView = itemView.findViewById(R.id.note_title);
            descView = itemView.findViewById(R.id.tv_note_short_desc);
            attachIcon = itemView.findViewById(R.id.img_attach_note);
            selectIcon = itemView.findViewById(R.id.img_ic_select_note_item);
            lockIcon = itemView.findViewById(R.id.img_note_icon_lock);
            folderView = itemView.findViewById(R.id.tv_note_folder);
            separator = itemView.findViewById(R.id.view_separate_notes_list);

            // A tap on the whole row goes to MultiClickListener with action 1; the selection icon
            // gets its own listener in bind.
            itemView.setOnClickListener(
                    new MultiClickListener(this, 1)
            );
        }

        /**
         * Lets listeners that hold only the view holder reach the adapter's selected array and its
         * notify methods.
         */
        public NoteListAdapter getAdapter() {
            return NoteListAdapter.this;
        }

        /**
         * Every visibility is set on both branches because holders are reused, and a row would
         * otherwise keep the previous note's icons and separator.
         */
        void bind(Note note, int position) {
            // store position
            itemView.setTag(position);

            // title and folder
            titleView.setText(note.getTitle());
            folderView.setText(folderName);

            // short description: date followed by the preview, or a locked notice
            String baseDate = Utility.getTimeAgo(note.getDate());
            // A locked note never shows its text; after the relative date, the preview is replaced
            // by the localized locked string.
            if (note.isLocked()) {
                lockIcon.setVisibility(View.VISIBLE);
                String lockedText = itemView.getContext().getResources()
                        .getString(R.string.note_locked_string);
                descView.setText(baseDate + "  " + lockedText);
            } else {
                lockIcon.setVisibility(View.GONE);
                descView.setText(baseDate + "  " + note.getText());
            }

            // separator + background, grouped by the neighbouring items
            Context ctx = itemView.getContext();
            // Rows form visual groups: the first row of a group gets round_top, inner rows get
            // middle, the last gets round_bottom, and a lone row gets rounded. The separator shows
            // only when another row follows in the same group. For pinned, pinned, unpinned,
            // unpinned: row 0 is round_top with a separator, row 1 round_bottom without, row 2
            // round_top with, and row 3 round_bottom without.
            int prev = position - 1;
            int next = position + 1;
            int count = getItemCount();

            final Drawable bg;
            if (prev >= 0) {
                Note older = getItem(prev);
                Note current = getItem(position);

                if (older.isPinned()) {
                    if (!current.isPinned()) {
                        // An unpinned note right after a pinned one that is also the final row is
                        // a group of one, so it is fully rounded.
                        if (next >= count) {
                            separator.setVisibility(View.GONE);
                            bg = ctx.getResources()
                                    .getDrawable(R.drawable.bg_note_item_rounded);
                        } else {
                            separator.setVisibility(View.VISIBLE);
                            bg = ctx.getResources()
                                    .getDrawable(R.drawable.bg_note_item_round_top);
                        }
                    } else {
                        if (next < count && getItem(next).isPinned()) {
                            separator.setVisibility(View.VISIBLE);
                            bg = ctx.getResources()
                                    .getDrawable(R.drawable.bg_note_item_middle);
                        } else {
                            separator.setVisibility(View.GONE);
                            bg = ctx.getResources()
                                    .getDrawable(R.drawable.bg_note_item_round_bottom);
                        }
                    }
                } else {
                    // Once past the pinned notes, every row but the last is a middle piece.
                    if (next < count) {
                        separator.setVisibility(View.VISIBLE);
                        bg = ctx.getResources()
                                .getDrawable(R.drawable.bg_note_item_middle);
                    } else {
                        separator.setVisibility(View.GONE);
                        bg = ctx.getResources()
                                .getDrawable(R.drawable.bg_note_item_round_bottom);
                    }
                }
            } else {
                // For the first row, the group continues if the next row is pinned, or if this row
                // is unpinned and any row follows. A pinned first row followed by an unpinned one,
                // or a lone row, is fully rounded.
                if (next < count && (getItem(next).isPinned() || !getItem(position).isPinned())) {
                    separator.setVisibility(View.VISIBLE);
                    bg = ctx.getResources()
                            .getDrawable(R.drawable.bg_note_item_round_top);
                } else {
                    separator.setVisibility(View.GONE);
                    bg = ctx.getResources()
                            .getDrawable(R.drawable.bg_note_item_rounded);
                }
            }

            background.setBackground(bg);

            // attachment thumbnail
            byte[] thumbBytes = note.getImage();

            // AssetFileUlti.getBitmap builds the thumbnail from the stored bytes and the image id;
            // a null result hides the attachment icon.
            Bitmap bitmap = AssetFileUlti.getBitmap(thumbBytes, note.getImageId());

            if (bitmap != null) {
                // Glide loads the bitmap at 200x200 and rounds its corners by 24 pixels before
                // showing it in the icon.
                Glide.with(attachIcon)
                        .load(bitmap)
                        .apply(new RequestOptions().override(200, 200))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(24)))
                        .into(attachIcon);
                attachIcon.setVisibility(View.VISIBLE);
            } else {
                attachIcon.setVisibility(View.GONE);
            }

            // selection mode
            if (selected.length != count) {
                selected = new boolean[count];
            }
            if (selectionMode) {
                selectIcon.setVisibility(View.VISIBLE);
                selectIcon.setImageResource(
                        selected[position]
                                ? R.drawable.ic_baseline_check_circle_24
                                : R.drawable.ic_circle_unselect_24
                );
            } else {
                selectIcon.setVisibility(View.GONE);
            }

            // Each bind replaces the icon's listener so that it toggles the flag for this row's
            // current position.
            selectIcon.setOnClickListener(
                    new NoteSelectListener(this, position)
            );
        }
    }
}
