/*
 * Shows a live Realm collection of tags as RecyclerView rows with a name, a color dot and a note
 * count. The showActions flag switches every row between a plain look and an action look. The
 * host, a MainActivityPresenter, is kept so that ActionClickListener can cast it back to reach the
 * activity when a row is tapped. A tap opens that tag's notes unless the activity is in edit mode.
 * Each bind stores the row position as the tag of both the row and its action icon, and
 * ActionClickListener reads the row's tag as an index into the activity's tag list.
 */
package app.notes.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.stickynotes.R;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import com.lanteria.stickynotes.model.Tag;
import app.notes.ui.MainActivityPresenter;
import app.notes.ui.TagMenuClickListener;

public final class TagListAdapter
        extends RealmRecyclerViewAdapter<Tag, RecyclerView.ViewHolder> {

    public final TagListHost host;
    /**
     * Read on every bind, so a change takes effect only when rows are bound again.
     */
    public boolean showActions;

    public interface TagListHost {
    }

    public TagListAdapter(
            OrderedRealmCollection<Tag> results,
            MainActivityPresenter host
    ) {
        // true makes the adapter follow changes to the Realm results on its own.
        super(results, true);
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        return new TagViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_tag_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    ) {
        ((TagViewHolder) holder).bind(getItem(position), position);
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final ImageView colorIcon;
        public final TextView countView;
        public final LinearLayout actionGroup;
        public final RelativeLayout actionGroupOne;
        public final View disableView;
        public final ImageView actionIcon;

        public TagViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_tag_name);
            colorIcon = itemView.findViewById(R.id.img_tag_icon);
            countView = itemView.findViewById(R.id.tv_tag_num_note);
            actionGroup = itemView.findViewById(R.id.ll_tag_action_group_2);
            actionGroupOne = itemView.findViewById(R.id.rl_tag_action_group_1);
            disableView = itemView.findViewById(R.id.view_disable_item);
            actionIcon = itemView.findViewById(R.id.img_action_on_tag);

            // Listeners are created once per holder and keep the holder, not a position;
            // ActionClickListener reads the position from the view's tag at click time.
            actionIcon.setOnClickListener(
                    new TagMenuClickListener(this, 1)
            );

            itemView.setOnClickListener(
                    new ActionClickListener(this, 0)
            );
        }

        public TagListAdapter getAdapter() {
            return TagListAdapter.this;
        }

        void bind(Tag tag, int position) {
            nameView.setText(tag.getName());
            colorIcon.setImageResource(getColorDrawable(tag.getColor()));
            // Appending an empty string produces a String, so setText does not treat the count as
            // a string resource id.
            countView.setText(tag.getNoteCount() + "");

            if (showActions) {
                actionGroupOne.setVisibility(View.GONE);
                // In action mode, positions 0 and 1 get the disabling overlay and no action
                // buttons; from position 2 on, the action group is shown.
                if (position <= 1) {
                    disableView.setVisibility(View.VISIBLE);
                    actionGroup.setVisibility(View.GONE);
                } else {
                    disableView.setVisibility(View.GONE);
                    actionGroup.setVisibility(View.VISIBLE);
                }
            } else {
                // Outside action mode the overlay and the second action group are hidden and the
                // first group is restored, undoing any earlier action-mode bind of a reused
                // holder.
                disableView.setVisibility(View.GONE);
                actionGroup.setVisibility(View.GONE);
                actionGroupOne.setVisibility(View.VISIBLE);
            }

            // Both tags are reset on every bind because holders are reused at other positions.
            actionIcon.setTag(position);
            itemView.setTag(position);
        }

        /**
         * Translates a Tag color int into its matching drawable resource.
         */
        private int getColorDrawable(int color) {
            // Values 0 to 11 map to fixed palette drawables, so 5 gives md_blue_500; any other
            // value, such as 12 or -1, falls back to md_tag_outline.
            switch (color) {
                case 0:  return R.drawable.md_red_500;
                case 1:  return R.drawable.md_yellow_500;
                case 2:  return R.drawable.md_green_500;
                case 3:  return R.drawable.md_pink_500;
                case 4:  return R.drawable.md_purple_500;
                case 5:  return R.drawable.md_blue_500;
                case 6:  return R.drawable.md_cyan_500;
                case 7:  return R.drawable.md_teal_500;
                case 8:  return R.drawable.md_lime_500;
                case 9:  return R.drawable.md_amber_500;
                case 10: return R.drawable.md_orange_500;
                case 11: return R.drawable.md_gray;
                default: return R.drawable.md_tag_outline;
            }
        }
    }

}
