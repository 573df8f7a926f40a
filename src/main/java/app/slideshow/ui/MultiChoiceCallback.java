package app.slideshow.ui;

import android.content.DialogInterface;

/**
 * Callback for a multi-choice dialog selection.
 */
public interface MultiChoiceCallback {
    /**
     * Integer[] holds boxed values, so its elements can be null.
     */
    void onSelect(DialogInterface dialog, int index, Integer[] array);
}
