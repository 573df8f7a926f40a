/*
 * Builds the sheet inside setupDialog. It inflates the layout into the dialog, attaches a
 * dismiss-on-hide callback when the sheet's behavior is a BottomSheetBehavior, and sets an
 * EmojiAdapter on the rvEmoji grid. The adapter loads each sticker's path with Glide, and each
 * cell's clicks go to a SheetEmojiClickListener given that cell's holder.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.ContainsDataValue;
import com.app.videomaker.photomusic.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Bottom sheet showing the stickers of categories entry 2 in a three-column grid.
 * StickerSheetDialog is the same sheet for entry 3, with a different item click listener.
 */
public class SheetEmojiDialog extends BottomSheetDialogFragment {

    public EmojiPanelHost sheetBinding;

    @Override
    public void setupDialog(Dialog dialog, int i) {
        super.setupDialog(dialog, i);
        View inflate = View.inflate(getContext(), R.layout.aa_videomaker_videoslideshow_photomusic_030, null);
        dialog.setContentView(inflate);
        // The parent is the container that setContentView placed the layout in. Its layout params
        // are cast to CoordinatorLayout.LayoutParams, so a parent outside a CoordinatorLayout
        // would make this line throw ClassCastException.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) inflate.getParent()).getLayoutParams()).getBehavior();
        if (behavior != null && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(this.bottomSheetCallback);
        }
        ((View) inflate.getParent()).setBackgroundColor(getResources().getColor(R.color.white));
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rvEmoji);
        // Three stickers per row: ten stickers fill rows of 3, 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new EmojiAdapter());
    }

    /**
     * When the sheet reaches STATE_HIDDEN, whether by a drag or a call, the whole fragment is
     * dismissed; slide offsets are ignored.
     */
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View view, float v) {
        }

        @Override
        public void onStateChanged(View view, int i) {
            if (i == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }
    };

    /**
     * The sticker list is fetched once, when setupDialog constructs the adapter; the item count
     * and every bind read that same list.
     */
    public class EmojiAdapter extends RecyclerView.Adapter {
        public final SheetEmojiDialog sheet = SheetEmojiDialog.this;

        public ArrayList<StickerItem> stickers = ContainsDataValue.loadStickers(ContainsDataValue.categories.get(2));

        @Override
        public int getItemCount() {
            return stickers.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            EmojiHolder emojiHolder = (EmojiHolder) viewHolder;

            // requireNonNull throws NullPointerException if getActivity() returns null at bind time.
            RequestBuilder<Drawable> t = Glide.with(Objects.requireNonNull(SheetEmojiDialog.this.getActivity())).load(stickers.get(position).path);
            // Glide first shows a copy at one tenth of the full size, then swaps in the full image
            // once it has loaded.
            t.thumbnail(0.1f);
            t.into(emojiHolder.imageView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // Inflating with the RecyclerView as parent, but without attaching, gives the cell the
            // right layout params while RecyclerView adds the view itself.
            return new EmojiHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_084, viewGroup, false));
        }

        /**
         * The click listener is attached once, in the constructor, and gets the holder rather than
         * a fixed position, so a recycled holder needs no new listener.
         */
        public class EmojiHolder extends RecyclerView.ViewHolder {
            public final EmojiAdapter adapter = EmojiAdapter.this;

            public ImageView imageView;

            public EmojiHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imgSticker);
                itemView.setOnClickListener(new SheetEmojiClickListener(this));
            }

        }
    }
}
