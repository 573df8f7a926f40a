/*
 * Close control of the single-theme panel, reached through SingleThemeSelector's activity field on
 * PreviewActivityVideoSlideshow. It reads the shared static restartFrames flag to decide whether
 * the preview is rebuilt. The panel is hidden first, then the timer is flagged, then the preview
 * is rebuilt, so a rebuild never starts while the panel still shows.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

/**
 * Hides the single-theme view and stops the slideshow timer if one exists.
 */
public final class CloseSingleThemeClickListener implements View.OnClickListener {
            public final SingleThemeSelector holder;

            public CloseSingleThemeClickListener(SingleThemeSelector holder) {
                this.holder = holder;
            }

            @Override
            public final void onClick(View view) {
                SingleThemeSelector holder = this.holder;
                holder.activity.singleThemeView.setVisibility(View.GONE);
                PreviewActivityVideoSlideshow.SlideshowTimer slideshowTimer = holder.activity.slideshowTimer;
                // The timer may be null. Only its stopped flag is set here.
                if (slideshowTimer != null) {
                    slideshowTimer.stopped = true;
                }
                // Closing without Apply: the pair preview took the slideshow's frames, so they are
                // made again, as Apply does.
                if (MyApplicationVideoSlideshow.restartFrames) {
                    holder.activity.rebuildPreview();
                }
            }
        }
