/*
 * Forwards the all-caps toggle of FormatFragment to the fragment's current TextFormatListener as
 * an item code.
 */
package app.slideshow.ui;

import android.widget.CompoundButton;

public final class AllCapsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FormatFragment owner;

    public AllCapsToggleListener(FormatFragment owner) {
        this.owner = owner;
    }

    @Override public final void onCheckedChanged(final CompoundButton toggle, final boolean state) {
        // The listener is read on every change, so one set or cleared on the fragment later takes
        // effect without a new toggle listener.
        final TextFormatListener listener = owner.formatListener;
        // A checked toggle sends code 5 and an unchecked one sends 6. Nothing is sent while the
        // fragment has no listener.
        if (listener != null) {
            if (state) listener.onItemChanged(5);
            else listener.onItemChanged(6);
        }
    }
}
