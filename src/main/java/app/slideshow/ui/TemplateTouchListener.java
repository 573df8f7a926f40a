/*
 * Feeds every touch on the view to a GestureDetector and always consumes it. A single tap resumes
 * a paused player or, while playing, schedules a pause 200 ms later. A leftward fling of moderate
 * length closes the screen through onBackPressed.
 */
package app.slideshow.ui;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.app.videomaker.photomusic.VideoListActivityVideoTemplate;

public class TemplateTouchListener implements View.OnTouchListener {
    
    public final VideoListActivityVideoTemplate activity;
    public GestureDetector gestureDetector;

    public TemplateTouchListener(VideoListActivityVideoTemplate activity) {
        this.activity = activity;
        this.gestureDetector = new GestureDetector(activity.activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                // A double tap resumes playback only if it is paused.
                if (!activity.player.getPlayWhenReady()) {
                    activity.player.setPlayWhenReady(true);
                }
                return super.onDoubleTap(motionEvent);
            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
                super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
                // x is start minus end, so a positive value means the finger moved left. A move
                // from 500 to 300 gives 200 and closes; moves of 80 px or 1200 px do not.
                float x = motionEvent.getX() - motionEvent2.getX();
                float abs = Math.abs(x);
                // A moderate fling towards the left closes the screen
                if (abs > 100.0f && abs < 1000.0f && x > 0.0f) {
                    activity.onBackPressed();
                }
                // Returns true whether or not the fling closed the screen.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                super.onSingleTapUp(motionEvent);
                if (!activity.player.getPlayWhenReady()) {
                    activity.player.setPlayWhenReady(true);
                } else {
                    // While playing, PausePlayerRunnable pauses on the main looper 200 ms after
                    // the tap.
                    new Handler(activity.getMainLooper()).postDelayed(new PausePlayerRunnable(TemplateTouchListener.this), 200L);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        // Returning true keeps the rest of each gesture coming to this view, which the detector
        // needs in order to recognise taps and flings.
        return true;
    }
}
