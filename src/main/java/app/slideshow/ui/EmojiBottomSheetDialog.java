/*
 * This bottom-sheet fragment shows a three-column grid of sticker thumbnails. setupDialog inflates
 * the layout and sets it as the dialog content. It then hooks sheetCallback into the sheet's
 * BottomSheetBehavior, so hiding the sheet dismisses the fragment, paints the sheet's container
 * white and attaches an EmojiAdapter. The adapter loads its list once in its constructor from
 * ContainsDataValue category index 6. Each bind loads one path into a thumbnail through Glide, and
 * each holder sets an EmojiBottomSheetClickListener on its item view.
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
public class EmojiBottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public EmojiPanelHost selector;

    @Override
    public void setupDialog(Dialog dialog, int i) {
        super.setupDialog(dialog, i);

        // The view is inflated with no parent; it gets one only from setContentView, which is why
        // later lines that read getParent() must come after it.
        View rootView = View.inflate(getContext(), R.layout.aa_videomaker_videoslideshow_photomusic_030, null);
        dialog.setContentView(rootView);

        // The cast assumes the container's layout params are CoordinatorLayout.LayoutParams; other
        // params would throw ClassCastException here.
        CoordinatorLayout.Behavior behavior =
                ((CoordinatorLayout.LayoutParams) ((View) rootView.getParent()).getLayoutParams()).getBehavior();
        // Only a BottomSheetBehavior gets the callback; with no behavior, or one of another kind,
        // hiding the sheet would not dismiss the fragment.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(sheetCallback);
        }

        ((View) rootView.getParent()).setBackgroundColor(getResources().getColor(R.color.white));

        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.rvEmoji);
        // Span count 3 puts three stickers per row, so item i sits in row i / 3 and column i % 3;
        // for example, item 7 is in row 2, column 1.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv.setAdapter(new EmojiAdapter());
    }

    public class EmojiAdapter extends RecyclerView.Adapter {
        public final EmojiBottomSheetDialog dialog = EmojiBottomSheetDialog.this;

        public ArrayList<StickerItem> emojis;

        public EmojiAdapter() {
            // getItemCount and onBindViewHolder both read this one list, so grid position i always
            // shows emojis.get(i).
            emojis = ContainsDataValue.loadStickers(ContainsDataValue.categories.get(6));
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            return new EmojiViewHolder(AppUtils.inflateLayout(parent,
                    R.layout.aa_videomaker_videoslideshow_photomusic_084,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            EmojiViewHolder vh = (EmojiViewHolder) holder;
            FragmentActivity hostActivity = EmojiBottomSheetDialog.this.getActivity();
            // Throws NullPointerException when getActivity() returns null, before any load is started.
            Objects.requireNonNull(hostActivity);
            com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(hostActivity).load(emojis.get(i).path);
            // Glide first shows a version at one tenth of the full size while the full image
            // loads.
            request.thumbnail(0.1f);
            // Loading into the holder's ImageView lets Glide replace any earlier request on that
            // view when the holder is rebound for another position.
            request.into(vh.thumb);
        }

        public class EmojiViewHolder extends RecyclerView.ViewHolder {
            public final EmojiAdapter adapter = EmojiAdapter.this;

            public ImageView thumb;

            public EmojiViewHolder(View itemView) {
                super(itemView);
                thumb = (ImageView) itemView.findViewById(R.id.imgSticker);
                // The listener is attached once, when the holder is created, and stays with it
                // across every later rebind.
                itemView.setOnClickListener(new EmojiBottomSheetClickListener(this));
            }
        }
    }

    /**
     * Only state changes matter; slide progress in onSlide is ignored.
     */
    public final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Only STATE_HIDDEN dismisses the fragment; dragging the sheet into any other state
            // leaves it open.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                EmojiBottomSheetDialog.this.dismiss();
            }
        }
    };
}
