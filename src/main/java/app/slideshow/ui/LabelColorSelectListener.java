package app.slideshow.ui;

import com.app.videomaker.photomusic.AddLabelForVideoActivityVideoSlideshow;

/**
 * Passes each color position change to a.x.x.f with the activity's source bitmap and selected
 * image view.
 */
public final  class LabelColorSelectListener implements ColorAdapter.ColorSelectCallback
{

    @Override
    public final void onColorSelected(int i)
    {
        // Both activity fields are read on every call, so their current values are used.
        a.x.x.f(activity.sourceBitmap, activity.selectedImageView, i);
    }

    public LabelColorSelectListener( AddLabelForVideoActivityVideoSlideshow addlabelforvideoactivityvideoslideshow)
    {
        activity = addlabelforvideoactivityvideoslideshow;
    }

    public final  AddLabelForVideoActivityVideoSlideshow activity;
}
