/*
 * Lists tag colors in a vertical RecyclerView and reports the tapped row's position through
 * ITagColor. The list holds no data of its own: the adapter asks the callback for the item count
 * and for each TagColor as rows are bound, so the callback's data has to agree between those
 * calls. A tap does not close the dialog, which is left to the callback's owner.
 */
package com.lanteria.stickynotes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.model.TagColor;

public class TagColorDialog extends Dialog {

    private ITagColor iTagColor;

    public TagColorDialog(@NonNull Context context, ITagColor iTagColor) {
        super(context);
        this.iTagColor = iTagColor;
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tag_color);

        RecyclerView rcTagColor = findViewById(R.id.rc_tag_color);
        // LinearLayoutManager defaults to vertical orientation, giving one color per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(rcTagColor.getContext());
        TagColorAdapter tagColorAdapter = new TagColorAdapter();
        rcTagColor.setLayoutManager(layoutManager);
        rcTagColor.setAdapter(tagColorAdapter);

    }

    /**
     * Declared as an inner, non-static class so that it and its holders can reach the dialog's
     * iTagColor field.
     */
    class TagColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
            View mView = mLayoutInflater.inflate(R.layout.recycler_tag_color_item, parent, false);
            return new TagHolder(mView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TagHolder tagHolder = (TagHolder) holder;
            // Fetched from the callback on every bind, so a recycled row shows the callback's
            // current item for its new position.
            tagHolder.bindView(iTagColor.getTagColor(position));
        }

        @Override
        public int getItemCount() {
            return iTagColor.getTagColorCount();
        }

        class TagHolder extends RecyclerView.ViewHolder {
            ImageView imgTagColorIcon;
            TextView tvTagColorName;

            public TagHolder(@NonNull View itemView) {
                super(itemView);
                imgTagColorIcon = itemView.findViewById(R.id.img_tag_color_icon);
                tvTagColorName = itemView.findViewById(R.id.tv_tag_color_name);
                // getAdapterPosition is read at tap time, so the reported index follows the
                // holder's current position rather than the one it was created for.
                itemView.setOnClickListener(v -> iTagColor.onTagColorSelected(getAdapterPosition()));
            }

            private void bindView(TagColor tagColor) {
                imgTagColorIcon.setImageResource(tagColor.getTagColorIcon());
                tvTagColorName.setText(tagColor.getTagColorName());
            }
        }
    }

    /**
     * getTagColor is called with positions from 0 up to getTagColorCount() minus one.
     */
    public interface ITagColor {
        void onTagColorSelected(int pos);

        TagColor getTagColor(int pos);

        int getTagColorCount();
    }
}
