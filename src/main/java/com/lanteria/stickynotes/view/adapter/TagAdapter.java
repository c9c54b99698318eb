/*
 * Binds live Realm Tag results to rows showing the tag name, a colour icon picked from the tag's
 * colour number, and its note count. In normal mode each row shows its open action. In edit mode
 * the open action is hidden; rows from position 2 on show the edit action, while positions 0 and 1
 * get the disabling overlay instead. Taps on a row and on its edit icon go to ITagAction with the
 * position at tap time.
 */
package com.lanteria.stickynotes.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.model.Tag;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

public class TagAdapter extends RealmRecyclerViewAdapter<Tag, TagAdapter.TagHolder> {

    private ITagAction iTagAction;
    /**
     * Starts false and changes only through enableEditMode, which rebinds every row so the
     * visibilities update.
     */
    private boolean isEditMode;

    public TagAdapter(OrderedRealmCollection<Tag> data, boolean autoUpdate,ITagAction iTagAction) {
        super(data, autoUpdate);
        this.iTagAction = iTagAction;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_tag_item,parent,false));
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        holder.bindView(getItem(position),position);
    }

    public void enableEditMode(boolean isEditMode){
        this.isEditMode = isEditMode;
        notifyDataSetChanged();
    }


    class TagHolder extends RecyclerView.ViewHolder{
        TextView tvTagName;
        ImageView imgTagIcon;
        TextView tvNumNote;
        LinearLayout actionEdit;
        RelativeLayout actionOpen;
        View viewDisableItem;
        ImageView imgEditTag;

        public TagHolder(View itemView) {
            super(itemView);
            tvTagName = itemView.findViewById(R.id.tv_tag_name);
            imgTagIcon = itemView.findViewById(R.id.img_tag_icon);
            tvNumNote = itemView.findViewById(R.id.tv_tag_num_note);
            actionEdit = itemView.findViewById(R.id.ll_tag_action_group_2);
            actionOpen = itemView.findViewById(R.id.rl_tag_action_group_1);
            viewDisableItem = itemView.findViewById(R.id.view_disable_item);
            imgEditTag = itemView.findViewById(R.id.img_action_on_tag);

            // Both listeners are set once per holder and read getAdapterPosition at tap time, so
            // they stay correct after the holder is reused for another tag. They are attached
            // whatever the mode.
            imgEditTag.setOnClickListener(v -> {
                iTagAction.onActionEditTag(getAdapterPosition());
            });

            itemView.setOnClickListener(v -> {
                iTagAction.onTagFolderSelected(getAdapterPosition());
            });
        }

        private void bindView(Tag tag, int pos){
            tvTagName.setText(tag.getName());
            int tagIconId = getTagIcon(tag.getColor());
            imgTagIcon.setImageResource(tagIconId);
            // The empty-string concatenation turns the count into text; passing the int to setText
            // would make TextView treat it as a string resource id.
            tvNumNote.setText(""+ tag.getNoteCount());
            if(isEditMode){
                actionOpen.setVisibility(View.GONE);
                // Positions 0 and 1 cannot be edited in edit mode: the overlay is shown and the
                // edit group is hidden.
                if(pos <= 1){
                    viewDisableItem.setVisibility(View.VISIBLE);
                    actionEdit.setVisibility(View.GONE);
                }else{
                    viewDisableItem.setVisibility(View.GONE);
                    actionEdit.setVisibility(View.VISIBLE);
                }
            }else{
                // Every branch sets the visibility of all three views, since a recycled holder may
                // carry the other mode's state.
                viewDisableItem.setVisibility(View.GONE);
                actionEdit.setVisibility(View.GONE);
                actionOpen.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Colour numbers 0 to 11 each map to a fixed drawable. Any other value, negatives included,
     * gets the outline icon; for example, 12 returns md_tag_outline.
     */
    private int getTagIcon(int colorId){
        switch (colorId){
            case 0:
                return R.drawable.md_red_500;
            case 1:
                return R.drawable.md_yellow_500;
            case 2:
                return R.drawable.md_green_500;
            case 3:
                return R.drawable.md_pink_500;
            case 4:
                return R.drawable.md_purple_500;
            case 5:
                return R.drawable.md_blue_500;
            case 6:
                return R.drawable.md_cyan_500;
            case 7:
                return R.drawable.md_teal_500;
            case 8:
                return R.drawable.md_lime_500;
            case 9:
                return R.drawable.md_amber_500;
            case 10:
                return R.drawable.md_orange_500;
            case 11:
                return R.drawable.md_gray;

            default:
                return R.drawable.md_tag_outline;
        }
    }

    public interface ITagAction{
        void onTagFolderSelected(int position);
        void onActionEditTag(int position);
    }
}
