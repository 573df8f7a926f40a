/*
 * Previews one theme on the current image and can apply it to that slot of the app-wide theme
 * list. The constructor replaces the shared selection with the current image and the next one,
 * gives both the picked theme, clears caches and temp files, restarts the preview timer, resets
 * the static frame flags and starts ImageCreatorServiceVideoSlideshow. setupSelectButton must be
 * called separately to wire the apply button.
 */
package app.slideshow.ui;

import android.content.Intent;
import android.view.View;

import com.app.videomaker.photomusic.ImageCreatorServiceVideoSlideshow;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.ObjectThemeForVideoVideoSlideshow;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SingleThemeSelector {

    public MyApplicationVideoSlideshow app = MyApplicationVideoSlideshow.instance;
    public PreviewActivityVideoSlideshow activity;
    public ObjectThemeForVideoVideoSlideshow theme;

    public SingleThemeSelector(PreviewActivityVideoSlideshow _activity, ObjectThemeForVideoVideoSlideshow pickedTheme) {

        activity = _activity;
        theme = pickedTheme;

        // app.currentImage must be non-null here, unlike in the apply handler, which checks it
        // first.
        int currentIndex = app.currentImage.index;
        theme.type.toString();

        // Clearing first makes the shared selection end with exactly the two items added below.
        app.selectedImageItems.clear();

        ImageItem firstSlide = new ImageItem();
        firstSlide.selectionCount = 0;
        // No hold time: the two-photo preview is the 40-frame transition alone.
        firstSlide.duration = 0;
        // Both this image and the one at currentIndex + 1 must exist in imageItems, or get
        // throws IndexOutOfBoundsException.
        firstSlide.path = MyApplicationVideoSlideshow.imageItems.get(currentIndex).path;
        app.selectedImageItems.add(firstSlide);

        ImageItem secondSlide = new ImageItem();
        secondSlide.selectionCount = 0;
        secondSlide.duration = 0;
        secondSlide.path = MyApplicationVideoSlideshow.imageItems.get(currentIndex + 1).path;
        app.selectedImageItems.add(secondSlide);

        app.themeList2.clear();
        // One theme entry per selected item keeps themeList2 the same length as
        // selectedImageItems: two copies of the picked theme.
        int count = app.selectedImageItems.size();
        for (int i = 0; i < count; i++)
            app.themeList2.add(theme);

        Glide.get(activity).clearMemory();
        new AppFileUtils();
        AppFileUtils.deleteTempFiles();

        // With a timer present, it is unpaused, its tick clock and frame counter reset, and it is
        // reposted to run after 30 ms.
        if (activity.slideshowTimer != null) {
            activity.slideshowTimer.stopped = false;
            activity.slideshowTimer.lastTick = System.currentTimeMillis();
            activity.timerFrame = 0;
            activity.timerHandler.postDelayed(activity.slideshowTimer, Math.round(30.0f));
        }

        // The static flags and pathList are reset before startSlideshowJob below, so the job
        // starts only after they hold their new values.
        MyApplicationVideoSlideshow.restartFrames = true;
        app.pathList.clear();
        MyApplicationVideoSlideshow.useSecondaryLists = true;
        MyApplicationVideoSlideshow.framesDone = false;
        MyApplicationVideoSlideshow.stopRequested = false;

        Intent intent = new Intent(activity, ImageCreatorServiceVideoSlideshow.class);
        ImageCreatorServiceVideoSlideshow.startSlideshowJob(activity, intent);

        activity.findViewById(R.id.btnCloseViewSelectSingleTheme).setOnClickListener(new CloseSingleThemeClickListener(this));
    }

    public void setupSelectButton() {
        activity.applySingleThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (app.currentImage == null)
                    return;

                // Copies themeList, then refills it with the picked theme at index and every other
                // entry unchanged; an index past the end changes nothing.
                int index = app.currentImage.index;
                ArrayList<ObjectThemeForVideoVideoSlideshow> clonedList = new ArrayList<>();
                for (int i = 0; i < app.themeList.size(); i++)
                    clonedList.add(app.themeList.get(i));

                app.themeList.clear();
                for (int i = 0; i < clonedList.size(); i++) {
                    if (i == index)
                        app.themeList.add(theme);
                    else
                        app.themeList.add(clonedList.get(i));
                }
                activity.singleThemeView.setVisibility(View.GONE);

                // Stopping the timer before rebuilding the adapter and preview halts the two-image
                // loop started in the constructor.
                if (activity.slideshowTimer != null)
                    activity.slideshowTimer.stopped = true;
                activity.imageAdapter.buildItems();
                activity.imageAdapter.notifyDataSetChanged();

                activity.rebuildPreview();
            }
        });
    }

}
