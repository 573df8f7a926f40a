/*
 * Plays a rendered video from the "filepath" intent extra in ExoPlayer and lets the user replace
 * its sound with a music file picked in the sound cutter. That music plays in a separate
 * MediaPlayer, and the video's own volume is set to zero while the music runs. onStart prepares
 * the music, builds the video player and pauses it, and onStop releases both. The play button,
 * single taps on the video and the end-of-video event keep the two players in step through
 * hasPlaybackEnded, playbackActive and musicPlayer. Starting the music also shows the waveform
 * panel, drives its playback marker from redraws and decodes the file on a background thread.
 */
package com.app.videomaker.photomusic;

import app.util.SharedHelpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.ui.AdManager;
import app.slideshow.ui.BackClickListener;
import app.slideshow.ui.ChangeMusicClickListener;
import app.slideshow.ui.ShowFadePanelClickListener;
import app.slideshow.ui.RetryVideoClickListener;
import app.slideshow.ui.SaveVideoClickListener;
import app.slideshow.ui.ChangeMusicSoundLoader;
import app.slideshow.ui.DismissDialogClickListener;
import app.slideshow.ui.VideoChangeFadeInListener;
import app.slideshow.ui.VideoChangeFadeOutListener;
import app.slideshow.ui.HideMusicPanelListener;
import app.slideshow.ui.HideOverlayClickListener;
import app.slideshow.ui.CloseFadePanelClickListener;
import app.slideshow.ui.MediaReader;
import app.slideshow.ui.CancelSavingClickListener;
import app.slideshow.ui.OpenSoundCutterClickListener;
import app.slideshow.ui.RemoveMusicDialogClickListener;
import app.slideshow.ui.StopMusicClickListener;
import app.slideshow.ui.VideoChangeHideClickListener;
import app.slideshow.ui.VideoChangeMusicListener;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.DefaultRenderersFactory;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.util.ArrayList;

public class VideoChangeMusicActivity extends AppCompatActivity {

    public static final int PLAYBACK_OFFSET;
    public static int initialIndex;

    static {
        PLAYBACK_OFFSET = 0;
    }

    /**
     * Set true by startPlaybackTracking and false in onStop. SoundLoadThread posts its result to
     * the UI only while this is true, so a decode that finishes after the screen stops changes
     * nothing on screen.
     */
    public boolean isActive;
    /**
     * True while music playback should move the waveform marker. onWaveformDraw reads the music
     * position only when this is set, and pausePlayback clears it.
     */
    public boolean playbackActive;
    /**
     * Reset to the wall-clock time on each startPlaybackTracking call.
     */
    public long startTimeMillis;
    /**
     * The empty string means no music has been chosen. Every music branch tests this with
     * equalsIgnoreCase("") before touching musicPlayer.
     */
    public String musicPath = "";
    public float displayDensity;
    public WaveformViewSoundCutter waveformView;
    public int waveformWidth;
    public TextView seekbarVolumeText;
    public TextView valueText;
    /**
     * Seek bar progress, shown as text in two places and divided by 100 into
     * Constantv2.volumeMusicBackground. It starts at 100, which is full volume.
     */
    public int volumeLevel = 100;
    public Switch fadeInSwitch;
    public Switch fadeOutSwitch;
    public RelativeLayout volumeControlView;
    public RelativeLayout fadeControlView;
    /**
     * Music position in milliseconds at which a waveform redraw pauses playback.
     * startPlaybackTracking sets it to Constantv2.durationVideo + 100.
     */
    public int endPosition = 0;
    public SeekBar volumeSeekBar;

    public RelativeLayout waveSoundRoot;
    /**
     * Main-looper handler, created again on every startPlaybackTracking call. SoundLoadThread uses
     * it to hand its result back to the UI thread.
     */
    public Handler uiHandler;

    /**
     * Decoded music, written by SoundLoadThread off the UI thread. It stays null if decoding
     * returns nothing or throws.
     */
    public MediaReader soundFile;
    /**
     * Null until prepareMusic succeeds, and set back to null when prepare fails. Every playback
     * path checks it before calling start or pause.
     */
    public MediaPlayer musicPlayer = null;

    public AdManager adController;
    public MyApplicationVideoSlideshow slideshowApp;
    public SimpleExoPlayer exoPlayer;
    public Activity activity;
    public ProgressBar exoProgressBar;
    /**
     * Set when ExoPlayer reaches STATE_ENDED and cleared by the play button, which then restarts
     * the video and the music from zero.
     */
    public boolean hasPlaybackEnded = false;
    public LinearLayout tryAgainLayout;
    public TextView tryAgainButton;
    public ImageView saveVideoButton;
    /**
     * Video location from the launching intent; setupExoPlayer parses it as a Uri.
     */
    public String filePath;

    public RecyclerView numberImageList;

    public PlayerView playerView;

    public View videoControlButton;

    public LinearLayout removeWatermarkView;

    public ProgressBar downloadProgressBar;

    /**
     * This field, along with durationValue, imageList, the three ffCmd fields, picturePath,
     * optVideo and videoResolution, goes through onSaveInstanceState and onRestoreInstanceState as
     * strings.
     */
    public String colorKeyRandom;

    public String durationValue;

    public String imageList;

    public String ffCmd;

    public String ffCmdVideo;

    public String ffCmdUser;

    public String picturePath;

    public Dialog downloadDialog;

    public String optVideo;

    public String videoResolution;

    public String lastSavedPath = "";

    // Decodes the selected music file in the background and notifies the UI thread when done.
    public class SoundLoadThread extends Thread {
        /**
         * Reference to the enclosing activity kept on the thread object. ChangeMusicSoundLoader is
         * given the thread itself.
         */
        public final VideoChangeMusicActivity activity = VideoChangeMusicActivity.this;

        SoundLoadThread() {
        }

        @Override
        public void run() {
            try {
                VideoChangeMusicActivity videoChangeMusicActivity = VideoChangeMusicActivity.this;
                // progressCallback is assigned in startPlaybackTracking just before this thread is
                // started, so the reader receives that callback.
                videoChangeMusicActivity.soundFile = MediaReader.open(videoChangeMusicActivity.musicPath, VideoChangeMusicActivity.this.progressCallback);
                // A null result posts nothing. A non-null result is posted only while the activity
                // is still marked active.
                if (VideoChangeMusicActivity.this.soundFile != null) {
                    if (VideoChangeMusicActivity.this.isActive) {
                        VideoChangeMusicActivity.this.uiHandler.post(new ChangeMusicSoundLoader(this));
                    }
                    return;
                }
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                e2.toString();
                return;
            }
        }
    }

    /**
     * Stops only the video. musicPlayer is not touched here; onPause and onStart both call this.
     */
    public void pauseExoPlayer() {
        this.exoPlayer.setPlayWhenReady(false);
        this.exoPlayer.getPlaybackState();
    }

    /**
     * Has no body; onWaveformDraw calls it after each marker update.
     */
    public final void refreshWaveformPlayback() {
    }


    /**
     * With no music chosen this does nothing and musicPlayer keeps its current value. Each call
     * releases the old player and builds a new MediaPlayer from musicPath.
     */
    public final void prepareMusic() {
        if (!this.musicPath.equalsIgnoreCase("")) {
            try {
                // The previous player is released before being replaced, so each prepare holds
                // only one MediaPlayer.
                if (this.musicPlayer != null) {
                    this.musicPlayer.release();
                }
                this.musicPlayer = new MediaPlayer();
                this.musicPlayer.setDataSource(this.musicPath);
                this.musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.musicPlayer.prepare();
                // Volume comes from the value the seek bar stores, so a new player keeps the
                // chosen level. Example: seek bar at 40 gives 0.4 on both channels.
                this.musicPlayer.setVolume(Constantv2.volumeMusicBackground, Constantv2.volumeMusicBackground);
                // The player is prepared but not started here. Tracking attaches the completion
                // and waveform listeners and starts decoding.
                startPlaybackTracking();
            } catch (Exception e2) {
                StringBuilder sb = new StringBuilder();
                sb.append("Play Failed: ");
                sb.append(e2);
                // The failed player is released and the field nulled, so later null checks skip
                // music. Clearing playbackActive keeps the waveform marker still.
                this.musicPlayer.release();
                this.musicPlayer = null;
                this.playbackActive = false;
            }
        }
    }

    /**
     * Builds a new ExoPlayer on every call. onStart calls this each time the screen starts, and
     * onStop or onNewIntent releases it.
     */
    public void setupExoPlayer() {
        this.exoPlayer = SharedHelpers.createPlayer(this.activity, new DefaultRenderersFactory(getApplicationContext()), new DefaultTrackSelector());
        this.playerView.setPlayer(this.exoPlayer);

        // Built only while SharedHelpers.musicScreenCache is null. Later calls reuse the instance stored there instead of
        // building another one over the same exoCache directory.
        if (SharedHelpers.musicScreenCache == null) {
            // 1073741824 bytes is 1 GiB; least recently used entries are evicted past that size.
            SharedHelpers.musicScreenCache = new SimpleCache(new File(getCacheDir(), "exoCache"), new LeastRecentlyUsedCacheEvictor(1073741824L), null, null, false, true);
        }
        // Reads go through the shared cache and fall back to the default data source, which sends
        // the given user agent string. The flags value is 0.
        CacheDataSourceFactory dataSourceFactory = new CacheDataSourceFactory(SharedHelpers.musicScreenCache, new DefaultDataSourceFactory(this.activity, "MyVideoMakerApplication"), 0);
        try {
            // Both reset flags are true, so playback starts from the beginning with fresh state.
            this.exoPlayer.prepare(new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(Uri.parse(this.filePath)), true, true);
            this.exoPlayer.setPlayWhenReady(true);
            // Repeat is off so that STATE_ENDED is reached, which the listener below relies on to
            // rewind the music.
            this.exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
            float f2 = this.exoPlayer.getVolume();
            this.playerView.hideController();
            // The listener returns true for every touch, so the gesture detector alone decides
            // what taps and swipes do on the video.
            this.playerView.setOnTouchListener(new View.OnTouchListener() {
                public GestureDetector gestureDetector = new GestureDetector(VideoChangeMusicActivity.this.activity, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent motionEvent) {
                        // A double tap only resumes; it never pauses.
                        if (!VideoChangeMusicActivity.this.exoPlayer.getPlayWhenReady()) {
                            VideoChangeMusicActivity.this.exoPlayer.setPlayWhenReady(true);
                        }
                        return super.onDoubleTap(motionEvent);
                    }

                    @Override
                    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f2, float f3) {
                        super.onFling(motionEvent, motionEvent2, f2, f3);
                        // x is start minus end, so a right-to-left swipe is positive. Example:
                        // from 600 to 300 gives x = 300, inside the open range 100 to 1000, so
                        // back is pressed. A 50-pixel swipe does nothing.
                        float x = motionEvent.getX() - motionEvent2.getX();
                        float abs = Math.abs(x);
                        if (abs > 100.0f && abs < 1000.0f && x > 0.0f) {
                            VideoChangeMusicActivity.this.onBackPressed();
                        }
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent motionEvent) {
                        super.onSingleTapUp(motionEvent);
                        // A single tap toggles play and pause. When music is chosen and prepared,
                        // the music follows the video and the video's own sound stays at zero.
                        if (!VideoChangeMusicActivity.this.exoPlayer.getPlayWhenReady()) {
                            VideoChangeMusicActivity.this.exoPlayer.setPlayWhenReady(true);
                            if (!VideoChangeMusicActivity.this.musicPath.equalsIgnoreCase("")) {
                                VideoChangeMusicActivity videoChangeMusicActivity = VideoChangeMusicActivity.this;
                                if (videoChangeMusicActivity.musicPlayer != null) {
                                    videoChangeMusicActivity.exoPlayer.setVolume(0.0f);
                                    VideoChangeMusicActivity videoChangeMusicActivity2 = VideoChangeMusicActivity.this;
                                    videoChangeMusicActivity2.musicPlayer.start();
                                    videoChangeMusicActivity2.playbackActive = true;
                                    // Each resume calls startPlaybackTracking again, which
                                    // installs new listeners and starts another decode of the same
                                    // file.
                                    videoChangeMusicActivity2.startPlaybackTracking();
                                }
                            }
                        } else {
                            VideoChangeMusicActivity.this.exoPlayer.setPlayWhenReady(false);
                            if (!VideoChangeMusicActivity.this.musicPath.equalsIgnoreCase("")) {
                                VideoChangeMusicActivity videoChangeMusicActivity3 = VideoChangeMusicActivity.this;
                                if (videoChangeMusicActivity3.musicPlayer != null) {
                                    videoChangeMusicActivity3.exoPlayer.setVolume(0.0f);
                                    VideoChangeMusicActivity videoChangeMusicActivity4 = VideoChangeMusicActivity.this;
                                    videoChangeMusicActivity4.musicPlayer.pause();
                                }
                            }
                        }
                        return true;
                    }
                });

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    this.gestureDetector.onTouchEvent(motionEvent);
                    return true;
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
            StringBuilder sb = new StringBuilder();
            sb.append("Exception: ");
            sb.append(e2);
        }
        Player.EventListener playerListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Once ready, the video length is stored with 100 ms added. Example: 12000 ms
                // becomes 12100.
                if (playbackState == Player.STATE_READY) {
                    Constantv2.durationVideo = ((int) VideoChangeMusicActivity.this.exoPlayer.getDuration()) + 100;
                }
                // The progress bar is shown only while buffering.
                VideoChangeMusicActivity.this.exoProgressBar.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.INVISIBLE);
                // The end sets hasPlaybackEnded and rewinds the music. The play button then takes
                // its restart branch.
                if (playbackState == Player.STATE_ENDED) {
                    VideoChangeMusicActivity.this.hasPlaybackEnded = true;
                    if (VideoChangeMusicActivity.this.musicPlayer != null) {
                        // The music is paused only if it is playing, and then always rewound to
                        // zero so the next start lines up with the restarted video.
                        if (VideoChangeMusicActivity.this.musicPlayer.isPlaying()) {
                            VideoChangeMusicActivity.this.musicPlayer.pause();
                        }
                        VideoChangeMusicActivity.this.musicPlayer.seekTo(0);
                    }
                }
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onPlayerError(ExoPlaybackException exoPlaybackException) {
                // Only errors whose message contains "Unable to connect" show the try-again
                // layout. Other errors change nothing on screen.
                if (exoPlaybackException != null && exoPlaybackException.getMessage() != null && exoPlaybackException.getMessage().contains("Unable to connect")) {
                    VideoChangeMusicActivity.this.playerView.hideController();
                    VideoChangeMusicActivity.this.tryAgainLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTimelineChanged(Timeline newTimeline, int i2) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray selectedTracks) {
            }

            @Override
            public void onIsPlayingChanged(boolean z) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters newParameters) {
            }

            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onPositionDiscontinuity(int i2) {
                Player.EventListener.super.onPositionDiscontinuity(i2);
            }

            @Override
            public void onLoadingChanged(boolean z) {
            }

            @Override
            public void onRepeatModeChanged(int i2) {
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int i2) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean z) {
                Player.EventListener.super.onShuffleModeEnabledChanged(z);
            }

            @Override
            public void onTimelineChanged(Timeline newTimeline, Object obj, int i2) {
            }
        };
        this.exoPlayer.addListener(playerListener);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // String.valueOf turns a null field into the text "null". Example: if imageList is null,
        // "null" is saved and restored as a four-letter string, not as null. total_image is always
        // "0".
        bundle.putString("total_image", String.valueOf(0));
        bundle.putString("image_list", String.valueOf(this.imageList));
        bundle.putString("video_resolution", String.valueOf(this.videoResolution));
        bundle.putString("image_ratio", "null");
        bundle.putString("colorkey_rand", String.valueOf(this.colorKeyRandom));
        bundle.putString("duration", String.valueOf(this.durationValue));
        bundle.putString("ff_cmd", String.valueOf(this.ffCmd));
        bundle.putString("ff_cmd_video", String.valueOf(this.ffCmdVideo));
        bundle.putString("ff_cmd_user", String.valueOf(this.ffCmdUser));
        bundle.putString("picturePath", String.valueOf(this.picturePath));
        bundle.putString("opt_video", String.valueOf(this.optVideo));
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        this.imageList = bundle.getString("image_list");
        this.videoResolution = bundle.getString("video_resolution");
        this.colorKeyRandom = bundle.getString("colorkey_rand");
        this.durationValue = bundle.getString("duration");
        this.ffCmd = bundle.getString("ff_cmd");
        this.ffCmdVideo = bundle.getString("ff_cmd_video");
        this.ffCmdUser = bundle.getString("ff_cmd_user");
        this.picturePath = bundle.getString("picturePath");
        this.optVideo = bundle.getString("opt_video");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the video only; the music player keeps whatever state it had.
        pauseExoPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The old player is released here, and the next onStart builds a new one.
        this.exoPlayer.release();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The title and fullscreen flags are set before setContentView, which the window feature
        // request needs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_01);
        this.activity = this;
        this.slideshowApp = MyApplicationVideoSlideshow.instance;

        adController=new AdManager(this);
        adController.loadAppnextInterstitial();
        adController.loadRewardedVideo();
        this.waveSoundRoot = findViewById(R.id.rootWaveSoundBg);
        // The waveform panel stays hidden until startPlaybackTracking shows it.
        this.waveSoundRoot.setVisibility(View.GONE);
        this.waveformView = findViewById(R.id.waveform);
        this.playerView = findViewById(R.id.exo_player);
        ((TextView) findViewById(R.id.tvEditor)).setText(getString(R.string.extra_change_music_video));
        this.tryAgainLayout = findViewById(R.id.layout_try_again);
        this.exoProgressBar = findViewById(R.id.progressBar_exoplayer);
        this.tryAgainButton = findViewById(R.id.btn_try_again);
        this.saveVideoButton = findViewById(R.id.save_video);
        this.numberImageList = (RecyclerView) findViewById(R.id.rv_numberimg);
        this.numberImageList.setVisibility(View.GONE);
        this.videoControlButton = findViewById(R.id.buttonVideoControl);
        this.removeWatermarkView = findViewById(R.id.viewRemoveWatermark);
        this.removeWatermarkView.setVisibility(View.GONE);
        this.downloadDialog = new Dialog(this);
        // Read once at creation; a later intent does not replace it.
        this.filePath = getIntent().getStringExtra("filepath");

        new ArrayList();
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));

        this.downloadDialog = new Dialog(this);
        // The dialog is made full screen, with a transparent background, and cannot be dismissed
        // by back or by touching outside it.
        this.downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.downloadDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.downloadDialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_0222);
        this.downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.downloadDialog.setCanceledOnTouchOutside(false);
        this.downloadDialog.setCancelable(false);
        this.downloadProgressBar = this.downloadDialog.findViewById(R.id.progress_download_video);
        this.downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.downloadProgressBar.setProgress(0);
        FrameLayout frameLayout = (FrameLayout) this.downloadDialog.findViewById(R.id.adsContainer);
        frameLayout.setVisibility(View.GONE);
        CardView cardView = (CardView) this.downloadDialog.findViewById(R.id.ll_cancel_download);
        cardView.setVisibility(View.GONE);
        ((TextView) this.downloadDialog.findViewById(R.id.tv_title)).setText(getString(R.string.crafting));
        ((TextView) this.downloadDialog.findViewById(R.id.tvDownloading)).setText(getString(R.string.crafting1));
        cardView.setOnClickListener(new CancelSavingClickListener(this));
        this.saveVideoButton.setOnClickListener(new SaveVideoClickListener(this));
        this.tryAgainButton.setOnClickListener(new RetryVideoClickListener(this));
        this.volumeControlView = findViewById(R.id.viewVolumeSoundControl);
        this.volumeControlView.setVisibility(View.GONE);
        this.volumeControlView.setOnClickListener(new HideMusicPanelListener(this));
        this.fadeControlView = findViewById(R.id.viewFadeSoundControl);
        this.fadeControlView.setVisibility(View.GONE);
        this.fadeControlView.setOnClickListener(new VideoChangeHideClickListener(this));
        findViewById(R.id.btn_changeMusic).setOnClickListener(new OpenSoundCutterClickListener(this));
        findViewById(R.id.btnCloseVolumeSoundControl).setOnClickListener(new HideOverlayClickListener(this));
        findViewById(R.id.btnCloseFadeSoundControl).setOnClickListener(new CloseFadePanelClickListener(this));
        findViewById(R.id.btn_Volume_music).setOnClickListener(new ChangeMusicClickListener(this));
        findViewById(R.id.btn_fade_music).setOnClickListener(new ShowFadePanelClickListener(this));
        findViewById(R.id.btn_remove_music).setOnClickListener(new RemoveMusicDialogClickListener(this));
        this.fadeInSwitch = findViewById(R.id.switchFadeIn);
        this.fadeInSwitch.setOnClickListener(new VideoChangeFadeInListener(this));
        this.fadeOutSwitch = findViewById(R.id.switchFadeOut);
        this.fadeOutSwitch.setOnClickListener(new VideoChangeFadeOutListener(this));
        this.valueText = findViewById(R.id.tvValueShow);
        // The value text, the second label and the seek bar all start from volumeLevel, so they
        // show the same number.
        this.valueText.setText("" + this.volumeLevel);
        this.seekbarVolumeText = findViewById(R.id.tvSeekbarVolume);
        this.seekbarVolumeText.setText("" + this.volumeLevel);
        this.volumeSeekBar = findViewById(R.id.seekbarValue);
        this.volumeSeekBar.setProgress(this.volumeLevel);
        this.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i2, boolean z) {
                // Example: progress 40 stores 0.4 in Constantv2.volumeMusicBackground, updates
                // both labels to 40 and applies 0.4 to a live player right away.
                Constantv2.volumeMusicBackground = ((float) i2) / 100.0f;
                VideoChangeMusicActivity.this.volumeLevel = i2;
                VideoChangeMusicActivity.this.seekbarVolumeText.setText("" + VideoChangeMusicActivity.this.volumeLevel);
                VideoChangeMusicActivity.this.valueText.setText("" + VideoChangeMusicActivity.this.volumeLevel);
                if (VideoChangeMusicActivity.this.musicPlayer != null) {
                    VideoChangeMusicActivity.this.musicPlayer.setVolume(Constantv2.volumeMusicBackground, Constantv2.volumeMusicBackground);
                }
            }
        });
        // Three cases: after the end it restarts both from zero, when paused it resumes, and when
        // playing it pauses.
        this.videoControlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the end state the music player is rebuilt through prepareMusic.
                if (VideoChangeMusicActivity.this.hasPlaybackEnded) {
                    VideoChangeMusicActivity videoChangeMusicActivity = VideoChangeMusicActivity.this;
                    videoChangeMusicActivity.hasPlaybackEnded = false;
                    // playWhenReady is left as it was when the video ended, so seeking to zero is
                    // enough for the video to run again.
                    videoChangeMusicActivity.exoPlayer.seekTo(0L);
                    // The music player is rebuilt here instead of being resumed. If prepare fails,
                    // musicPlayer is null and the start below does nothing.
                    VideoChangeMusicActivity.this.prepareMusic();
                    VideoChangeMusicActivity.startMusicPlayback(VideoChangeMusicActivity.this);
                } else if (!VideoChangeMusicActivity.this.exoPlayer.getPlayWhenReady()) {
                    VideoChangeMusicActivity.this.exoPlayer.setPlayWhenReady(true);
                    // Music starts only when a path is chosen and a player exists; otherwise only
                    // the video resumes with its own sound.
                    if (!VideoChangeMusicActivity.this.musicPath.equalsIgnoreCase("") && VideoChangeMusicActivity.this.musicPlayer != null) {
                        VideoChangeMusicActivity.this.exoPlayer.setVolume(0.0f);
                        VideoChangeMusicActivity.startMusicPlayback(VideoChangeMusicActivity.this);
                    }
                } else {
                    VideoChangeMusicActivity.this.exoPlayer.setPlayWhenReady(false);
                    if (!VideoChangeMusicActivity.this.musicPath.equalsIgnoreCase("") && VideoChangeMusicActivity.this.musicPlayer != null) {
                        VideoChangeMusicActivity.this.exoPlayer.setVolume(0.0f);
                        VideoChangeMusicActivity.this.musicPlayer.pause();
                    }
                }
            }
        });
    }

    /**
     * Starts the music and begins tracking, or does nothing when no player was prepared.
     */
    public static void startMusicPlayback(VideoChangeMusicActivity videoChangeMusicActivity) {
        if (videoChangeMusicActivity.musicPlayer != null) {
            videoChangeMusicActivity.musicPlayer.start();
            videoChangeMusicActivity.playbackActive = true;
            videoChangeMusicActivity.startPlaybackTracking();
        }
    }

    /**
     * Needs a non-null musicPlayer, which is used below without a check. All callers in this class
     * reach it only after a successful prepare or a null check.
     */
    public final void startPlaybackTracking() {
        this.waveSoundRoot.setVisibility(View.VISIBLE);
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.isActive = true;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.displayDensity = displayMetrics.density;
        this.startTimeMillis = System.currentTimeMillis();
        // Example: a 12000 ms video gives durationVideo 12100, so endPosition becomes 12200.
        this.endPosition = Constantv2.durationVideo + 100;

        this.musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public synchronized void onCompletion(MediaPlayer mediaPlayer) {
                // When the music runs out, both the video and the music tracking stop.
                VideoChangeMusicActivity.this.pausePlayback();
            }
        });
        this.waveformView.setListener(new WaveformViewSoundCutter.WaveformListener() {
            @Override
            public void onWaveformTouchEnd() {
            }

            @Override
            public void onWaveformTouchStart(float f2) {
            }

            @Override
            public void onWaveformFling(float f2) {
            }

            @Override
            public void onWaveformTouchMove(float f2) {
            }

            @Override
            public void onWaveformDraw() {
                // Each redraw while playbackActive reads the music position, moves the marker to
                // that position in pixels, pauses at endPosition and asks for another draw. This
                // keeps the marker moving without a timer.
                VideoChangeMusicActivity.this.waveformWidth = VideoChangeMusicActivity.this.waveformView.getMeasuredWidth();
                VideoChangeMusicActivity videoChangeMusicActivity = VideoChangeMusicActivity.this;
                if (videoChangeMusicActivity.playbackActive) {
                    // Locks on the activity while reading the position and updating the marker.
                    synchronized (VideoChangeMusicActivity.this) {
                        int currentPosition = VideoChangeMusicActivity.this.musicPlayer.getCurrentPosition();
                        VideoChangeMusicActivity.this.waveformView.setPlayback(VideoChangeMusicActivity.this.waveformView.millisecsToPixels(currentPosition));
                        VideoChangeMusicActivity.this.refreshWaveformPlayback();
                        // Example: with endPosition 12200, a position of 12210 pauses both players
                        // and clears playbackActive, so later redraws leave the marker in place.
                        if (currentPosition >= VideoChangeMusicActivity.this.endPosition) {
                            VideoChangeMusicActivity.this.pausePlayback();
                        }
                        VideoChangeMusicActivity.this.waveformView.invalidate();
                    }
                }
            }
        });
        // Assigned before the thread starts, because SoundLoadThread reads this field when it
        // opens the file.
        this.progressCallback = new VideoChangeMusicListener(this);

        new SoundLoadThread().start();
    }

    /**
     * Decode progress callback handed to MediaReader.open. It is replaced on every tracking start.
     */
    private MediaReader.ProgressCallback progressCallback;

    /**
     * Stops the video and the playing music and clears playbackActive, which stops the marker. Any
     * exception is printed and swallowed.
     */
    public final void pausePlayback() {
        try {
            if (this.exoPlayer != null) {
                this.exoPlayer.setPlayWhenReady(false);
            }
            if (!this.musicPath.equalsIgnoreCase("") && this.musicPlayer != null && this.musicPlayer.isPlaying()) {
                this.musicPlayer.pause();
            }
            if (this.waveformView != null) {
                this.playbackActive = false;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // A back press first closes any open panel, both at once if both are open, and goes no
        // further.
        if (this.volumeControlView.getVisibility() == View.VISIBLE || this.fadeControlView.getVisibility() == View.VISIBLE) {
            if (this.volumeControlView.getVisibility() == View.VISIBLE) {
                this.volumeControlView.setVisibility(View.GONE);
            }
            if (this.fadeControlView.getVisibility() == View.VISIBLE) {
                this.fadeControlView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        // With no panel open, a back press asks for confirmation. Keep only dismisses the dialog,
        // and discard hands control to StopMusicClickListener.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_02);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.findViewById(R.id.tv_keep).setOnClickListener(new DismissDialogClickListener(dialog));

        dialog.findViewById(R.id.tv_discard).setOnClickListener(new StopMusicClickListener(this, dialog));
        dialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);


        // Acts only on the cutter's music result with the chosen music present. Other results leave
        // the current music unchanged.
        if (resultCode == MainSongEditSoundCutter.RESULT_MUSIC && MyApplicationVideoSlideshow.selectedVideoItem != null) {
            Toast.makeText(this.activity, "Change Mp3 Done", Toast.LENGTH_SHORT).show();
            // The chosen music's path comes from the shared selected item, not from the result
            // intent.
            this.musicPath = MyApplicationVideoSlideshow.selectedVideoItem.filePath;
            String str = this.musicPath;
            ((TextView) findViewById(R.id.tv_title_music_background)).setText(str.substring(str.lastIndexOf("/") + 1));
            // The video is muted and rewound so that the new music starts in step with it.
            this.exoPlayer.setVolume(0.0f);
            this.exoPlayer.seekTo(0L);
            this.playbackActive = true;
            // playbackActive is set before the new player exists, so the first redraw after
            // prepare tracks it at once; a failed prepare clears it again.
            prepareMusic();
        }
    }

    /**
     * Order: prepare the music, build the video player, which is set to play when ready, then
     * pause it at once so the screen opens paused. With no music chosen, prepareMusic does
     * nothing.
     */
    @Override
    public void onStart() {
        super.onStart();
        prepareMusic();
        setupExoPlayer();
        pauseExoPlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both players are released whenever the screen is no longer visible. Clearing isActive
        // stops a decode that is still running from posting to the UI.
        this.exoPlayer.release();
        this.isActive = false;
        MediaPlayer mediaPlayer = this.musicPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
