package app.slideshow.ui;

/**
 * Callbacks keyed by slot index, one for clicks and one for removals.
 */
public interface SlotListener {
        void onSlotClicked(int index);

        void onSlotRemoved(int index);
    }
