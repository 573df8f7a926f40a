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

import c.a.b.a.a_2;

/**
 * Bottom sheet showing the stickers of asset group index 4 in a three-column grid.
 */
public class EmojiSheet extends c.f.b.d.p.c_2 {

    public ImageCallback binding;

    @Override
    public void b0(Dialog dialog, int style) {
        super.b0(dialog, style);

        View contentView = View.inflate(i(), R.layout.aa_videomaker_videoslideshow_photomusic_030, null);
        dialog.setContentView(contentView);

        // The parent's layout params are cast without a check, so this throws if the parent
        // carries params of another type.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.e_2) ((View) contentView.getParent()).getLayoutParams()).a_5;
        // The hide callback is attached only when the behavior is a BottomSheetBehavior; with any
        // other behavior, hiding never reaches bottomSheetCallback.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).t = bottomSheetCallback;
        }

        ((View) contentView.getParent()).setBackgroundColor(s().getColor(R.color.white));

        RecyclerView emojiRecyclerView = contentView.findViewById(R.id.rvEmoji);
        // Three columns, one cell per sticker.
        emojiRecyclerView.setLayoutManager(new GridLayoutManager(e(), 3));
        emojiRecyclerView.setAdapter(new EmojiAdapter());

    }

    /**
     * Reacts only to STATE_HIDDEN; slide offsets are ignored.
     */
    public final BottomSheetBehavior.b_2 bottomSheetCallback = new BottomSheetBehavior.b_2() {
        @Override
        public void a(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void b(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
                EmojiSheet.this.a0(false, false);
        }
    };

    public class EmojiAdapter extends RecyclerView.e_2 {

        /**
         * Fetched once, when the adapter is created; later changes to the asset groups are not
         * picked up here.
         */
        public ArrayList<StickerItem> items = ContainsDataValue.getStickers(ContainsDataValue.assetGroups.get(4));

        @Override
        public int o() {
            return items.size();
        }

        @Override
        public void v(@NonNull RecyclerView.y holder, final int position) {
            EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;

            // requireNonNull makes a null from e() fail here with NullPointerException rather than
            // inside the image loader.
            c.d.a.f<Drawable> thumb = c.d.a.c_2.h(Objects.requireNonNull(EmojiSheet.this.e()))
                    .n(items.get(position).path);
            thumb.E(0.10f);
            thumb.B(emojiViewHolder.sticker);
        }

        @NonNull
        @Override
        public RecyclerView.y x(@NonNull ViewGroup parent, int viewType) {
            return new EmojiViewHolder(a_2.J(parent,
                    R.layout.aa_videomaker_videoslideshow_photomusic_084, parent, false));
        }

        public class EmojiViewHolder extends RecyclerView.y {

            public ImageView sticker;

            public EmojiViewHolder(View itemView) {
                super(itemView);
                sticker = itemView.findViewById(R.id.imgSticker);

                // The listener is attached once per holder in the constructor, not on each bind,
                // so it is given the holder rather than a position.
                itemView.setOnClickListener(new StickerClickListener(this));
            }
        }
    }
}
