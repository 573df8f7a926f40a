/*
 * On click, this listener takes the video at the captured position in the adapter's videos list
 * and starts a VideoActionHandler with the adapter's activity and that video's file path.
 */
package app.slideshow.ui;

import android.view.View;

/**
 * ItemActionClickListener – starts a {@link VideoActionHandler} for the
 * item at the given position.
 */
public final class ItemActionClickListener implements View.OnClickListener {

    public final VideoListAdapter adapter;
    public final int position;

    public ItemActionClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        VideoListAdapter adapter = this.adapter;
        int position = this.position;
        // The position is fixed when the listener is built, so changes to the list before the
        // click shift which video it resolves to.
        new VideoActionHandler(adapter.activity, adapter.videos.get(position).filePath).start();
    }
}
