/*
 * Shows a bottom-sheet grid of stickers from one category and passes the chosen one to
 * emojiCallback as a decoded bitmap. setupDialog inflates the content and attaches
 * bottomSheetCallback to the sheet's BottomSheetBehavior, so hiding the sheet dismisses it. It
 * then installs an EmojiAdapter in a three-column grid. The adapter hands each sticker's file path
 * to Glide for display. A tap decodes the same path with BitmapFactory before closing the sheet.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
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

import app.util.AppUtils;

public class EmojiPickerSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Set from outside the sheet; when it is null, a tap still dismisses the sheet but delivers no
     * bitmap.
     */
    public EmojiPanelHost emojiCallback;
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
        public void onSlide(View bottomSheet, float offset) {
        }

        @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
        public void onStateChanged(View bottomSheet, int state) {
            // Only the hidden state triggers dismiss(); other states and slide offsets are ignored.
            if (state == BottomSheetBehavior.STATE_HIDDEN) {
                EmojiPickerSheet.this.dismiss();
            }
        }
    };

    public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Fetched once when the adapter is built; getItemCount() reports its size.
         */
        public ArrayList<StickerItem> stickers = ContainsDataValue.loadStickers(ContainsDataValue.categories.get(8));

        public class EmojiViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;

            public EmojiViewHolder(View itemView) {
                super(itemView);
                this.image = (ImageView) itemView.findViewById(R.id.imgSticker);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sticker is looked up by the holder's adapter position at the moment
                        // of the click. dismiss() runs whether or not a callback is set.
                        if (emojiCallback != null) {
                            emojiCallback.onBitmapLoaded(BitmapFactory.decodeFile(stickers.get(getAdapterPosition()).path));
                        }
                        dismiss();
                    }
                });
            }
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell uses the same layout, which must contain an ImageView with id imgSticker
            // for the holder's constructor to find.
            return new EmojiViewHolder(AppUtils.inflateLayout(parent, R.layout.aa_videomaker_videoslideshow_photomusic_084, parent, false));
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EmojiViewHolder viewHolder = (EmojiViewHolder) holder;
            FragmentActivity activity = EmojiPickerSheet.this.getActivity();
            // Throws NullPointerException when getActivity() returns null.
            Objects.requireNonNull(activity);
            // Glide receives the sticker's file path and the holder's ImageView as target. Passing
            // the activity to Glide.with ties the load to that activity's lifecycle.
            com.bumptech.glide.RequestBuilder<Drawable> req = com.bumptech.glide.Glide.with(activity).load(this.stickers.get(position).path);
            req.thumbnail(0.1f);
            req.into(viewHolder.image);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            return this.stickers.size();
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.aa_videomaker_videoslideshow_photomusic_030, null);
        dialog.setContentView(contentView);
        // The parent exists only after setContentView, so the behaviour is read from its layout
        // params afterwards. If the behaviour is missing or is not a BottomSheetBehavior, no
        // callback is attached and hiding the sheet will not trigger dismiss().
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if (behavior != null && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(this.bottomSheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(R.color.white));
        RecyclerView emojiList = (RecyclerView) contentView.findViewById(R.id.rvEmoji);
        emojiList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        emojiList.setAdapter(new EmojiAdapter());
    }
}
