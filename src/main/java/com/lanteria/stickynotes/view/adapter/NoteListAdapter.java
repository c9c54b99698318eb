/*
 * Binds live Realm Note results to list rows showing the title, one shared folder label, a date
 * label from Utility.getTimeAgo, the text or a locked message, and an optional thumbnail. Each
 * row's card shape and separator line are picked from whether it and its neighbours are pinned, so
 * runs of rows look like joined cards. In edit mode each row shows a selection circle, and taps
 * toggle a per-position flag in checked, which getListChecked exposes. Switching mode clears all
 * selections, and row taps are reported to INotesList.
 */
package com.lanteria.stickynotes.view.adapter;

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
import com.lanteria.stickynotes.model.Note;
import com.lanteria.stickynotes.ultils.AssetFileUlti;
import com.lanteria.stickynotes.ultils.Utility;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

public class NoteListAdapter extends RealmRecyclerViewAdapter<Note, RecyclerView.ViewHolder> {

    private INotesList iNotesList;
    private boolean editMode = false;
    String folderName;
    private boolean[] checked;

    public NoteListAdapter(OrderedRealmCollection<Note> data, boolean autoUpdate,String folderName, INotesList iNotesList) {
        super(data, autoUpdate);
        this.folderName = folderName;
        this.iNotesList = iNotesList;
        // Runs after super so getItemCount already reflects data and the array length matches it.
        resetCheckState();
    }

    /**
     * Index i matches adapter position i; the array is sized when created, when edit mode
     * changes, or anew (all unchecked) when a bind finds the item count changed.
     */
    public boolean[] getListChecked(){
        return this.checked;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_note_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NoteListViewHolder) holder).bindView(getItem(position),position);
    }


    public void enableEditMode(boolean enableEditMode){
        this.editMode = enableEditMode;
        // Switching the mode in either direction discards earlier selections before every row is
        // rebound.
        resetCheckState();
        notifyDataSetChanged();
    }


    /**
     * Called from the constructor, enableEditMode and bindView. Each call allocates a fresh array,
     * so an array obtained earlier from getListChecked no longer sees later toggles.
     */
    private void resetCheckState(){
        this.checked = new boolean[this.getItemCount()];
        for(int i =0; i < this.getItemCount(); i++){
            this.checked[i] = false;
        }
    }

    /**
     * Chooses the row's background from its own pinned flag and its neighbours' flags, and shows
     * the separator only when the next row continues the same card. Every branch sets the
     * separator's visibility because holders are recycled. Example [P, P, U, U]: row 0 is
     * round_top, row 1 is round_bottom without a separator, row 2 is round_top with a separator,
     * and row 3 is round_bottom.
     */
    private Drawable getDrawableBackground(int pos, Context context, View viewSeparateItem){
        int previousPos = pos -1;
        int nextPost = pos + 1;
        int count = getItemCount();
        // A lone first row is fully rounded. Otherwise the first row opens a card, unless it is
        // pinned and followed by an unpinned row, which makes it a one-row card.
        if(previousPos < 0){
            if(nextPost >= count){
                viewSeparateItem.setVisibility(View.GONE);
                return context.getResources().getDrawable(R.drawable.bg_note_item_rounded);
            }
            viewSeparateItem.setVisibility(View.VISIBLE);
            if(getItem(nextPost).isPinned()){
                return context.getResources().getDrawable(R.drawable.bg_note_item_round_top);
            }
            if(getItem(pos).isPinned()){
                viewSeparateItem.setVisibility(View.GONE);
                return context.getResources().getDrawable(R.drawable.bg_note_item_rounded);
            }
            return context.getResources().getDrawable(R.drawable.bg_note_item_round_top);
        }else{
            Note preNote = getItem(previousPos);
            Note currentNote = getItem(pos);

            // When the previous row is pinned, a pinned current row continues the pinned card. An
            // unpinned current row starts a new card, or is a whole card when it is last.
            if(preNote.isPinned()){
                if(currentNote.isPinned()){
                    if(nextPost >= count ){
                        viewSeparateItem.setVisibility(View.GONE);
                        return context.getResources().getDrawable(R.drawable.bg_note_item_round_bottom);
                    }

                    if(getItem(nextPost).isPinned()){
                        viewSeparateItem.setVisibility(View.VISIBLE);
                        return context.getResources().getDrawable(R.drawable.bg_note_item_middle);
                    }

                    viewSeparateItem.setVisibility(View.GONE);
                    return context.getResources().getDrawable(R.drawable.bg_note_item_round_bottom);
                }

                if(nextPost >= count){
                    viewSeparateItem.setVisibility(View.GONE);
                    return context.getResources().getDrawable(R.drawable.bg_note_item_rounded);
                }

                viewSeparateItem.setVisibility(View.VISIBLE);
                return context.getResources().getDrawable(R.drawable.bg_note_item_round_top);

            }else{
                if(nextPost >= count ){
                    viewSeparateItem.setVisibility(View.GONE);
                    return context.getResources().getDrawable(R.drawable.bg_note_item_round_bottom);
                }

                viewSeparateItem.setVisibility(View.VISIBLE);
                return context.getResources().getDrawable(R.drawable.bg_note_item_middle);
            }
        }

    }

    private class NoteListViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout itemBackground;
        TextView title;
        TextView tvShortDest;
        ImageView imgAttach;
        ImageView imgSelected;
        ImageView lockIcon;
        TextView folder;
        View viewSeparateItem;

        public NoteListViewHolder(View itemView) {
            super(itemView);
            itemBackground = itemView.findViewById(R.id.rl_note_item_background);
            itemBackground = itemView.findViewById(R.id.rl_note_item_background);

            title = itemView.findViewById(R.id.note_title);
            tvShortDest = itemView.findViewById(R.id.tv_note_short_desc);
            imgAttach= itemView.findViewById(R.id.img_attach_note);
            imgSelected = itemView.findViewById(R.id.img_ic_select_note_item);
            lockIcon = itemView.findViewById(R.id.img_note_icon_lock);
            folder = itemView.findViewById(R.id.tv_note_folder);
            viewSeparateItem = itemView.findViewById(R.id.view_separate_notes_list);

            // Reports getAdapterPosition at tap time rather than the pos given to bindView, so it
            // follows later moves of the row.
            itemView.setOnClickListener(v -> {
                iNotesList.onNoteItemSelected(getAdapterPosition());

            });
        }

        private void bindView(Note note, int pos){
            title.setText(note.getTitle());
            folder.setText(folderName);

            // Locked notes show the locked string in place of their text, so the text never
            // reaches the row.
            String dateLabel = Utility.getTimeAgo(note.getDate());
            if(note.isLocked()){
                lockIcon.setVisibility(View.VISIBLE);
                String desc = dateLabel+ "  "+ itemView.getContext().getResources().getString(R.string.note_locked_string);
                tvShortDest.setText(desc);
            }else{
                lockIcon.setVisibility(View.GONE);
                String desc = dateLabel + "  "+ note.getText();
                tvShortDest.setText(desc);
            }

            Drawable drawable = getDrawableBackground(pos, itemView.getContext(),viewSeparateItem);
            itemBackground.setBackground(drawable);

            // A null bitmap hides the thumbnail; otherwise Glide scales it to 200 × 200 with 24 px
            // rounded corners.
            Bitmap attachImg = AssetFileUlti.getBitmap(note.getImage(), note.getImageId());
            if(attachImg != null){
                Glide.with(imgAttach).load(attachImg).apply(new RequestOptions().override(200,200))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(24)))
                        .into(imgAttach);
                imgAttach.setVisibility(View.VISIBLE);
            }else{
                imgAttach.setVisibility(View.GONE);
            }


            // The Realm results can change size under auto-update. A size mismatch replaces the
            // array, clearing every selection, before checked[pos] is read.
            if(checked.length != getItemCount()){
                resetCheckState();
            }
            if(editMode){
                imgSelected.setVisibility(View.VISIBLE);
                if(checked[pos]){
                    imgSelected.setImageResource(R.drawable.ic_baseline_check_circle_24);
                }else{
                    imgSelected.setImageResource(R.drawable.ic_circle_unselect_24);
                }
            }else{
                imgSelected.setVisibility(View.GONE);
            }

            // The listener captures pos from this bind. The full notifyDataSetChanged rebinds
            // every row, so the circle icon and fresh listeners reflect the toggle.
            imgSelected.setOnClickListener(v -> {
                if(checked[pos]){
                    checked[pos] = false;
                }else{
                    checked[pos] = true;
                }
                notifyDataSetChanged();
            });

        }
    }

    public interface INotesList{
        void onNoteItemSelected(int position);
    }
}
