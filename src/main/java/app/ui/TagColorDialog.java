/*
 * Lists tags, each with a color icon and its name, in a vertical RecyclerView inside a dialog. All
 * data comes from the TagProvider given at construction: the adapter asks it for the count and for
 * each tag by position at bind time, so nothing is cached here. The adapter and view holder are
 * inner classes that reach the provider and the color mapping through the enclosing dialog. Each
 * row's click is handled by a TagItemClickListener created with its view holder.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.stickynotes.R;

import com.lanteria.stickynotes.model.Tag;
import app.notes.ui.TagItemClickListener;

/**
 * The type Tag color dialog.
 */
public final class TagColorDialog extends Dialog {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The Tag provider.
     */
    public final TagProvider tagProvider;

    /**
     * Instantiates a new Tag color dialog.
     *
     * @param context     the context
     * @param tagProvider the tag provider
     */
    public TagColorDialog(AppCompatActivity context, TagProvider tagProvider) {
        super(context);
        this.tagProvider = tagProvider;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_tag);

        RecyclerView rcListTags = findViewById(R.id.rc_list_tags);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        // Raw adapter type; the concrete TagColorAdapter is an inner class bound to this dialog
        // instance.
        RecyclerView.Adapter adapter = new TagColorAdapter();
        rcListTags.setLayoutManager(lm);
        rcListTags.setAdapter(adapter);
    }

    // Maps a tag color index to its icon drawable
    private int getColorIconResource(int color) {
        // Indices 0 through 11 map to fixed drawables, and any other value, negatives included,
        // falls back to the outline icon; for example 11 gives md_gray and 12 gives
        // md_tag_outline.
        switch (color) {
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

    public final class TagColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Public handle on the enclosing dialog instance.
         */
        public final TagColorDialog dialog = TagColorDialog.this;

        @Override
        public final int getItemCount() {
            // Read from the provider each time, so the list shows whatever count the provider
            // reports when the RecyclerView asks.
            return tagProvider.getTagCount();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only TagColorViewHolder instances.
            TagColorViewHolder viewHolder = (TagColorViewHolder) holder;
            var tag = tagProvider.getTag(position);
            // The tag's color index picks the icon through getColorIconResource, and an unmapped
            // index shows the outline.
            viewHolder.iconView.setImageResource(getColorIconResource(tag.getColor()));
            viewHolder.nameView.setText(tag.getName());
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagColorViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_tag_color_item, parent, false));
        }

        public final class TagColorViewHolder extends RecyclerView.ViewHolder {
            /**
             * Gives code holding the view holder access to its adapter, and through the adapter to
             * the dialog.
             */
            public final TagColorAdapter adapter = TagColorAdapter.this;
            /**
             * The Icon view.
             */
            public final ImageView iconView;
            public final TextView nameView;

            public TagColorViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.img_tag_color_icon);
                nameView = itemView.findViewById(R.id.tv_tag_color_name);
                // The listener is created once per holder, not on each bind, and receives the
                // holder itself with code 1.
                itemView.setOnClickListener(new TagItemClickListener(this, 1));
            }
        }
    }

    /**
     * The interface Tag provider.
     */
    public interface TagProvider {
        /**
         * On tag selected.
         *
         * @param position the position
         */
        void onTagSelected(int position);

        /**
         * Gets tag count.
         *
         * @return the tag count
         */
        int getTagCount();

        /**
         * Gets tag.
         *
         * @param position the position
         * @return the tag
         */
        Tag getTag(int position);
    }
}
