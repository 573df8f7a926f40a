/*
 * Shows a bottom-sheet dialog with a three-column grid of sticker images taken from the fifth
 * entry of ContainsDataValue.categories. setupDialog inflates the content view and hooks a
 * callback that dismisses the sheet once it is dragged to hidden. It then paints the sheet's
 * parent white and attaches the grid adapter. The inner adapter loads its sticker list once, when
 * it is created, and binds each path into an image view through Glide with a 10% thumbnail. Each
 * row view gets an EmojiSheetClickListener tied to its holder.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.ContainsDataValue;
import com.app.videomaker.photomusic.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Objects;

import app.util.AppUtils;

public class EmojiSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public EmojiPanelHost binding;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.aa_videomaker_videoslideshow_photomusic_030, null);
        dialog.setContentView(contentView);

        // The behavior sits on the parent view's layout params, because the content view is placed
        // inside the sheet container; the cast throws ClassCastException if those params are not
        // CoordinatorLayout.LayoutParams.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(R.color.white));

        RecyclerView emojiRecyclerView = contentView.findViewById(R.id.rvEmoji);
        emojiRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        emojiRecyclerView.setAdapter(new EmojiAdapter());

    }

    /**
     * Dismisses the fragment when the sheet reaches STATE_HIDDEN; slide offsets are ignored.
     */
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
                EmojiSheet.this.dismiss();
        }
    };

    public class EmojiAdapter extends RecyclerView.Adapter {
        public final EmojiSheet sheet = EmojiSheet.this;

        /**
         * Loaded once per adapter instance when this initializer runs; categories must hold at
         * least five entries or get(4) throws.
         */
        public ArrayList<StickerItem> items = ContainsDataValue.loadStickers(ContainsDataValue.categories.get(4));

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;

            // requireNonNull makes a null from getActivity() fail here with NullPointerException rather than
            // inside the image loader.
            com.bumptech.glide.RequestBuilder<Drawable> thumb = com.bumptech.glide.Glide.with(Objects.requireNonNull(EmojiSheet.this.getActivity()))
                    .load(items.get(position).path);
            // thumbnail(0.10f) shows a copy at a tenth of the target size while the full image
            // loads.
            thumb.thumbnail(0.10f);
            thumb.into(emojiViewHolder.sticker);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EmojiViewHolder(AppUtils.inflateLayout(parent,
                    R.layout.aa_videomaker_videoslideshow_photomusic_084, parent, false));
        }

        public class EmojiViewHolder extends RecyclerView.ViewHolder {
            public final EmojiAdapter adapter = EmojiAdapter.this;

            public ImageView sticker;

            public EmojiViewHolder(View itemView) {
                super(itemView);
                sticker = itemView.findViewById(R.id.imgSticker);

                // Each holder gets its own listener holding a reference to that holder, so a click
                // can be tied to this row.
                itemView.setOnClickListener(new EmojiSheetClickListener(this));
            }
        }
    }
}
