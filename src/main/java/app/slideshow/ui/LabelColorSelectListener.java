/*
 * Colour-selection callback for the label screen. Each chosen colour position re-tints the
 * activity's source bitmap into its selected image view.
 */
package app.slideshow.ui;

import com.app.videomaker.photomusic.AddLabelForVideoActivityVideoSlideshow;

/**
 * Passes each color position change to SharedHelpers.showTinted with the activity's source bitmap and selected
 * image view.
 */
public final  class LabelColorSelectListener implements ColorAdapter.ColorSelectCallback
{

    @Override
    public final void onColorSelected(int i)
    {
        // Both activity fields are read on every call, so their current values are used.
        app.util.SharedHelpers.showTinted(activity.sourceBitmap, activity.selectedImageView, i);
    }

    /**
     * The activity must be non-null before the first selection, because onColorSelected reads its
     * fields directly.
     */
    public LabelColorSelectListener( AddLabelForVideoActivityVideoSlideshow addlabelforvideoactivityvideoslideshow)
    {
        activity = addlabelforvideoactivityvideoslideshow;
    }

    public final  AddLabelForVideoActivityVideoSlideshow activity;
}
