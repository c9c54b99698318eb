/*
 * Bottom sheet with actions for one note: it shows the note's title, date and an optional
 * thumbnail, and labels the pin and lock rows with the action opposite to the current state. All
 * state is fixed at construction. onCreateView inflates the sheet layout, and onViewCreated binds
 * the views and attaches one click listener per action, each given this fragment and a small
 * integer code. The NoteMenuHandler passed in is kept in the public listener field.
 */
package app.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanteria.stickynotes.R;

import app.notes.ui.DeleteClickListener;
import app.notes.ui.MoveClickListener;
import app.notes.ui.NoteMenuHandler;
import app.notes.ui.ShareClickListener;
import app.notes.ui.ActionClickListener;
import app.notes.ui.DialogClickListener;
import app.notes.ui.LockClickListener;
import app.notes.ui.PinClickListener;
import app.notes.ui.ScanClickListener;

import com.lanteria.stickynotes.ultils.AssetFileUlti;

/**
 * The type Note bottom menu.
 */
public final class NoteBottomMenu extends BaseBottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The title, date, pin and lock label views.
     */
    public TextView titleView, dateView, pinView, lockView;
    /**
     * Display values and pin or lock state fixed at construction; pinned and locked choose the
     * icons and labels in onViewCreated.
     */
    public final String title, date;
    public final NoteMenuListener listener;
    public final boolean pinned, locked;
    /**
     * Encoded image bytes for the attachment preview, decoded together with the orientation code
     * by AssetFileUlti.getBitmap; a null decode result hides the preview.
     */
    public final byte[] thumbnail;
    public final int thumbnailOrientation;


    /**
     * Instantiates a new Note bottom menu.
     *
     * @param title         the title
     * @param date          the date
     * @param pinned        the pinned
     * @param locked        the locked
     * @param thumbnail     the thumbnail
     * @param thumbnailOrientation the thumbnail's orientation code
     * @param listener      the listener
     */
    public NoteBottomMenu(String title, String date, boolean pinned, boolean locked, byte[] thumbnail, int thumbnailOrientation, NoteMenuHandler listener) {
        this.title = title;
        this.date = date;
        this.pinned = pinned;
        this.locked = locked;
        this.listener = listener;
        this.thumbnail = thumbnail;
        this.thumbnailOrientation = thumbnailOrientation;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is returned rather than attached, because the fragment framework adds
        // it to the container itself.
        return inflater.inflate(R.layout.bottom_sheet_menu, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // These are kept in fields instead of locals, so they stay reachable after this method
        // returns.
        titleView = view.findViewById(R.id.tv_note_title_bottom_menu);
        dateView = view.findViewById(R.id.tv_note_date_bottom_menu);
        pinView = view.findViewById(R.id.tv_note_pin_bottom_menu);
        lockView = view.findViewById(R.id.tv_note_lock_bottom_menu);

        ImageView imgPin = view.findViewById(R.id.img_pin_unpin);
        ImageView imgLock = view.findViewById(R.id.img_lock_unlock);
        ImageView imgThumbnail = view.findViewById(R.id.img_attach_thumbnail_bottom_menu);

        LinearLayout btnPin = view.findViewById(R.id.ll_action_pin);
        LinearLayout btnLock = view.findViewById(R.id.ll_action_lock);
        LinearLayout btnDelete = view.findViewById(R.id.ll_action_delete);
        LinearLayout btnScan = view.findViewById(R.id.ll_action_scan);

        ImageButton btnClose = view.findViewById(R.id.btn_close_bottom_menu);
        RelativeLayout btnShare = view.findViewById(R.id.rl_action_share_note);
        RelativeLayout btnMove = view.findViewById(R.id.rl_action_move_note);
        RelativeLayout btnCreateWidget = view.findViewById(R.id.rl_action_create_widget);
        btnCreateWidget.setOnClickListener(new DialogClickListener(this, 1));

        // Set text and icon based on action (pin/unpin)
        if (pinned) {
            // A pinned note gets the unpin icon and label, so the row offers the opposite of the
            // current state; for example pinned=true shows ic_un_pin_72 with the unpin string.
            imgPin.setImageResource(R.drawable.ic_un_pin_72);
            // Set text for unpin state
            pinView.setText(requireContext().getString(R.string.unpin));
        } else {
            imgPin.setImageResource(R.drawable.ic_pin_24);
            // Set text for pin state
            pinView.setText(requireContext().getString(R.string.pin));
        }

        // Set text and icon based on action (lock/unlock)
        if (locked) {
            // Same toggle rule: a locked note shows ic_unlock_72 and the unlock string, and an
            // unlocked one shows ic_lock_72 and the lock string.
            imgLock.setImageResource(R.drawable.ic_unlock_72);
            // Set text for unlock state
            lockView.setText(requireContext().getString(R.string.unlock));
        } else {
            imgLock.setImageResource(R.drawable.ic_lock_72);
            // Set text for lock state
            lockView.setText(requireContext().getString(R.string.lock));
        }

        dateView.setText(date);
        titleView.setText(title);

        // Decoding happens here on the main thread before Glide is involved; Glide only sizes and
        // rounds the bitmap that is already decoded.
        Bitmap decodedThumbnail = AssetFileUlti.getBitmap(thumbnail, thumbnailOrientation);

        // With no decodable thumbnail the image view is removed from the layout instead of showing
        // an empty frame.
        if (decodedThumbnail == null) {
            imgThumbnail.setVisibility(View.GONE);
        } else {
            imgThumbnail.setVisibility(View.VISIBLE);
            // Glide resizes the bitmap to 200 by 200 pixels, rounds its corners with a 24-pixel
            // radius, and loads it into the view it was started with.
            Glide.with(imgThumbnail).load(decodedThumbnail)
                    .apply(new RequestOptions()
                            .override(200, 200))    // Override with desired width and height
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(24)))
                    .into(imgThumbnail);
        }

        // Set click listeners
        btnClose.setOnClickListener(new ActionClickListener(this, 2));
        // Each action listener gets this fragment plus an integer code: close, pin, lock, scan and
        // move pass 2, and delete and share pass 1.
        btnPin.setOnClickListener(new PinClickListener(this, 2));
        btnLock.setOnClickListener(new LockClickListener(this, 2));
        btnScan.setOnClickListener(new ScanClickListener(this, 2));
        btnDelete.setOnClickListener(new DeleteClickListener(this, 1));
        btnMove.setOnClickListener(new MoveClickListener(this, 2));
        btnShare.setOnClickListener(new ShareClickListener(this, 1));
    }

    /**
     * The interface Note menu listener.
     */
    public interface NoteMenuListener {
    }
}
