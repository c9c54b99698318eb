/*
 * Toggles one note's selection flag in the adapter and rebinds every row so that the check icons
 * update.
 */
package app.notes.adapter;

import android.view.View;

public final class NoteSelectListener implements View.OnClickListener {
    public final NoteListAdapter.NoteViewHolder holder;
    public final int position;

    public NoteSelectListener(NoteListAdapter.NoteViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is the adapter position captured when the row was bound.
        if (holder.getAdapter().selected[position]) {
            holder.getAdapter().selected[position] = false;
        } else {
            holder.getAdapter().selected[position] = true;
        }
        holder.getAdapter().notifyDataSetChanged();
    }
}
