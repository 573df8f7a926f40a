/*
 * Runs a template editor screen. It reads a template description (python.json) from the project
 * folder named in the launching intent. It lets the user replace each template image through a
 * pick-then-crop round trip, and previews the project's output.mp4 in ExoPlayer while a separate
 * MediaPlayer plays optional background music and draws a live waveform. onStart builds both
 * players and leaves them paused, onStop releases them, and the play button and tap gestures keep
 * the two in step by muting the video whenever music is loaded. Export runs CommandBuildTask,
 * which turns the JSON into an ffmpeg argument list on a background thread and then starts FFmpeg
 * asynchronously from the main thread.
 */
package com.app.videomaker.photomusic;

import androidx.recyclerview.widget.DefaultItemAnimator;
import app.util.SharedHelpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.ui.IntentExtra;
import app.slideshow.ui.MessageHelper;
import app.slideshow.ui.AdManager;
import app.slideshow.ui.BackClickListener;
import app.slideshow.ui.CancelDialogClickListener;
import app.slideshow.ui.TemplateChangeMusicClickListener;
import app.slideshow.ui.HideFadeControlClickListener;
import app.slideshow.ui.HideViewClickListener;
import app.slideshow.ui.DiscardEditsClickListener;
import app.slideshow.ui.RenderProgressCallback;
import app.slideshow.ui.VideoExportCallback;
import app.slideshow.ui.FadeControlPanelClickListener;
import app.slideshow.ui.FadeInToggleListener;
import app.slideshow.ui.ShowFadeControlClickListener;
import app.slideshow.ui.FadeOutToggleListener;
import app.slideshow.ui.SlideshowAdapter;
import app.slideshow.ui.KeepEditingClickListener;
import app.slideshow.ui.MediaScanner;
import app.slideshow.ui.ProVersionStore;
import app.slideshow.ui.RemoveMusicClickListener;
import app.slideshow.ui.TemplateWatchClickListener;
import app.slideshow.ui.StartTemplateRenderClickListener;
import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.TemplateImage;
import app.slideshow.ui.TemplateInfo;
import app.slideshow.ui.RetryPlayerClickListener;
import app.slideshow.ui.VolumeControlPanelClickListener;
import app.slideshow.ui.ShowVolumeControlClickListener;
import app.slideshow.ui.MediaReader;
import app.slideshow.ui.WaveformLoadedRunnable;
import app.slideshow.ui.TemplateProgressListener;
import com.arthenica.mobileffmpeg.FFmpeg;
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
import com.theartofdev.edmodo.cropper.CropImage;

import com.arthenica.mobileffmpeg.Config;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoEditorActivityVideoTemplate extends AppCompatActivity {

    /**
     * Static so that CommandBuildTask can read it; it is set only after writeWatermarkGif has
     * copied a GIF successfully, and it becomes the last ffmpeg input ahead of the filter
     * arguments.
     */
    public static String watermarkPath;
    /**
     * Reset to true in onCreate and cleared only for pro users, so every new editor starts out
     * assuming the watermark is shown.
     */
    public static boolean showWatermark = true;
    public static boolean rewardAdShowing;
    public static String templateName;
    public Activity activity;
    public Context context;
    public View llPlayAndPause;
    public MediaReader waveformData;
    /**
     * Index into imageItems of the slot being replaced; onActivityResult reads it both for the
     * crop aspect ratio and to store the cropped file path.
     */
    public int selectedIndex = 0;
    /**
     * An empty string means no music is loaded; prepareMusic, pausePlayback and the play controls
     * all check for it before touching musicPlayer.
     */
    public String musicPath = "";
    public String colorkeyRand;
    public String ffCmd;
    public String ffCmdUser;
    public String ffCmdVideo;
    public String optVideo;
    public String picturePath;
    public MyApplicationVideoSlideshow app;
    public AdManager adManager;
    public SlideshowAdapter imageAdapter;
    public boolean isMusicPlaying;
    public TextView tryAgainButton;
    public ProgressBar downloadProgress;
    public ProgressBar exoProgressBar;
    public PlayerView playerView;
    public LinearLayout tryAgainLayout;
    public SimpleExoPlayer player;
    public RecyclerView imageRecycler;
    /**
     * ffmpeg arguments in order; CommandBuildTask rebuilds this list from scratch on every export.
     */
    public ArrayList<String> commandArgs;
    public View controlButton;
    public LinearLayout removeWatermarkLayout;
    public MediaPlayer musicPlayer = null;
    /**
     * One entry per element of the JSON "images" array, in the same order, so index i here matches
     * index i in the config when the command is built.
     */
    public ArrayList<TemplateImage> imageItems;
    /**
     * Parsed python.json. onCreate reads it once, and CommandBuildTask reads it again for the
     * prefixes and filter arrays.
     */
    public JSONObject config;
    /**
     * Absolute path of the file the latest export writes, filled in by CommandBuildTask.
     */
    public String outputPath = "";
    /**
     * Project folder from the "filepath" intent extra; python.json, output.mp4, the default images
     * and the static inputs are all resolved against it.
     */
    public String projectPath;
    public String[] commandsArray;
    public CommandBuildTask commandTask;
    public ImageView saveVideoButton;
    public RelativeLayout volumeControlLayout;
    public RelativeLayout fadeControlLayout;
    public TextView volumeLabel;
    public TextView volumeValueLabel;
    public SeekBar volumeSeekBar;
    public Switch fadeInSwitch;
    public Switch fadeOutSwitch;
    public int totalImages;
    public String imageList;
    public String videoResolution;
    public String imageRatio;
    /**
     * Kept as the raw JSON string; runFfmpeg refuses to start unless it parses as a double.
     */
    public String duration;
    public Dialog downloadDialog;
    /**
     * Set when ExoPlayer reaches STATE_ENDED; the play button then restarts from zero instead of
     * toggling.
     */
    public boolean playbackEnded = false;
    /**
     * Slider value in percent (0 to 100); the player volume is this divided by 100.
     */
    public int musicVolume = 100;
    /**
     * Music position in milliseconds past which the waveform draw loop pauses playback;
     * initWaveform sets it to Constantv2.durationVideo + 100.
     */
    public int durationLimit = 0;
    public RelativeLayout waveformLayout;
    public WaveformViewSoundCutter waveform;
    public int waveformWidth;
    /**
     * Set by initWaveform; the loader thread checks it before posting the loaded waveform to the
     * main thread.
     */
    public boolean isPrepared;
    public Handler mainHandler;
    public float density;
    public long startTime;

    /**
     * Does nothing when no MediaPlayer exists. Otherwise it marks music as playing and rebuilds
     * the waveform listeners, so the waveform draw loop starts moving the playback marker again.
     */
    public static void startMusicPlayer(VideoEditorActivityVideoTemplate videoEditorActivityVideoTemplate) {
        if (videoEditorActivityVideoTemplate.musicPlayer != null) {
            videoEditorActivityVideoTemplate.musicPlayer.start();
            videoEditorActivityVideoTemplate.isMusicPlaying = true;
            videoEditorActivityVideoTemplate.initWaveform();
        }
    }

    /**
     * Copies one of two raw GIF resources into outdir and publishes its path in watermarkPath.
     * require picks watermark_2 saved as watermark.gif; otherwise the watermark resource is saved
     * as non_watermark.gif. outdir is created first if needed, and the copy runs in 1024-byte
     * chunks until read returns -1. Any failure is only logged and leaves watermarkPath at its
     * previous value.
     */
    public void writeWatermarkGif(String outdir, boolean require) {
        if (require) {

            try {
                InputStream is = this.getResources().openRawResource(R.raw.watermark_2);
                File outFile = new File(outdir);
                outFile.mkdirs();
                FileOutputStream out = new FileOutputStream(outdir + "/watermark.gif");
                byte[] buffer = new byte[1024];
                int length;
                try {
                    while ((length = is.read(buffer)) > 0) {
                        out.write(buffer, 0, length);
                    }
                } finally {
                    is.close();
                    out.close();
                }
                // Assigned only after both streams are closed, so a failed copy never points
                // ffmpeg at a partial file.
                watermarkPath = outdir + "/watermark.gif";
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                InputStream is = this.getResources().openRawResource(R.raw.watermark);
                File outFile = new File(outdir);
                outFile.mkdirs();
                FileOutputStream out = new FileOutputStream(outdir + "/non_watermark.gif");
                byte[] buffer = new byte[1024];
                int length;
                try {
                    while ((length = is.read(buffer)) > 0) {
                        out.write(buffer, 0, length);
                    }
                } finally {
                    is.close();
                    out.close();
                }
                watermarkPath = outdir + "/non_watermark.gif";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void runFfmpeg(String[] commands) {
        try {
            // Fails early when the template duration is not a number
            Double.parseDouble(duration);
            // executeAsync returns at once. Completion is reported to VideoExportCallback, and the
            // statistics callback registered next sends ffmpeg's progress updates to
            // RenderProgressCallback.
            FFmpeg.executeAsync(commands, new VideoExportCallback(this));
            Config.enableStatisticsCallback(new RenderProgressCallback(this));
        } catch (Exception e) {
            // Any exception, including a null or non-numeric duration, ends here as a toast, and
            // no ffmpeg run starts.
            Toast.makeText(activity, "Opps: " + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the music player from musicPath, releasing any earlier one first so that two
     * players never play at once. prepare() is synchronous, so the file is ready before the volume
     * is applied and the waveform is wired. The volume comes from
     * Constantv2.volumeMusicBackground, which the slider keeps in the 0 to 1 range. When musicPath
     * is empty, nothing happens at all.
     */
    public final void prepareMusic() {
        if (!musicPath.equalsIgnoreCase("")) {

            try {
                if (musicPlayer != null) {
                    musicPlayer.release();
                }
                musicPlayer = new MediaPlayer();
                musicPlayer.setDataSource(musicPath);
                musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                musicPlayer.prepare();
                musicPlayer.setVolume(Constantv2.volumeMusicBackground, Constantv2.volumeMusicBackground);
                initWaveform();
            } catch (Exception e) {
                String s = "Play Failed: " + e;
                // On failure the player is dropped and the flag is cleared, so every later
                // musicPlayer != null check treats the screen as having no music.
                musicPlayer.release();
                musicPlayer = null;
                isMusicPlaying = false;
                Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a new ExoPlayer for the preview, attaches it to playerView and, when a current
     * template with a video path exists, prepares projectPath/output.mp4 through a disk cache and
     * installs the tap and fling gestures. The state listener added at the end runs for every
     * player this method creates. onStart calls it each time, after onStop has released the
     * previous player.
     */
    public void initPlayer() {
        Activity activity2 = this.activity;
        SimpleExoPlayer newPlayer = SharedHelpers.createPlayer(activity2, new DefaultRenderersFactory(getApplicationContext()), new DefaultTrackSelector());
        this.player = newPlayer;
        this.playerView.setPlayer(newPlayer);
        // Kept in a shared static so that only one SimpleCache ever opens the exoCache1 folder;
        // ExoPlayer refuses a second instance on the same directory. The evictor caps the cache at
        // 1073741824 bytes (1 GiB), dropping least recently used data first.
        if (SharedHelpers.templateEditorCache == null) {
            File cacheDir = getCacheDir();
            File cacheFolder = new File(cacheDir, "exoCache1");
            LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(1073741824L);
            SharedHelpers.templateEditorCache = new SimpleCache(cacheFolder, evictor, null, null, false, true);
        }
        SimpleCache cache = SharedHelpers.templateEditorCache;
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.activity, "MyVideoMakerApplication");
        CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(cache, dataSourceFactory, 0);
        try {
            TemplateInfo currentEffect = SharedHelpers.currentTemplate;
            // Although the check is on the template's videoPath, the source played is always
            // output.mp4 inside the project folder.
            if (currentEffect != null && !TextUtils.isEmpty(currentEffect.videoPath)) {
                Uri uri = Uri.parse(this.projectPath + "/output.mp4");
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                // The two true flags reset the position and the player state, so each new preview
                // starts from the beginning.
                this.player.prepare(new ProgressiveMediaSource.Factory(cacheDataSourceFactory, extractorsFactory).createMediaSource(uri), true, true);

                this.player.setPlayWhenReady(true);
                this.player.setRepeatMode(Player.REPEAT_MODE_OFF);
                float volume = this.player.getVolume();
                this.playerView.hideController();

                // Returning true from onTouch consumes every event, so PlayerView's own controller
                // never reacts to touches; only these gestures control playback.
                this.playerView.setOnTouchListener(new View.OnTouchListener() {
                    GestureDetector gestureDetector = new GestureDetector(VideoEditorActivityVideoTemplate.this.activity, new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            if (!player.getPlayWhenReady()) {
                                player.setPlayWhenReady(true);
                            }
                            return super.onDoubleTap(e);
                        }

                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                            super.onFling(e1, e2, velocityX, velocityY);
                            float deltaX = e1.getX() - e2.getX();
                            float absoluteX = Math.abs(deltaX);
                            if (absoluteX > 100 && absoluteX < 1000) {
                                if (deltaX > 0) {
                                    onBackPressed();
                                }
                            }
                            return true;
                        }

                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            super.onSingleTapUp(e);
                            if (!player.getPlayWhenReady()) {
                                player.setPlayWhenReady(true);
                                if (!musicPath.equalsIgnoreCase("") && musicPlayer != null) {
                                    player.setVolume(0.0f);
                                    startMusicPlayer(VideoEditorActivityVideoTemplate.this);
                                }
                            } else {
                                // The player is playing, so pause it.
                                player.setPlayWhenReady(false);
                                if (!musicPath.equalsIgnoreCase("") && musicPlayer != null) {
                                    player.setVolume(0.0f);
                                    musicPlayer.pause();
                                }
                            }
                            return true;
                        }
                    });

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        gestureDetector.onTouchEvent(event);
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Player.EventListener playerListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_READY) {
                    // The extra 100 ms padding ends up in durationLimit, which initWaveform reads.
                    // For example, a 15000 ms video gives durationVideo 15100 and then a limit of
                    // 15200.
                    Constantv2.durationVideo = (int) player.getDuration() + 100;
                }
                exoProgressBar.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.INVISIBLE);
                // At the end of the video the music is paused and rewound, so the next press of
                // the play button starts both from zero.
                if (playbackState == Player.STATE_ENDED) {
                    playbackEnded = true;
                    if (musicPlayer != null) {
                        if (musicPlayer.isPlaying()) {
                            musicPlayer.pause();
                        }
                        musicPlayer.seekTo(0);
                    }
                }
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onPlayerError(ExoPlaybackException error) {
                // Only errors whose message contains "Unable to connect" show the retry layout;
                // all other errors are ignored here.
                if (error != null && error.getMessage() != null && error.getMessage().contains("Unable to connect")) {
                    playerView.hideController();
                    tryAgainLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Player.EventListener.super.onPositionDiscontinuity(reason);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int reason) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }
        };
        // Register the playback listener
        this.player.addListener(playerListener);
    }

    /**
     * Requires a non-null musicPlayer. It shows the waveform area, records the screen density and
     * start time, derives durationLimit, and hooks both the completion listener and the waveform
     * listener. It then loads the waveform data from musicPath on a new thread, so the UI thread
     * is not blocked while the file is read. It runs again on every music start, which replaces
     * the listeners and reloads the data each time.
     */
    public final void initWaveform() {
        this.waveformLayout.setVisibility(View.VISIBLE);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.isPrepared = true;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.density = displayMetrics.density;
        this.startTime = System.currentTimeMillis();
        // Adds another 100 ms to the value the player listener already padded, so the music may
        // run about 200 ms past the video's measured length before the draw loop stops it.
        this.durationLimit = Constantv2.durationVideo + 100;
        this.musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public synchronized void onCompletion(MediaPlayer mediaPlayer) {
                pausePlayback();
            }
        });
        this.waveform.setListener(new WaveformViewSoundCutter.WaveformListener() {
            @Override
            public void onWaveformTouchStart(float f) {
            }

            @Override
            public void onWaveformTouchMove(float f) {
            }

            @Override
            public void onWaveformTouchEnd() {
            }

            @Override
            public void onWaveformFling(float f) {
            }

            @Override
            public void onWaveformDraw() {
                waveformWidth = waveform.getMeasuredWidth();
                if (isMusicPlaying) {
                    synchronized (VideoEditorActivityVideoTemplate.this) {
                        float millisecsToPixels = (float) waveform.millisecsToPixels(musicPlayer.getCurrentPosition());
                        waveform.setPlayback((int) millisecsToPixels);
                        onWaveformUpdate();
                        if (((float) musicPlayer.getCurrentPosition()) >= ((float) durationLimit)) {
                            pausePlayback();
                        }
                        waveform.invalidate();
                    }
                }
            }
        });
        MediaReader.ProgressCallback progressCallback = new TemplateProgressListener(this);
        new Thread() {
            @Override
            public void run() {
                try {
                    // A null result ends the thread quietly, and the waveform area keeps whatever
                    // it last showed.
                    waveformData = MediaReader.open(musicPath, progressCallback);
                    if (waveformData == null) {
                        return;
                    }
                    if (isPrepared) {
                        // The loaded data is handed to the main thread through mainHandler,
                        // because views may only be changed from the UI thread.
                        mainHandler.post(new WaveformLoadedRunnable(VideoEditorActivityVideoTemplate.this));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public final void onWaveformUpdate() {
    }

    /**
     * Pauses the video and any music that is actually playing. Clearing isMusicPlaying stops the
     * waveform draw loop from moving the marker. Both the music completion listener and the
     * duration check in the draw loop call it.
     */
    public final void pausePlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        if (!musicPath.equalsIgnoreCase("")) {
            if (musicPlayer != null && musicPlayer.isPlaying()) {
                musicPlayer.pause();
            }
        }
        if (waveform != null) {
            isMusicPlaying = false;
        }
    }

    /**
     * Only clears playWhenReady, so the player stays prepared at its position and can resume
     * without being rebuilt.
     */
    public void stopPlayer() {
        this.player.setPlayWhenReady(false);
        this.player.getPlaybackState();
    }

    /**
     * Replaces the brace tokens stored in the template's filter strings with ffmpeg filter names.
     * For example "{pythonz}pan" becomes "zoompan" and "[0]{pythonf}=in" becomes "[0]fade=in".
     * Each replace runs over the whole string, so one string may mix several tokens.
     */
    public final String convertPythonFilter(String str) {
        return str.replace("{pythoncomplex}", "filter_complex").replace("{pythonmerge}", "alphamerge").replace("{pythono}", "overlay").replace("{pythonz}", "zoom").replace("{pythonf}", "fade");
    }

    /**
     * Shows where the file was saved and asks MediaScanner to index it, so the new video appears
     * to media apps. The path is passed under extraKey to adManager.showInterstitial along with
     * the target class cls. The editor then finishes itself.
     */
    public final void finishWithSavedVideo(Class<?> cls, String extraKey, String str) {
        MessageHelper.showMessage(this.activity, "Video save in:" + str);
        new MediaScanner(this.activity).scanFile(new File(str));
        ArrayList<IntentExtra> arrayList = new ArrayList<>();
        IntentExtra pathExtra = new IntentExtra();
        pathExtra.key = extraKey;
        pathExtra.value = str;
        arrayList.add(pathExtra);
        this.adManager.showInterstitial(this.activity, cls, arrayList);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 9162 && resultCode == RESULT_OK) {
            Uri data = intent.getData();
            // Read before the null check on data, so selectedIndex must be a valid index into
            // imageItems whenever request 9162 succeeds.
            int aspectX = this.imageItems.get(this.selectedIndex).width;
            int aspectY = this.imageItems.get(this.selectedIndex).height;
            if (data != null) {
                try {
                    // The crop is locked to the slot's own width and height. A slot of 540 by 960
                    // therefore produces a portrait 9:16 crop, so the replaced image fits the
                    // template's frame.
                    CropImageOptions cropImageOptions = new CropImageOptions();
                    cropImageOptions.aspectRatioX = aspectX;
                    cropImageOptions.aspectRatioY = aspectY;
                    cropImageOptions.fixAspectRatio = true;
                    cropImageOptions.validate();
                    cropImageOptions.validate();

                    // Builds the cropper intent by hand with the bundle keys that
                    // CropImageActivity reads, then waits for its result under request 203.
                    Intent cropIntent = new Intent();
                    cropIntent.setClass(this, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", data);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
                    cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    startActivityForResult(cropIntent, 203);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            return;
        }

        if (requestCode == 203) {
            if (intent == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                Uri uri = CropImage.getActivityResult(intent).getUri();
                // Only the stored path changes. The adapter is told to refresh and is set again,
                // and the new image is used at the next export.
                this.imageItems.get(this.selectedIndex).path = uri.getPath();
                this.imageAdapter.notifyDataSetChanged();
                this.imageRecycler.setAdapter(this.imageAdapter);
            }
        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            Exception error = CropImage.getActivityResult(intent).getError();
        } else if (resultCode == 101 && MyApplicationVideoSlideshow.selectedVideoItem != null) {
            Toast.makeText(this.activity, "Change Mp3 Done", Toast.LENGTH_SHORT).show();
            // The title shows the part after the last slash, so "/storage/Music/song.mp3" shows as
            // "song.mp3". The video is then muted and rewound, and prepareMusic rebuilds the music
            // player for the new file.
            this.musicPath = MyApplicationVideoSlideshow.selectedVideoItem.filePath;
            ((TextView) findViewById(R.id.tv_title_music_background)).setText(musicPath.substring(musicPath.lastIndexOf("/") + 1));
            player.setVolume(0.0f);
            player.seekTo(0L);
            isMusicPlaying = true;
            prepareMusic();
        }
    }

    @Override
    public void onBackPressed() {

        if (!(this.volumeControlLayout.getVisibility() == View.VISIBLE || this.fadeControlLayout.getVisibility() == View.VISIBLE)) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_02);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.findViewById(R.id.tv_keep).setOnClickListener(new KeepEditingClickListener(dialog));
            dialog.findViewById(R.id.tv_discard).setOnClickListener(new DiscardEditsClickListener(this, dialog));
            dialog.show();
        } else if (this.volumeControlLayout.getVisibility() == View.VISIBLE) {
            this.volumeControlLayout.setVisibility(View.GONE);
            if (this.fadeControlLayout.getVisibility() == View.VISIBLE) {
                this.fadeControlLayout.setVisibility(View.GONE);
            }
        } else if (this.fadeControlLayout.getVisibility() == View.VISIBLE) {
            this.fadeControlLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        // The no-title feature and fullscreen flag must be set before setContentView; Android
        // rejects window features requested after the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_01);
        this.activity = this;
        this.context = this;
        this.app = MyApplicationVideoSlideshow.instance;
        this.adManager = new AdManager(this);
        this.adManager.loadAppnextInterstitial();
        this.adManager.loadRewardedVideo();
        this.waveformLayout = (RelativeLayout) findViewById(R.id.rootWaveSoundBg);
        this.waveformLayout.setVisibility(View.GONE);

        this.waveform = (WaveformViewSoundCutter) findViewById(R.id.waveform);

        this.playerView = (PlayerView) findViewById(R.id.exo_player);
        this.tryAgainLayout = (LinearLayout) findViewById(R.id.layout_try_again);
        this.exoProgressBar = (ProgressBar) findViewById(R.id.progressBar_exoplayer);
        this.tryAgainButton = (TextView) findViewById(R.id.btn_try_again);
        this.saveVideoButton = (ImageView) findViewById(R.id.save_video);
        this.imageRecycler = (RecyclerView) findViewById(R.id.rv_numberimg);
        this.controlButton = findViewById(R.id.buttonVideoControl);

        showWatermark = true;

        removeWatermarkLayout = (LinearLayout) findViewById(R.id.viewRemoveWatermark);
        // Pro users get no watermark and no remove-watermark button. Everyone else sees the
        // button, and its listener is TemplateWatchClickListener.
        if (!ProVersionStore.isProVersion(activity)) {
            showWatermark = true;
            removeWatermarkLayout.setVisibility(View.VISIBLE);
            removeWatermarkLayout.setOnClickListener(new TemplateWatchClickListener(this));
        } else {
            removeWatermarkLayout.setVisibility(View.GONE);
            showWatermark = false;
        }

        this.downloadDialog = new Dialog(this);
        this.projectPath = getIntent().getStringExtra("filepath");
        this.commandArgs = new ArrayList<>();

        FileInputStream inputStream;
        FileChannel fileChannel;
        MappedByteBuffer byteBuffer;

        // Memory-maps python.json and decodes it with the platform's default charset before
        // parsing it as JSON. If the file is missing or unreadable, the error is only logged and
        // config, imageItems, duration and imageRatio all stay null.
        File file = new File(projectPath + "/python.json");
        try {
            inputStream = new FileInputStream(file);
            try {
                fileChannel = inputStream.getChannel();
                byteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, fileChannel.size());
                Charset charSet = Charset.defaultCharset();

                String configStr = charSet.decode(byteBuffer).toString();
                this.config = new JSONObject(configStr);
                this.totalImages = this.config.getJSONArray("images").length();
                this.imageItems = new ArrayList<>();

                for (int index = 0; index < this.config.getJSONArray("images").length(); index++) {
                    String key = this.config.getJSONArray("images").getJSONObject(index).getString("name");

                    String fileStr = this.projectPath + "/" + key;
                    // Missing or non-numeric "w" and "h" values fall back to 540 and 960
                    // separately, so a slot with neither value gets a 540 by 960 crop ratio.
                    int width, height = 0;
                    try {
                        width = Integer.parseInt(this.config.getJSONArray("images").getJSONObject(index).getString("w"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        width = 540;
                    }
                    try {
                        height = Integer.parseInt(this.config.getJSONArray("images").getJSONObject(index).getString("h"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        height = 960;
                    }
                    TemplateImage templateImage = new TemplateImage();
                    templateImage.path = fileStr;
                    templateImage.width = width;
                    templateImage.height = height;
                    imageItems.add(templateImage);
                }
                int videoHeight = Integer.parseInt(this.config.getJSONObject("video").getString("h"));
                int videoW = Integer.parseInt(this.config.getJSONObject("video").getString("w"));
                this.duration = this.config.getJSONObject("video").getString("duration");
                // Taller-than-wide output uses the portrait ratio "9,16"; square or landscape
                // output, for example 1080 by 1080, falls to "16,9".
                if (videoHeight > videoW) {
                    this.imageRatio = "9,16";
                } else {
                    this.imageRatio = "16,9";
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter is created only when at least one image was parsed, so a config that failed
        // to load leaves the strip empty.
        if (this.imageItems != null && this.imageItems.size() > 0) {
            this.imageAdapter = new SlideshowAdapter(this.activity, this.totalImages, this.imageItems, new VideoEditorActivityVideoTemplate.ImageSelectListener());
            // A GridLayoutManager with one span and horizontal orientation lays the thumbnails out
            // as a single scrolling row.
            GridLayoutManager horizontalGridLayoutManager = new GridLayoutManager(this.activity, 1, GridLayoutManager.HORIZONTAL, false);
            this.imageRecycler.setLayoutManager(horizontalGridLayoutManager);
            this.imageRecycler.setItemAnimator(new DefaultItemAnimator());
            this.imageRecycler.setAdapter(this.imageAdapter);
        }
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));

        // The progress dialog is prepared only for a current template that has details. It fills
        // the screen, cannot be cancelled by touch or back, starts at 0, and has its cancel button
        // hidden.
        TemplateInfo currentEffect = SharedHelpers.currentTemplate;
        if (currentEffect != null) {
            if (currentEffect.details != null) {
                if (!isFinishing()) {
                    if (SharedHelpers.currentTemplate != null) {
                        downloadDialog = new Dialog(this);
                        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        downloadDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        downloadDialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_0222);
                        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        downloadDialog.setCanceledOnTouchOutside(false);
                        downloadDialog.setCancelable(false);
                        downloadProgress = (ProgressBar) downloadDialog.findViewById(R.id.progress_download_video);
                        downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        downloadProgress.setProgress(0);
                        adManager.loadAdmobNativeInDialog(activity, null, downloadDialog);
                        CardView downloadButton = (CardView) downloadDialog.findViewById(R.id.ll_cancel_download);
                        downloadButton.setVisibility(View.GONE);
                        ((TextView) downloadDialog.findViewById(R.id.tv_title)).setText(getString(R.string.crafting));
                        ((TextView) downloadDialog.findViewById(R.id.tvDownloading)).setText(getString(R.string.crafting1));
                        downloadButton.setOnClickListener(new CancelDialogClickListener(this));
                    }
                }
            }
        }
        this.saveVideoButton.setOnClickListener(new StartTemplateRenderClickListener(this));
        this.tryAgainButton.setOnClickListener(new RetryPlayerClickListener(this));


        this.volumeControlLayout = (RelativeLayout) findViewById(R.id.viewVolumeSoundControl);
        this.volumeControlLayout.setVisibility(View.GONE);
        this.volumeControlLayout.setOnClickListener(new VolumeControlPanelClickListener(this));

        this.fadeControlLayout = (RelativeLayout) findViewById(R.id.viewFadeSoundControl);
        this.fadeControlLayout.setVisibility(View.GONE);
        this.fadeControlLayout.setOnClickListener(new FadeControlPanelClickListener(this));


        findViewById(R.id.btn_changeMusic).setOnClickListener(new TemplateChangeMusicClickListener(this));
        findViewById(R.id.btnCloseVolumeSoundControl).setOnClickListener(new HideViewClickListener(this));
        findViewById(R.id.btnCloseFadeSoundControl).setOnClickListener(new HideFadeControlClickListener(this));
        findViewById(R.id.btn_Volume_music).setOnClickListener(new ShowVolumeControlClickListener(this));
        findViewById(R.id.btn_fade_music).setOnClickListener(new ShowFadeControlClickListener(this));

        findViewById(R.id.btn_remove_music).setOnClickListener(new RemoveMusicClickListener(this));
        this.fadeInSwitch = (Switch) findViewById(R.id.switchFadeIn);
        this.fadeInSwitch.setOnClickListener(new FadeInToggleListener(this));
        this.fadeOutSwitch = (Switch) findViewById(R.id.switchFadeOut);
        this.fadeOutSwitch.setOnClickListener(new FadeOutToggleListener(this));
        this.volumeValueLabel = (TextView) findViewById(R.id.tvValueShow);
        this.volumeValueLabel.setText(this.musicVolume + "");
        this.volumeLabel = (TextView) findViewById(R.id.tvSeekbarVolume);
        this.volumeLabel.setText(this.musicVolume + "");
        this.volumeSeekBar = (SeekBar) findViewById(R.id.seekbarValue);
        this.volumeSeekBar.setProgress(this.musicVolume);
        this.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(
                    SeekBar arg1,
                    int progressValue,
                    boolean arg3) {
                // The slider's progress is divided by 100, so 100 gives full volume 1.0 and 35
                // gives 0.35. The value is stored in Constantv2, so prepareMusic applies it to
                // later music players as well.
                Constantv2.volumeMusicBackground = progressValue / 100.0f;
                musicVolume = progressValue;
                volumeLabel.setText(musicVolume + "");
                volumeValueLabel.setText(musicVolume + "");
                if (musicPlayer != null)
                    musicPlayer.setVolume(Constantv2.volumeMusicBackground, Constantv2.volumeMusicBackground);
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        // Play/pause button
        controlButton.setOnClickListener(new View.OnClickListener() {
            // After the video has ended, a press rewinds it, rebuilds the music player and starts
            // the music. playWhenReady is still set after the end, so seeking to 0 also resumes
            // the video. Otherwise the press toggles the video and keeps the music in step, muting
            // the video while music is loaded.
            @Override
            public void onClick(View v) {
                if (playbackEnded) {
                    playbackEnded = false;
                    player.seekTo(0L);
                    prepareMusic();
                    startMusicPlayer(VideoEditorActivityVideoTemplate.this);
                    return;
                }
                if (!player.getPlayWhenReady()) {
                    // The player is paused, so start it.
                    player.setPlayWhenReady(true);
                    if (!musicPath.equalsIgnoreCase("") && musicPlayer != null) {
                        player.setVolume(0.0f);
                        startMusicPlayer(VideoEditorActivityVideoTemplate.this);
                    }
                } else {
                    // The player is playing, so pause it.
                    player.setPlayWhenReady(false);
                    if (!musicPath.equalsIgnoreCase("") && musicPlayer != null) {
                        player.setVolume(0.0f);
                        musicPlayer.pause();
                    }
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onNewIntent(Intent intent) {


        super.onNewIntent(intent);
        // Releases the preview player; onStart creates a fresh one before the screen is visible
        // again.
        this.player.release();
    }


    @Override
    public void onPause() {

        super.onPause();
        // Pauses the video without releasing it; the music is left to pausePlayback and onStop.
        stopPlayer();
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {

        // Restores only string fields. Because onSaveInstanceState stores String.valueOf of each
        // value, a field that was null comes back as the text "null" rather than as null.
        this.imageList = bundle.getString("image_list");
        this.videoResolution = bundle.getString("video_resolution");
        this.colorkeyRand = bundle.getString("colorkey_rand");
        this.duration = bundle.getString("duration");
        this.ffCmd = bundle.getString("ff_cmd");
        this.ffCmdVideo = bundle.getString("ff_cmd_video");
        this.ffCmdUser = bundle.getString("ff_cmd_user");
        this.picturePath = bundle.getString("picturePath");
        this.optVideo = bundle.getString("opt_video");
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

        // Every value is saved as a string through String.valueOf, which turns nulls into "null"
        // and totalImages into its decimal text.
        bundle.putString("total_image", String.valueOf(this.totalImages));
        bundle.putString("image_list", String.valueOf(this.imageList));
        bundle.putString("video_resolution", String.valueOf(this.videoResolution));
        bundle.putString("image_ratio", String.valueOf(this.imageRatio));
        bundle.putString("colorkey_rand", String.valueOf(this.colorkeyRand));
        bundle.putString("duration", String.valueOf(this.duration));
        bundle.putString("ff_cmd", String.valueOf(this.ffCmd));
        bundle.putString("ff_cmd_video", String.valueOf(this.ffCmdVideo));
        bundle.putString("ff_cmd_user", String.valueOf(this.ffCmdUser));
        bundle.putString("picturePath", String.valueOf(this.picturePath));
        bundle.putString("opt_video", String.valueOf(this.optVideo));
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {

        // Order matters: the music player is built first, then a new preview player that starts
        // with playWhenReady true, which stopPlayer pauses at once. The screen therefore opens
        // paused.
        super.onStart();
        prepareMusic();
        initPlayer();
        stopPlayer();
    }

    @Override
    public void onStop() {

        // Both players are released here and rebuilt in onStart, so a preview never keeps running
        // while the activity is not visible.
        super.onStop();
        this.player.release();
        if (musicPlayer != null) {
            musicPlayer.release();
        }
    }

    /**
     * Passed to SlideshowAdapter as its selection callback; it only exposes the enclosing activity
     * through the template field.
     */
    public class ImageSelectListener {
        public VideoEditorActivityVideoTemplate template = VideoEditorActivityVideoTemplate.this;
    }


    /**
     * Builds the ffmpeg argument list in doInBackground and starts the render in onPostExecute on
     * the main thread. It relies on config, imageItems and projectPath from onCreate, and on
     * watermarkPath pointing at the GIF written by writeWatermarkGif.
     */
    public class CommandBuildTask extends AsyncTask {


        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(Object[] objArr) {


            String fileName = "";
            String exportPath = "";
            try {
                // The output name is "Video_" plus the current epoch milliseconds, placed in
                // AppFileUtils.appDir, so repeated exports do not overwrite each other.
                fileName = "Video_" + System.currentTimeMillis() + ".mp4";
                exportPath = new File(AppFileUtils.appDir, fileName).getAbsolutePath();
                commandArgs = new ArrayList<>();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            File file = new File(projectPath + "/python.json");
            boolean configFound;
            try {
                // Only checks that python.json can still be opened. The arguments themselves come
                // from the config parsed in onCreate, not from a fresh read.
                new FileInputStream(file);
                configFound = true;
            } catch (Exception e) {
                String str = "" + e;
                configFound = false;
            }

            if (configFound) {
                try {
                    // ffmpeg numbers inputs in the order they appear, so this order must match the
                    // stream indices in the template's filter strings: each user image first (its
                    // JSON prefix arguments, then its current path), then the static inputs, then
                    // the watermark last.
                    for (int imageIndex = 0; imageIndex < config.getJSONArray("images").length(); imageIndex++) {
                        JSONArray prefixes = config.getJSONArray("images").getJSONObject(imageIndex).getJSONArray("prefix");
                        for (int prefixIndex = 0; prefixIndex < prefixes.length(); prefixIndex++) {
                            String imageArg = prefixes.getString(prefixIndex);
                            commandArgs.add(imageArg);
                        }
                        // Uses the edited path from imageItems, so a cropped replacement takes the
                        // place of the template's default image at the same index.
                        commandArgs.add(imageItems.get(imageIndex).path);
                    }

                    for (int inputIndex = 0; inputIndex < config.getJSONArray("static_inputs").length(); inputIndex++) {
                        JSONArray staticPrefixes = config.getJSONArray("static_inputs").getJSONObject(inputIndex).getJSONArray("prefix");
                        for (int prefixIndex = 0; prefixIndex < staticPrefixes.length(); prefixIndex++) {
                            String staticArg = staticPrefixes.getString(prefixIndex);
                            commandArgs.add(staticArg);
                        }
                        commandArgs.add(projectPath + "/" + config.getJSONArray("static_inputs").getJSONObject(inputIndex).getString("name"));
                    }

                    //watermark path
                    commandArgs.add("-ignore_loop");
                    commandArgs.add("0");
                    commandArgs.add("-i");
                    commandArgs.add(watermarkPath);

                    // The "m", "r" and "d" arrays are appended in that fixed order, each string
                    // passing through convertPythonFilter. The encoder preset and the output path
                    // close the command, since ffmpeg takes the last argument as its output file.
                    JSONArray mArgs = config.getJSONArray("m");
                    if (mArgs.length() != 0) {
                        for (int index = 0; index < mArgs.length(); index++) {
                            String cmd = convertPythonFilter(mArgs.getString(index));
                            commandArgs.add(cmd);
                        }
                    }

                    JSONArray rArgs = config.getJSONArray("r");
                    if (!(rArgs.length() == 0)) {
                        for (int index = 0; index < rArgs.length(); index++) {
                            String rArg = convertPythonFilter(rArgs.getString(index));
                            commandArgs.add(rArg);
                        }
                    }

                    JSONArray dArgs = config.getJSONArray("d");
                    if (!(dArgs.length() == 0)) {
                        for (int index = 0; index < dArgs.length(); index++) {
                            String dArg = convertPythonFilter(dArgs.getString(index));
                            commandArgs.add(dArg);
                        }
                    }

                    commandArgs.add("-preset");
                    commandArgs.add("ultrafast");

                    commandArgs.add(exportPath);
                } catch (Exception e2) {
                }
            }

            try {
                // Copies the list into commandsArray for onPostExecute. If the config could not be
                // opened, the list is empty and the run is refused with "Command Empty".
                commandsArray = new String[commandArgs.size()];
                commandsArray = commandArgs.toArray(commandsArray);
                outputPath = exportPath.toString();
                for (String argument : commandsArray) {
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // ffmpeg is started, and its toasts shown, from the main thread
            if (commandsArray == null || commandsArray.length == 0) {
                // A null or zero-length argument array stops the export here, so ffmpeg is never
                // started with no arguments.
                Toast.makeText(getApplicationContext(), "Command Empty", Toast.LENGTH_SHORT).show();
            } else {
                runFfmpeg(commandsArray);
            }
        }
    }
}
