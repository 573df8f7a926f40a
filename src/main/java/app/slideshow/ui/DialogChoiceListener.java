package app.slideshow.ui;

import android.content.DialogInterface;

import com.app.videomaker.photomusic.R;

public final class DialogChoiceListener implements MultiChoiceCallback {

    public final StrokeFragment owner;

    public DialogChoiceListener(StrokeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelect(DialogInterface dialog, int which, Integer[] selected) {
        // Nothing happens without a strokeController. Otherwise the chosen index goes to the
        // controller, and the picker button is redrawn with that selection and the icChecked
        // colour.
        if (this.owner.strokeController != null) {
            this.owner.strokeController.onSlotRemoved(which);
            RoundedBackgroundHelper delegate =
                    this.owner.btnPickerColorStroke.getDelegate();
            delegate.selectedIndex = which;
            delegate.updateBackground();
            RoundedBackgroundHelper delegate2 =
                    owner.btnPickerColorStroke.getDelegate();

            int color = this.owner.s()
                    .getColor(R.color.icChecked);
            delegate2.checkedColor = color;
            delegate2.updateBackground();
        }
    }

}
