package app.slideshow.ui;

import android.content.Intent;
import android.view.View;

import com.app.videomaker.photomusic.VideoPlayActivityGalleryvideo;

/**
 * The position is fixed when the listener is created, not read at click time.
 */
public class VideoItemClickListener implements View.OnClickListener {
    public final VideoListAdapter2 adapter;
    public final int position;

    public VideoItemClickListener(VideoListAdapter2 adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        VideoListAdapter2 videoListAdapter2 = this.adapter;
        // lastPosition is stored before the lookup, so the adapter remembers which video was
        // opened last.
        videoListAdapter2.lastPosition = this.position;
        Intent intent = new Intent(videoListAdapter2.context, VideoPlayActivityGalleryvideo.class);
        // The full path travels as EXTRA_TEXT.
        intent.putExtra("android.intent.extra.TEXT", videoListAdapter2.videos.get(videoListAdapter2.lastPosition).videoFullPath);
        videoListAdapter2.context.startActivity(intent);
    }
}
