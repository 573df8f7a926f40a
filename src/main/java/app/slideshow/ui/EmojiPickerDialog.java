/*
 * Bottom-sheet dialog fragment that shows a three-column grid of images loaded from sticker
 * category entry 9. setupDialog inflates the sheet layout and hooks a callback that dismisses the
 * fragment once the sheet reaches the hidden state. It then paints the sheet's parent white and
 * attaches an EmojiAdapter to the rvEmoji RecyclerView. Each cell loads its image path with Glide,
 * and each cell view gets an EmojiClickListener built from its view holder.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.app.videomaker.photomusic.ContainsDataValue;
import com.app.videomaker.photomusic.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Objects;

public class EmojiPickerDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public EmojiPanelHost emojiHost;

    /**
     * Reads the outer fragment's activity on every bind, so it can bind only while the fragment is
     * attached.
     */
    public class EmojiAdapter extends RecyclerView.Adapter {
        public final EmojiPickerDialog owner = EmojiPickerDialog.this;
        /**
         * Loaded once per adapter from categories entry 9, so categories must hold at least ten
         * entries.
         */
        public ArrayList<StickerItem> emojis = ContainsDataValue.loadStickers(ContainsDataValue.categories.get(9));

        public class EmojiViewHolder extends RecyclerView.ViewHolder {
            public final EmojiAdapter adapter = EmojiAdapter.this;
            public ImageView emojiImage;

            public EmojiViewHolder(View itemView) {
                super(itemView);
                this.emojiImage = (ImageView) itemView.findViewById(R.id.imgSticker);
                // The listener receives the holder itself, and through the holder's adapter field
                // it can also reach this adapter.
                itemView.setOnClickListener(new EmojiClickListener(this));
            }
        }

        public EmojiAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = AppUtils.inflateLayout(parent, R.layout.aa_videomaker_videoslideshow_photomusic_084, parent, false);
            return new EmojiViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            EmojiViewHolder holder = (EmojiViewHolder) viewHolder;
            FragmentActivity context = EmojiPickerDialog.this.getActivity();
            // If getActivity() returns null, binding stops here with NullPointerException instead of passing
            // null on.
            Objects.requireNonNull(context);
            // thumbnail(0.1F) makes Glide first show a version at one tenth of the target size
            // while the full image loads.
            com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(context).load(this.emojis.get(position).path);
            request.thumbnail(0.1F);
            request.into(holder.emojiImage);
        }

        @Override
        public int getItemCount() {
            return this.emojis.size();
        }
    }
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheetView, int newState) {
            // Hiding the sheet and dismissing the fragment happen together, so the dialog closes
            // when the sheet is dragged fully down.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                EmojiPickerDialog.this.dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheetView, float slideOffset) {
        }
    };

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View bottomSheetView = View.inflate(getContext(), R.layout.aa_videomaker_videoslideshow_photomusic_030, (ViewGroup) null);
        dialog.setContentView(bottomSheetView);
        // After setContentView, the inflated view sits in the bottom-sheet container. The
        // container's layout params come from its CoordinatorLayout parent and carry the sheet
        // behavior. The cast throws ClassCastException if that parent is not a CoordinatorLayout.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) bottomSheetView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior coordinatorBehavior = layoutParams.getBehavior();
        // The instanceof test also rules out null. With any other behavior type, the sheet simply
        // gets no hide callback.
        if (coordinatorBehavior != null && (coordinatorBehavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) coordinatorBehavior).setBottomSheetCallback(this.bottomSheetCallback);
        }

        ((View) bottomSheetView.getParent()).setBackgroundColor(getResources().getColor(R.color.white));
        RecyclerView recyclerEmoji = (RecyclerView) bottomSheetView.findViewById(R.id.rvEmoji);
        recyclerEmoji.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Each setupDialog call builds a fresh adapter, which loads the category 9 list again.
        recyclerEmoji.setAdapter(new EmojiAdapter());
    }
}
