/*
 * Plays one video file and keeps a seek bar and a time label in step with it. onCreate wires the
 * views, registers this activity as the play/pause listener and then starts playback. Each start
 * calls onPlaybackStarted, which begins a self-rescheduling update on the main-thread Handler.
 * onPause pauses playback, and onDestroy removes the update from the Handler. The two inner
 * listeners fade the play/pause control in and out.
 */
package com.app.videomaker.photomusic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.slideshow.ui.VideoPlayBackClickListener;
import app.slideshow.ui.AppFileUtils;

import java.io.File;

/**
 * Plays the video whose path comes in android.intent.extra.TEXT (from the video lists, after a
 * render, after a music change and from the "video created" notification). A tap on the video
 * toggles play and pause; MyVideoViewHelper fades playPauseView with the two listeners below.
 */
public class VideoPlayActivityGalleryvideo extends AppCompatActivity implements MyVideoViewHelper.PlayPauseListener {
    /**
     * Created on the thread that builds the activity, normally the main thread, so the update
     * runnable can touch views directly.
     */
    public Handler handler = new Handler();
    /**
     * Re-posts itself every 100 ms and keeps running until it is removed from handler.
     */
    public Runnable updateRunnable;
    public View playPauseView;
    public MyVideoViewHelper videoView;
    public SeekBar seekBar;
    public TextView timeView;
    public String videoPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_video_play);
        videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);

        videoView = findViewById(R.id.videoView);
        playPauseView = findViewById(R.id.ivPlayPause);
        seekBar = findViewById(R.id.sbPlayTime);
        timeView = findViewById(R.id.tvTime);
        ((TextView) findViewById(R.id.titleBar)).setText(new File(videoPath).getName());
        findViewById(R.id.btnBack).setOnClickListener(new VideoPlayBackClickListener(this));

        updateRunnable = new Runnable() {
            @Override
            public void run() {
                // The maximum is set again on every tick, so the bar picks up the duration
                // whenever the view reports it.
                seekBar.setMax(videoView.getDuration());
                seekBar.setProgress(videoView.getCurrentPosition());
                // Shows position and length in the form "current / total", both in milliseconds
                // passed through AppFileUtils.formatDuration.
                timeView.setText(AppFileUtils.formatDuration(videoView.getCurrentPosition()) + " / " + AppFileUtils.formatDuration(videoView.getDuration()));
                // 100 ms gives about ten updates per second for the bar and the label.
                handler.postDelayed(this, 100);
            }
        };
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user seek. The runnable's own setProgress calls arrive with
                // fromUser false, so they never cause a seek.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        findViewById(R.id.video_clicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One tap area toggles between the two states based on the view's current playing
                // state.
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
        // At the end the control fades in again, as on a pause.
        videoView.setOnCompletionListener(mediaPlayer -> videoView.pause());

        // Registered before start() so that the very first start already reaches
        // onPlaybackStarted.
        videoView.setOnPlayPauseListener(this);
        videoView.setVideoPath(videoPath);
        videoView.start();
    }

    /**
     * Called by MyVideoViewHelper.start(); the seek bar and the time follow the playback until the
     * next pause.
     */
    public void onPlaybackStarted() {
        // Removing first means repeated starts keep a single update loop; without it, each start
        // would add another 100 ms chain.
        handler.removeCallbacks(updateRunnable);
        handler.post(updateRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses the video; it does not resume on its own when the screen
        // returns.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the update loop so the Handler no longer runs it after the activity is gone.
        handler.removeCallbacks(updateRunnable);
    }

    /**
     * Makes the control visible as the fade-in begins, so the animation is seen from its first
     * frame.
     */
    public class ShowAnimationListener implements Animation.AnimationListener {
        public void onAnimationStart(Animation animation) {
            playPauseView.setVisibility(View.VISIBLE);
        }

        public void onAnimationEnd(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * The control stays visible while fading out and is set INVISIBLE at the end, which keeps its
     * space in the layout instead of collapsing it.
     */
    public class HideAnimationListener implements Animation.AnimationListener {
        public void onAnimationStart(Animation animation) {
            playPauseView.setVisibility(View.VISIBLE);
        }

        public void onAnimationEnd(Animation animation) {
            playPauseView.setVisibility(View.INVISIBLE);
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }
}
