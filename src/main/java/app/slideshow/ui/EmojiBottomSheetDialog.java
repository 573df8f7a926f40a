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

import app.util.AppUtils;

/**
 * Emoji picker bottom-sheet dialog.
 * Shows a 3-column grid of stickers loaded from {@link ContainsDataValue#loadStickers}.
 */
public class EmojiBottomSheetDialog extends c.f.b.d.p.c_2 {

    public ImageCallback selector;

    @Override
    public void b0(Dialog dialog, int i) {
        // The superclass setup runs first, then the content view is replaced with the emoji
        // layout.
        super.b0(dialog, i);

        View rootView = View.inflate(i(), R.layout.aa_videomaker_videoslideshow_photomusic_030, null);
        dialog.setContentView(rootView);

        // The sheet callback is attached only when the parent's behaviour is a
        // BottomSheetBehavior; with any other behaviour or none it is never attached.
        CoordinatorLayout.Behavior behavior =
                ((CoordinatorLayout.e_2) ((View) rootView.getParent()).getLayoutParams()).a_5;
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).t = sheetCallback;
        }

        ((View) rootView.getParent()).setBackgroundColor(s().getColor(R.color.white));

        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.rvEmoji);
        // Three columns per row; the item count comes from the emoji list.
        rv.setLayoutManager(new GridLayoutManager(e(), 3));
        rv.setAdapter(new EmojiAdapter());
    }

    public class EmojiAdapter extends RecyclerView.e_2 {

        public ArrayList<StickerItem> emojis;

        public EmojiAdapter() {
            // Loads category 6 once, when the adapter is built, so categories must hold at least
            // seven entries. ImageBrowserFragment uses category 7 with the same layouts.
            emojis = ContainsDataValue.loadStickers(ContainsDataValue.categories.get(6));
        }

        @Override
        public int o() {
            return emojis.size();
        }

        @Override
        public RecyclerView.y x(ViewGroup parent, int i) {
            return new EmojiViewHolder(AppUtils.inflate(parent,
                    R.layout.aa_videomaker_videoslideshow_photomusic_084,
                    parent, false));
        }

        @Override
        public void v(RecyclerView.y holder, int i) {
            EmojiViewHolder vh = (EmojiViewHolder) holder;
            FragmentActivity hostActivity = EmojiBottomSheetDialog.this.e();
            // Throws NullPointerException when e() returns null, before any load is started.
            Objects.requireNonNull(hostActivity);
            c.d.a.f<Drawable> request = c.d.a.c_2.h(hostActivity).n(emojis.get(i).path);
            request.E(0.1f);
            request.B(vh.thumb);
        }

        public class EmojiViewHolder extends RecyclerView.y {

            public ImageView thumb;

            public EmojiViewHolder(View itemView) {
                super(itemView);
                thumb = (ImageView) itemView.findViewById(R.id.imgSticker);
                // Holders are reused across positions, so each listener is given the holder, not a
                // fixed position.
                itemView.setOnClickListener(new PhotoPickClickListener3(this));
            }
        }
    }

    /**
     * Only state changes matter; slide progress in a() is ignored.
     */
    public final BottomSheetBehavior.b_2 sheetCallback = new BottomSheetBehavior.b_2() {
        @Override
        public void a(View bottomSheet, float slideOffset) {
        }

        @Override
        public void b(View bottomSheet, int newState) {
            // 5 is the hidden state of the bottom sheet
            if (newState == 5) {
                EmojiBottomSheetDialog.this.a0(false, false);
            }
        }
    };
}
