/*
 * Opens the gallery video at one list position in the player screen. The position is fixed when
 * the listener is made and stored on the adapter as lastPosition on click. The video's full path
 * goes to the player in the EXTRA_TEXT slot.
 */
package app.slideshow.ui;

import android.content.Intent;
import android.view.View;

import com.app.videomaker.photomusic.VideoPlayActivityGalleryvideo;

public class VideoItemClickListener implements View.OnClickListener {
    public final GalleryVideoAdapter adapter;
    public final int position;

    public VideoItemClickListener(GalleryVideoAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        GalleryVideoAdapter galleryAdapter = this.adapter;
        // The adapter keeps the last clicked position, and the path is read back through it.
        galleryAdapter.lastPosition = this.position;
        Intent intent = new Intent(galleryAdapter.context, VideoPlayActivityGalleryvideo.class);
        // The player must read the path from the same key, Intent.EXTRA_TEXT.
        intent.putExtra("android.intent.extra.TEXT", galleryAdapter.videos.get(galleryAdapter.lastPosition).videoFullPath);
        galleryAdapter.context.startActivity(intent);
    }
}
