/*
 * On each click, the button's text is replaced with a fixed prefix followed by the current
 * System.currentTimeMillis() value.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.Button;

import com.app.videomaker.photomusic.MainProgressCreateVideoSlideshow;

import app.util.AppUtils;

/**
 * TimestampClickListener – shows the current time in milliseconds on the button.
 */
public class TimestampClickListener implements View.OnClickListener {

    public final Button button;

    public TimestampClickListener(MainProgressCreateVideoSlideshow activity, Button button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // The text is rebuilt on every click, so each click shows that click's own time; a click
        // at 5000 ms would show the prefix followed by "5000".
        button.setText(AppUtils.newBuilderWith("XOng + ")
                .append(System.currentTimeMillis())
                .toString());
    }
}
