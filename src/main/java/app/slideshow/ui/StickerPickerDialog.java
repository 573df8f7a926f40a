/*
 * Shows a bottom sheet with a three-column grid of stickers taken from ContainsDataValue category
 * index 5, with images loaded through Glide. setupDialog inflates the layout and hooks the sheet
 * behavior so that hiding the sheet dismisses the dialog. It then paints the container white and
 * attaches a StickerAdapter. Each grid cell passes taps to an ImageSelectClickListener built with
 * that cell's holder.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.ContainsDataValue;
import com.app.videomaker.photomusic.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Objects;

public class StickerPickerDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Not assigned anywhere in this class.
     */
    public EmojiPanelHost callback;

    /**
     * Attached to the sheet's behavior in setupDialog, so that dragging the sheet to the hidden state leads
     * to dismiss().
     */
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View view, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                StickerPickerDialog.this.dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    public class StickerAdapter extends RecyclerView.Adapter {
        public final StickerPickerDialog dialog = StickerPickerDialog.this;

        /**
         * Loaded once when the adapter is created. A categories list with fewer than six entries
         * throws IndexOutOfBoundsException here.
         */
        public ArrayList<StickerItem> stickers = ContainsDataValue.loadStickers(ContainsDataValue.categories.get(5));

        public class StickerViewHolder extends RecyclerView.ViewHolder {
            public final StickerAdapter adapter = StickerAdapter.this;
            public ImageView thumbnail;

            public StickerViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.imgSticker);
                // Each holder gets its own listener, which receives the holder itself and so can
                // find the tapped position.
                view.setOnClickListener(new ImageSelectClickListener(this));
            }
        }

        @androidx.annotation.NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_084, parent, false));
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder viewHolder, int position) {
            StickerViewHolder holder = (StickerViewHolder) viewHolder;
            FragmentActivity activity = StickerPickerDialog.this.getActivity();
            // Fails fast if getActivity() returns null, before the image request is built.
            Objects.requireNonNull(activity);
            com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(activity).load(stickers.get(position).path);
            // Glide first shows a copy at one tenth of the size while the full image loads.
            request.thumbnail(0.1f);
            request.into(holder.thumbnail);
        }

        @Override
        public int getItemCount() {
            // The count follows the stickers list, so an empty category shows an empty grid.
            return stickers.size();
        }

    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.aa_videomaker_videoslideshow_photomusic_030, null);
        dialog.setContentView(contentView);

        // The parent of contentView exists only after setContentView, which is why this lookup
        // comes after it. The parent's layout params carry the sheet behavior.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        // When the behavior is not a BottomSheetBehavior, no callback is set, and hiding the sheet
        // does not call dismiss from here.
        if (behavior != null && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(R.color.white));

        RecyclerView rvEmojis = contentView.findViewById(R.id.rvEmoji);
        // Three columns, so seven stickers fill rows of 3, 3 and 1.
        rvEmojis.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvEmojis.setAdapter(new StickerAdapter());
    }
}
