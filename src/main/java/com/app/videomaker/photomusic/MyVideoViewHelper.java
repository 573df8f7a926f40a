/*
 * VideoView that tells VideoPlayActivityGalleryvideo when playback starts or pauses. start calls
 * the activity's onPlaybackStarted and fades its play/pause overlay out over 500 ms. pause stops
 * the activity's periodic update runnable and fades the overlay back in. Any exception during this
 * work is shown as a toast instead of being thrown.
 */
package com.app.videomaker.photomusic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;
import android.widget.VideoView;

public class MyVideoViewHelper extends VideoView {
    /**
     * Cast to VideoPlayActivityGalleryvideo in start and pause, so only that activity should be
     * set here.
     */
    public PlayPauseListener playPauseListener;

    public interface PlayPauseListener {
    }

    @Override
    public void pause() {
        super.pause();
        PlayPauseListener listener = this.playPauseListener;
        if (listener != null) {
            VideoPlayActivityGalleryvideo activity = (VideoPlayActivityGalleryvideo) listener;
            try {
                // Removing the update runnable stops the activity's periodic updates while the
                // video is paused; this is skipped if either the handler or the runnable is null.
                if (!(activity.handler == null || activity.updateRunnable == null)) {
                    activity.handler.removeCallbacks(activity.updateRunnable);
                }
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(500);
                // With fill-after set, the overlay keeps its final alpha once the animation ends
                // instead of returning to its earlier state.
                alphaAnimation.setFillAfter(true);
                activity.playPauseView.startAnimation(alphaAnimation);
                // The listener is attached right after startAnimation; the animation begins on the
                // next draw, so it still receives the start and end callbacks.
                alphaAnimation.setAnimationListener(activity.new ShowAnimationListener());
            } catch (Exception e) {
                Toast.makeText(activity.getApplication(), activity.getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setOnPlayPauseListener(PlayPauseListener listener) {
        this.playPauseListener = listener;
    }

    @Override
    public void start() {
        super.start();
        PlayPauseListener listener = this.playPauseListener;
        if (listener != null) {
            VideoPlayActivityGalleryvideo activity = (VideoPlayActivityGalleryvideo) listener;
            try {
                // The activity is told about the start before the overlay fades out.
                activity.onPlaybackStarted();
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(500);
                alphaAnimation.setFillAfter(true);
                activity.playPauseView.startAnimation(alphaAnimation);
                alphaAnimation.setAnimationListener(activity.new HideAnimationListener());
            } catch (Exception e) {
                Toast.makeText(activity.getApplication(), activity.getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public MyVideoViewHelper(Context context) {
        super(context);
    }

    public MyVideoViewHelper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MyVideoViewHelper(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
