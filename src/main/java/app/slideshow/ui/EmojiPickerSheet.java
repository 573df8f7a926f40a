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

import com.app.videomaker.photomusic.ContainsDataValue;
import com.app.videomaker.photomusic.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Objects;

import app.slideshow.util.AppUtils;

/**
 * Bottom sheet listing the stickers of category 8 in a three-column grid.
 */
public class EmojiPickerSheet extends c.f.b.d.p.c_2 {
    public ImageCallback emojiCallback;
    public final BottomSheetBehavior.b_2 bottomSheetCallback = new BottomSheetBehavior.b_2() {
        @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.b_2
        public void a(View bottomSheet, float offset) {
        }

        @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.b_2
        public void b(View bottomSheet, int state) {
            // State 5 triggers a0(false, false); other states and slide offsets are ignored.
            if (state == 5) {
                EmojiPickerSheet.this.a0(false, false);
            }
        }
    };

    public class EmojiAdapter extends RecyclerView.e_2<RecyclerView.y> {
        /**
         * Fetched once when the adapter is built; o() reports its size.
         */
        public ArrayList<StickerItem> stickers = ContainsDataValue.getStickers(ContainsDataValue.stickerCategories.get(8));

        public class EmojiViewHolder extends RecyclerView.y {
            public ImageView image;

            public EmojiViewHolder(View itemView) {
                super(itemView);
                this.image = (ImageView) itemView.findViewById(R.id.imgSticker);
                // The listener is set once per holder at creation, not on each bind, so a recycled
                // view keeps a single listener.
                itemView.setOnClickListener(new EmojiClickListener(this));
            }
        }

        @Override // androidx.recyclerview.widget.RecyclerView.e_2
        public RecyclerView.y x(ViewGroup parent, int viewType) {
            return new EmojiViewHolder(AppUtils.inflate(parent, R.layout.aa_videomaker_videoslideshow_photomusic_084, parent, false));
        }

        @Override // androidx.recyclerview.widget.RecyclerView.e_2
        public void v(RecyclerView.y holder, int position) {
            EmojiViewHolder viewHolder = (EmojiViewHolder) holder;
            FragmentActivity activity = EmojiPickerSheet.this.e();
            // Throws NullPointerException when e() returns null.
            Objects.requireNonNull(activity);
            c.d.a.f<Drawable> req = c.d.a.c_2.h(activity).n(this.stickers.get(position).path);
            req.E(0.1f);
            req.B(viewHolder.image);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.e_2
        public int o() {
            return this.stickers.size();
        }
    }

    @Override
    public void b0(Dialog dialog, int style) {
        super.b0(dialog, style);
        View contentView = View.inflate(i(), R.layout.aa_videomaker_videoslideshow_photomusic_030, null);
        dialog.setContentView(contentView);
        // Reads the behavior from the parent's layout params; the state callback is attached only
        // when it is a BottomSheetBehavior.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.e_2) ((View) contentView.getParent()).getLayoutParams()).a_5;
        if (behavior != null && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).t = this.bottomSheetCallback;
        }
        ((View) contentView.getParent()).setBackgroundColor(s().getColor(R.color.white));
        RecyclerView emojiList = (RecyclerView) contentView.findViewById(R.id.rvEmoji);
        emojiList.setLayoutManager(new GridLayoutManager(e(), 3));
        emojiList.setAdapter(new EmojiAdapter());
    }
}
