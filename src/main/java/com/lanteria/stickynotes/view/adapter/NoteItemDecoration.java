/*
 * Draws Pinned and Notes section headers over a RecyclerView of notes, using the pinned count
 * reported by IPinNote. getItemOffsets reserves groupSpacing pixels above the first item and above
 * the first item after the pinned ones, and onDrawOver writes the header text into that gap. Both
 * ask for the count on every layout or draw, so their position tests must stay identical.
 */
package com.lanteria.stickynotes.view.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NoteItemDecoration extends RecyclerView.ItemDecoration {
    private int textSize = 50;
    private int groupSpacing = 120;
    private Drawable mDivider;
    private Paint paint = new Paint();

    private IPinNote iPinNote;

    public NoteItemDecoration(Drawable divider, IPinNote iPinNote) {

        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        mDivider = divider;
        this.iPinNote = iPinNote;

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // With a count of 3, Pinned goes above position 0 and Notes above position 3. The
            // baseline is top − 60 + 16 (integer 50/3), which is 44 px above the item. A count of
            // 0 draws nothing. If all 3 rows are pinned, there is no position 3, so no Notes
            // header appears.
            if (position == 0 && iPinNote.getNumNotePin() > 0) {

                c.drawText("Pinned", child.getLeft(), child.getTop() - groupSpacing / 2 + textSize / 3, paint);
            } else {
                if (iPinNote.getNumNotePin() > 0 && position == iPinNote.getNumNotePin()) {
                    c.drawText("Notes", child.getLeft(), child.getTop() - groupSpacing / 2 + textSize / 3, paint);
                }
            }
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        if (position == 0 && iPinNote.getNumNotePin() > 0) {
            outRect.set(0, groupSpacing, 0, 0);
        } else {
            if (iPinNote.getNumNotePin() > 0 && position == iPinNote.getNumNotePin()) {
                outRect.set(0, groupSpacing, 0, 0);
            }
        }
    }

    public interface IPinNote {
        int getNumNotePin();
    }
}
