package app.slideshow.ui;

import com.app.videomaker.photomusic.PickerLayoutManagerPhotoEditor;

/**
 * Font picker: the font that scrolling stopped on is sent to the fragment's adapter.
 */
public final class PickerScrollListener implements PickerLayoutManagerPhotoEditor.Callback {

    public final FontPickerFragment listener;

    public PickerScrollListener(FontPickerFragment listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(int position) {
        if (listener.adapter != null) {
            listener.adapter.onResult(listener.fontNames.get(position));
        }
    }
}
