/*
 * BottomSheetDialogFragment that builds its content in setupDialog and attaches a callback that
 * dismisses the fragment when the sheet is swiped hidden. The inner Adapter loads its item list
 * once, when it is constructed. Each Holder wires a StickerGridClickListener to its row, and that
 * listener reaches back through Holder.adapter and Adapter.owner to the sheet's host.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.ContainsDataValue;
import com.app.videomaker.photomusic.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.util.AppUtils;

/**
 * Bottom sheet with the pictures of pack category 10 in a three-column grid; a tap hands the
 * picture to host and closes the sheet.
 */
public class StickerGridSheet extends BottomSheetDialogFragment {
    /**
     * Assigned from outside. When it is null, taps still close the sheet but deliver nothing.
     */
    public EmojiPanelHost host;

    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheetView, int newState) {
            // The hidden state means the sheet was dragged away, so the fragment is dismissed to
            // match.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheetView, float slideOffset) {
        }
    };

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View bottomSheetView = View.inflate(getContext(), R.layout.aa_videomaker_videoslideshow_photomusic_030, null);
        dialog.setContentView(bottomSheetView);
        // The inflated view's parent is the sheet container, and its layout params carry the
        // behaviour. The instanceof check skips the callback when the behaviour is of another
        // type.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) bottomSheetView.getParent()).getLayoutParams()).getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }
        ((View) bottomSheetView.getParent()).setBackgroundColor(getResources().getColor(R.color.white));
        RecyclerView recyclerView = bottomSheetView.findViewById(R.id.rvEmoji);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new Adapter());
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
        public final StickerGridSheet owner = StickerGridSheet.this;
        /**
         * Uses category index 10 of ContainsDataValue.categories. The list is loaded in the field
         * initialiser, so it is built once per adapter, on whatever thread creates the adapter.
         */
        public ArrayList<StickerItem> items = ContainsDataValue.loadStickers(ContainsDataValue.categories.get(10));

        public class Holder extends RecyclerView.ViewHolder {
            public final Adapter adapter = Adapter.this;
            public final ImageView imageView;

            public Holder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imgSticker);
                itemView.setOnClickListener(new StickerGridClickListener(this));
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(AppUtils.inflateLayout(parent, R.layout.aa_videomaker_videoslideshow_photomusic_084, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // requireActivity() throws if the fragment is detached when a row is bound.
            com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(owner.requireActivity()).load(items.get(position).path);
            // thumbnail(0.1F) first shows a copy at a tenth of the size while the full image
            // loads.
            request.thumbnail(0.1F);
            request.into(holder.imageView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
