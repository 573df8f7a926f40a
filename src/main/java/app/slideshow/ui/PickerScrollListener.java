package app.slideshow.ui;

import com.app.videomaker.photomusic.PickerLayoutManagerPhotoEditor;

/**
 * PickerScrollListener – picker layout callback bound to a {@link FontPickerFragment}.
 */
public final class PickerScrollListener implements PickerLayoutManagerPhotoEditor.Callback {

    public final FontPickerFragment listener;

    /**
     * The class body declares no methods; it only stores the fragment reference.
     */
    public PickerScrollListener(FontPickerFragment listener) {
        this.listener = listener;
    }
}
