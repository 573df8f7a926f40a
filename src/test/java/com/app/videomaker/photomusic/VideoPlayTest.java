/*
 * Checks the album-to-player path under Robolectric. A video written to appDir with MadeVideosTest
 * helpers is found by its path in the album list, and tapping its row starts the player with that
 * path in EXTRA_TEXT. The player is then built from that same intent and checked through its
 * shadow VideoView: it plays at once, hides the play control after a second, toggles between pause
 * and play on taps, and finishes on back.
 */
package com.app.videomaker.photomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.ui.AppFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    @Test
    public void playsTheVideoChosenInTheAlbum() throws Exception {
        File video = MadeVideosTest.makeVideo(new File(AppFileUtils.appDir, "NVideo_3.mp4"));
        // The album is opened on appDir, the folder the video was just written to, so its row can
        // be found by path.
        VideoAlbumActivityGalleryvideo album = MadeVideosTest.openAlbum(AppFileUtils.appDir);
        RecyclerView list = album.findViewById(R.id.rv_all_videos);
        MadeVideosTest.row(list, video.getAbsolutePath()).findViewById(R.id.list_item_video_clicker).performClick();
        Intent intent = shadowOf(album).getNextStartedActivity();
        assertEquals(video.getAbsolutePath(), intent.getStringExtra(Intent.EXTRA_TEXT));

        VideoPlayActivityGalleryvideo player = Robolectric.buildActivity(VideoPlayActivityGalleryvideo.class, intent).setup().get();
        ShadowVideoView videoView = shadowOf(player.videoView);
        assertEquals(video.getAbsolutePath(), videoView.getVideoPath());
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());
        // Advances the main looper clock one second so delayed posts run; the control must be
        // hidden by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, player.playPauseView.getVisibility());

        // A tap pauses and shows the play control again; a second tap plays on.
        player.findViewById(R.id.video_clicker).performClick();
        // After the pause tap, the same one-second wait must leave the control shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowVideoView.PAUSE, videoView.getCurrentVideoState());
        assertEquals(View.VISIBLE, player.playPauseView.getVisibility());
        player.findViewById(R.id.video_clicker).performClick();
        // Resuming is checked with no wait, so start() happens directly in the click.
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());

        player.findViewById(R.id.btnBack).performClick();
        assertTrue(player.isFinishing());
    }
}
