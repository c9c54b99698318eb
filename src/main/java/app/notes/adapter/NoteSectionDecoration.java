/*
 * Adds space above, and draws section titles over, the first pinned note and the first unpinned
 * note. The pinned count is read from the host's list on every call. With pinnedCount 3, positions
 * 0 and 3 each get a 120-pixel top inset, with "Pinned" and "Notes" drawn inside those gaps; with
 * pinnedCount 0, neither header appears.
 */
package app.notes.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.notes.ui.NotesCallbackAdapter;

/**
 * Draws "Pinned" header before first pinned item and "Notes" header before first normal item.
 */
public final class NoteSectionDecoration extends RecyclerView.ItemDecoration {

    public interface SectionHost {
    }

    public final SectionHost host;
    public final Paint paint;
    /**
     * Both sizes are in pixels; the text baseline sits at the child's top minus 60 plus 16
     * (integer 50/3), so 44 pixels above the row.
     */
    public final int textSize = 50;
    public final int headerHeight = 120;

    public NoteSectionDecoration(NotesCallbackAdapter host) {
        this.host = host;
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed returns NO_POSITION (-1), which matches neither header case.
        int pos = parent.getChildAdapterPosition(view);
        int pinned = ((NotesCallbackAdapter) host).list.pinnedCount;
        if (pos == 0 && pinned > 0) {
            outRect.set(0, headerHeight, 0, 0);
        } else if (pinned > 0 && pos == pinned) {
            outRect.set(0, headerHeight, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Titles are drawn only over children currently laid out, so a header scrolls away
        // together with its row.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            int pinned = ((NotesCallbackAdapter) host).list.pinnedCount;
            if (pos == 0 && pinned > 0) {
                c.drawText("Pinned", child.getLeft(), child.getTop() - headerHeight / 2 + textSize / 3, paint);
            } else if (pinned > 0 && pos == pinned) {
                c.drawText("Notes", child.getLeft(), child.getTop() - headerHeight / 2 + textSize / 3, paint);
            }
        }
    }
}
