/*
 * Click handler for one tile of TemplateGridAdapter: it starts the template list activity from the
 * adapter's activity and passes the tile's position as the int extra position.
 */
package app.slideshow.ui;

import android.content.Intent;
import android.view.View;

import com.app.videomaker.photomusic.VideoListActivityVideoTemplate;

/**
 * Opens the swipe preview at the tapped tile.
 */
public final class VideoThumbClickListener implements View.OnClickListener {
    public final TemplateGridAdapter adapter;
    /**
     * Fixed at construction; a rebound tile needs a new listener to report its new place.
     */
    public final int position;

    public VideoThumbClickListener(TemplateGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, VideoListActivityVideoTemplate.class);
        intent.putExtra("position", position);
        adapter.activity.startActivity(intent);
    }
}
