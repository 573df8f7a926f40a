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

/**
 * Bottom-sheet picker that lists the stickers of category index 5 in a three-column grid.
 */
public class StickerPickerDialog extends c.f.b.d.p.c_2 {
    public ImageCallback callback;

    /**
     * Attached to the sheet's behavior in b0, so that dragging the sheet to the hidden state leads
     * to a0(false, false).
     */
    public final BottomSheetBehavior.b_2 bottomSheetCallback = new BottomSheetBehavior.b_2() {
        @Override
        public void b(View view, int newState) {
            // 5 is the hidden state of the bottom sheet
            if (newState == 5) {
                StickerPickerDialog.this.a0(false, false);
            }
        }

        @Override
        public void a(View bottomSheet, float slideOffset) {
        }
    };

    public class StickerAdapter extends RecyclerView.e_2 {

        /**
         * Built when the adapter is created. categories needs at least six entries, or this
         * throws.
         */
        public ArrayList<StickerItem> stickers = ContainsDataValue.listItems(ContainsDataValue.categories.get(5));

        public class StickerViewHolder extends RecyclerView.y {
            public ImageView thumbnail;

            public StickerViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.imgSticker);
                // Each created view gets its own listener, and that listener is given the holder
                // itself.
                view.setOnClickListener(new ImageSelectClickListener(this));
            }
        }

        @androidx.annotation.NonNull
        @Override
        public RecyclerView.y x(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_084, parent, false));
        }

        @Override
        public void v(@androidx.annotation.NonNull RecyclerView.y viewHolder, int position) {
            StickerViewHolder holder = (StickerViewHolder) viewHolder;
            FragmentActivity activity = StickerPickerDialog.this.e();
            // Fails fast if e() returns null, before the image request is built.
            Objects.requireNonNull(activity);
            c.d.a.f<Drawable> request = c.d.a.c_2.h(activity).n(stickers.get(position).path);
            request.E(0.1f);
            request.B(holder.thumbnail);
        }

        @Override
        public int o() {
            return stickers.size();
        }

    }

    @Override
    public void b0(Dialog dialog, int style) {
        super.b0(dialog, style);
        // Inflated without a parent; setContentView supplies one.
        View contentView = View.inflate(i(), R.layout.aa_videomaker_videoslideshow_photomusic_030, null);
        dialog.setContentView(contentView);

        // The dialog wraps the content in a parent, and that parent's layout params carry the
        // behavior. The callback is attached only when the behavior is a BottomSheetBehavior.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.e_2) ((View) contentView.getParent()).getLayoutParams()).a_5;
        if (behavior != null && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).t = bottomSheetCallback;
        }
        ((View) contentView.getParent()).setBackgroundColor(s().getColor(R.color.white));

        RecyclerView rvEmojis = contentView.findViewById(R.id.rvEmoji);
        rvEmojis.setLayoutManager(new GridLayoutManager(e(), 3));
        rvEmojis.setAdapter(new StickerAdapter());
    }
}
