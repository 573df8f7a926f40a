/*
 * Shows a live preview of a photo slideshow and lets the user change its theme, frame, filter,
 * effects, music, slide duration, aspect ratio and labels, then save the project and go on to
 * video creation. rebuildPreview is the hub: filter, frame, size, effect and returned-screen
 * changes all pass through it. It resets the shared flags in MyApplicationVideoSlideshow, clears
 * appState.pathList, stops playback and starts ImageCreatorServiceVideoSlideshow, and the preview
 * then plays whatever paths appear in that list. PlaybackController reposts itself on mainHandler
 * every 25 ms, and each tick calls advanceFrame to load the next path with Glide and move the seek
 * bar and clock. A looping MediaPlayer for the selected music is rebuilt by prepareMusic, paused
 * and started with the ticks, and seeked when the bar is dragged. Finish writes the project to
 * SQLite under one timestamp key and opens the progress screen.
 */
package com.app.videomaker.photomusic;

import androidx.recyclerview.widget.DefaultItemAnimator;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.slideshow.ui.AdManager;
import app.slideshow.ui.DataDownloader;
import app.slideshow.ui.DismissClickListener;
import app.slideshow.ui.DurationPickClickListener;
import app.slideshow.ui.EffectAdapter;
import app.slideshow.ui.EffectRadioListener;
import app.slideshow.ui.ExitConfirmClickListener;
import app.slideshow.ui.FadeOutCheckListener;
import app.slideshow.ui.FadeInSwitchListener;
import app.slideshow.ui.FilterListAdapter;
import app.slideshow.ui.FrameListAdapter;
import app.slideshow.ui.FrameTypeCheckListener;
import app.slideshow.ui.FrameRangeSettings;
import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.VolumePanelTapListener;
import app.slideshow.ui.HideVolumeControlClickListener;
import app.slideshow.ui.HidePreviewFadeClickListener;
import app.slideshow.ui.FadePanelTapListener;
import app.slideshow.ui.ImageItem;
import app.slideshow.ui.OffsetData;
import app.slideshow.ui.OverlayAlphaListener;
import app.slideshow.ui.RatioSquareClickListener;
import app.slideshow.ui.Ratio34ClickListener;
import app.slideshow.ui.Ratio916ClickListener;
import app.slideshow.ui.Ratio43ClickListener;
import app.slideshow.ui.ProjectDatabaseHelper;
import app.slideshow.ui.Ratio169ClickListener;
import app.slideshow.ui.ScreenSize;
import app.slideshow.ui.ShowPreviewFadeClickListener;
import app.slideshow.ui.SingleThemeRadioListener;
import app.slideshow.ui.LabelAdapter;
import app.slideshow.ui.ToolButtonAdapter;
import app.slideshow.ui.SoundCutterClickListener;
import app.slideshow.ui.ThemeAdapter;
import app.slideshow.ui.ThemeRadioListener;
import app.slideshow.ui.TimelineAdapter;
import app.slideshow.ui.VolumeClickListener;
import app.slideshow.ui.BitmapUtils;
import app.slideshow.ui.HideSingleThemeListener;
import app.slideshow.ui.SlideshowFrameCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

/**
 * Acts as its own click listener for the video area and the Back and Finish buttons, and as the
 * change listener of playSeekBar; every other control gets a listener object built with a
 * reference to this activity.
 */
public class PreviewActivityVideoSlideshow extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final int DEFAULT_FRAME;

    static {
        DEFAULT_FRAME = 0;
    }

    public AdManager adsManager;
    public LabelAdapter labelAdapter;
    public EffectAdapter effectAdapter;
    public FilterListAdapter filterAdapter;
    public ToolButtonAdapter buttonAdapter;
    public int[] ratioIndexes = {1, 2, 3, 4, 5};
    /**
     * Runs PlaybackController ticks on the main thread; removeCallbacks(playback) on this handler
     * is how a queued tick is dropped.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Looping player for the selected music; it stays null while no music is selected and is set
     * back to null in onDestroy after release.
     */
    public MediaPlayer mediaPlayer;
    public TimelineAdapter imageAdapter;
    /**
     * Same object as this, kept as a field for calls that want the activity, such as the AdManager
     * constructor and Glide.with.
     */
    public AppCompatActivity activity = this;
    public CardView applySingleThemeButton;
    public RecyclerView buttonControlList;
    public RecyclerView themeList2D;
    public RecyclerView effectList;
    public RecyclerView imageList;
    public RecyclerView filterList;
    public ImageView frameImageView;
    public ImageView filterImageView;
    public ImageView previewImageView;
    public RequestManager glideManager;
    public RecyclerView labelList;
    public RelativeLayout musicControlView;
    public RelativeLayout frameControlView;
    public RelativeLayout filterControlView;
    public View loaderEffectView;
    public RelativeLayout labelControlView;
    public RelativeLayout singleThemeView;
    public TextView loaderEffectText;
    public RelativeLayout volumeControlView;
    public RelativeLayout fadeControlView;
    public View loaderView;
    /**
     * Slider value from 0 to 100 mirrored from the volume SeekBar;
     * Constantv2.volumeMusicBackground holds the same value scaled to 0.0..1.0.
     */
    public int musicVolume = 100;
    public MyApplicationVideoSlideshow appState;
    public FrameListAdapter frameAdapter;

    public RelativeLayout durationView;
    public RelativeLayout videoSizeView;
    public FrameLayout border1Layout;
    public FrameLayout border2Layout;
    public FrameLayout border3Layout;
    public FrameLayout border4Layout;
    public FrameLayout border5Layout;
    public SeekBar playSeekBar;
    public RelativeLayout themeControlView;
    public RelativeLayout effectControlView;
    public RecyclerView frameList;
    public RelativeLayout imageListView;
    public View playPauseView;
    public TextView currentTimeText;
    public TextView endTimeText;
    public Switch fadeInSwitch;
    public Switch fadeOutSwitch;
    public ThemeAdapter themeAdapter;
    /**
     * Index into appState.pathList of the next frame to show, on the same scale as playSeekBar
     * progress, where 40 frames make one second.
     */
    public int currentFrame = 0;
    /**
     * True while the user drags playSeekBar; advanceFrame then leaves the thumb alone, and
     * onProgressChanged clamps the position and seeks the music.
     */
    public boolean isSeeking = false;
    /**
     * Second ticker, which plays appState.pathList2 rather than pathList; it locks the same
     * monitor as advanceFrame, and onDestroy stops it.
     */
    public SlideshowTimer slideshowTimer = new SlideshowTimer();
    /**
     * Separate handler for SlideshowTimer, so its callbacks can be removed without touching the
     * playback ticks queued on mainHandler.
     */
    public Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Index into appState.pathList2 of the frame SlideshowTimer loads next.
     */
    public int timerFrame = 0;
    public CardView playerCardView;
    public CardView singleThemeCardView;
    public ImageView singleThemePreviewImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flag are requested before the content view is set,
        // since a window feature cannot be requested after content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // appState must be set before initViews, which reads its total length and image list.
        this.appState = MyApplicationVideoSlideshow.instance;
        // Emptying the path list first means no frame path left from an earlier preview can be
        // played on this screen.
        this.appState.pathList.clear();
        MyApplicationVideoSlideshow.previewReset = false;
        setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_086);
        // Keeps the display awake while the preview plays, since playback runs without touch
        // input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initViews builds the panels and already calls playMusic; rebuildPreview then stops
        // playback and launches the frame job, so prepareMusic runs twice on create and the second
        // player replaces the first.
        initViews();
        initAds();
        rebuildPreview();
    }

    public final void initViews() {
        this.loaderView = findViewById(R.id.flLoader);

        this.loaderEffectView = findViewById(R.id.flLoaderEffect);
        this.loaderEffectText = (TextView) findViewById(R.id.tvflLoaderEffect);
        // The raw values 0, 4 and 8 passed to setVisibility throughout are View.VISIBLE,
        // View.INVISIBLE and View.GONE.
        this.loaderEffectView.setVisibility(8);
        this.playerCardView = (CardView) findViewById(R.id.rootPlayerView);
        this.singleThemeCardView = (CardView) findViewById(R.id.rootPlayerViewSingleSelectTheme);
        this.previewImageView = (ImageView) findViewById(R.id.previewImageView1);
        this.frameImageView = (ImageView) findViewById(R.id.ivFrame);
        // INVISIBLE rather than GONE, so the overlay keeps its place over the preview.
        this.frameImageView.setVisibility(4);
        this.filterImageView = (ImageView) findViewById(R.id.ivFilter);
        this.playSeekBar = (SeekBar) findViewById(R.id.sbPlayTime);
        this.endTimeText = (TextView) findViewById(R.id.tvEndTime);
        this.currentTimeText = (TextView) findViewById(R.id.tvTime);
        this.playPauseView = findViewById(R.id.ivPlayPause);
        this.buttonControlList = (RecyclerView) findViewById(R.id.rvButtonControl);
        this.themeList2D = (RecyclerView) findViewById(R.id.rvThemes2D);
        this.effectList = (RecyclerView) findViewById(R.id.rvEffects);
        this.imageList = (RecyclerView) findViewById(R.id.rvListImages);
        this.filterList = (RecyclerView) findViewById(R.id.rvFilters);
        this.filterControlView = (RelativeLayout) findViewById(R.id.rootViewFilterControl);
        this.labelControlView = (RelativeLayout) findViewById(R.id.viewListLabels);
        this.labelControlView.setVisibility(View.GONE);
        this.singleThemeView = (RelativeLayout) findViewById(R.id.viewSelectSingleTheme);
        this.singleThemeView.setVisibility(View.GONE);
        this.frameControlView = (RelativeLayout) findViewById(R.id.rootViewFrameControl);
        this.musicControlView = (RelativeLayout) findViewById(R.id.rootViewMusic);
        this.volumeControlView = (RelativeLayout) findViewById(R.id.viewVolumeSoundControl);
        this.volumeControlView.setVisibility(8);
        this.fadeControlView = (RelativeLayout) findViewById(R.id.viewFadeSoundControl);
        this.fadeControlView.setVisibility(8);
        this.effectControlView = (RelativeLayout) findViewById(R.id.rootViewEffectControl);
        this.imageListView = (RelativeLayout) findViewById(R.id.rlRootViewListImage);
        this.themeControlView = (RelativeLayout) findViewById(R.id.rootViewTheme);
        this.themeControlView.setVisibility(8);
        this.durationView = (RelativeLayout) findViewById(R.id.rvDuration);
        this.videoSizeView = (RelativeLayout) findViewById(R.id.rvVideoSize);
        this.frameList = (RecyclerView) findViewById(R.id.rvFrame);
        this.labelList = (RecyclerView) findViewById(R.id.rv_list_labels);
        this.applySingleThemeButton = (CardView) findViewById(R.id.btnApplySingleThemeSelected);
        this.singleThemePreviewImage = (ImageView) findViewById(R.id.previewImageForSingleTheme);
        // A tap on the video area reaches onClick, which toggles PlaybackController between
        // playing and paused.
        findViewById(R.id.video_clicker).setOnClickListener(this);
        this.playSeekBar.setOnSeekBarChangeListener(this);
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.btnFinish)).setOnClickListener(this);


        // The player cards are sized before any image is loaded into them.
        updatePreviewLayout();


        LayoutInflater.from(this);
        this.glideManager = Glide.with(this);
        // The seek bar counts frames; advanceFrame stops playback once currentFrame reaches this
        // maximum.
        playSeekBar.setMax((int) this.appState.getTotalLength());
        float totalLength = this.appState.getTotalLength();
        // The preview runs at 40 frames per second
        int totalSeconds = (int) (totalLength / 40.0F);
        // Total frames become minutes and seconds at 40 frames a second; for example, 5000 frames
        // give 125 s, shown as "02:05".
        this.endTimeText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(totalSeconds / 60), Integer.valueOf(totalSeconds % 60)}));
        // With no images selected the panels are never built and the activity closes at the finish
        // call below.
        if (this.appState.imageItems.size() > 0) {
            // The first photo is shown in both cards as a still image until rendered frames
            // arrive.
            this.glideManager.load(((ImageItem) this.appState.imageItems.get(0)).uri).into(this.previewImageView);
            this.glideManager.load(((ImageItem) this.appState.imageItems.get(0)).uri).into(this.singleThemePreviewImage);

            // Any exception while building the panels is shown as a toast, but music is still
            // started after the catch.
            try {
                // The panels open on landscape frames and the first effect type; the radio groups
                // wired below switch these lists later.
                setupFrames(ObjectFrameApiData.TypeFrame.LANDSCAPE);
                setupEffects(ConfigValuesApiData.TypeEffect.EFFECT1);
                this.filterAdapter = new FilterListAdapter(this);
                GridLayoutManager filterLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
                this.filterList.setLayoutManager(filterLayoutManager);
                this.filterList.setItemAnimator(new DefaultItemAnimator());
                this.filterList.setAdapter(this.filterAdapter);
                SeekBar seekBarAlphaFilter = (SeekBar) findViewById(R.id.seekbar_filter);
                // The filter overlay slider runs from 0 to 255 and starts at its maximum.
                seekBarAlphaFilter.setMax(255);
                seekBarAlphaFilter.setProgress(255);
                seekBarAlphaFilter.setOnSeekBarChangeListener(new OverlayAlphaListener(this));
                this.buttonAdapter = new ToolButtonAdapter(this);
                GridLayoutManager buttonControlLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
                this.buttonControlList.setLayoutManager(buttonControlLayoutManager);
                this.buttonControlList.setItemAnimator(new DefaultItemAnimator());
                this.buttonControlList.setAdapter(this.buttonAdapter);
                this.singleThemeView.setVisibility(View.GONE);
                this.singleThemeView.setOnClickListener(new HideSingleThemeListener(this));
                ObjectThemeForVideoVideoSlideshow.TypeTheme play2DThemeType = ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_2D;
                // setupSingleThemeList and setupThemeList both assign this.themeAdapter, so after
                // these two calls the field holds the main theme list's adapter.
                setupSingleThemeList(play2DThemeType);
                ((RadioGroup) findViewById(R.id.rdgSelsectSingleTheme)).setOnCheckedChangeListener(new SingleThemeRadioListener(this));
                setupThemeList(play2DThemeType, true);
                ((RadioGroup) findViewById(R.id.rdgTheme)).setOnCheckedChangeListener(new ThemeRadioListener(this));
                setupMusicControls();
                setupDurationButton();
                ((RadioGroup) findViewById(R.id.rdgFrame)).setOnCheckedChangeListener(new FrameTypeCheckListener(this));
                ((RadioGroup) findViewById(R.id.rdgEffect)).setOnCheckedChangeListener(new EffectRadioListener(this));
                setupRatioButtons();
                // Panel 1 is the theme panel, so the screen opens on themes; this rebuilds the
                // theme adapter once more.
                showControlPanel(1);
            } catch (Exception e) {
                Toast.makeText(getApplication(), getString(R.string.toast_error) + e, 0).show();
                e.printStackTrace();
            }
            // Runs only when there is at least one image, because the branch returns right after
            // it.
            playMusic();
            return;
        }
        // Reached only when appState.imageItems is empty.
        finish();
    }
    
    /**
     * Glide's disk cache must not be cleared on the main thread, so the call sits in the run
     * method of a thread.
     */
    public class PreloadThread extends Thread {
        @Override
        public void run() {
            Glide.get(PreviewActivityVideoSlideshow.this).clearDiskCache();
        }
    }

    /**
     * The banner is placed in rootAdsView; onResume, onPause and onDestroy forward to it and check
     * for null, because initAds may not have run yet.
     */
    public final void initAds() {
        this.adsManager = new AdManager(this.activity);
        this.adsManager.loadBanner((LinearLayout) findViewById(R.id.rootAdsView));
    }

    public void onResume() {
        super.onResume();
        if (this.adsManager != null) {
            this.adsManager.resumeBanner();
        }
    }

    public void onPause() {
        super.onPause();
        // Setting paused stops the tick chain after the tick that is already queued, and the play
        // icon fades back in.
        this.playback.pausePlayback();

        if (this.adsManager != null) {
            this.adsManager.pauseBanner();
        }
        pauseMusic();
    }


    public void onDestroy() {
        super.onDestroy();
        if (this.adsManager != null) {
            this.adsManager.destroyBanner();
        }

        // The queued tick is removed before stopPlayback so no tick runs on a destroyed screen.
        if (!(this.mainHandler == null || this.playback == null)) {
            this.mainHandler.removeCallbacks(this.playback);
            this.playback.stopPlayback();
        }
        // Pausing first leaves a stopped player before it is released below.
        if (!(this.mediaPlayer == null || !this.mediaPlayer.isPlaying() || this.mediaPlayer == null)) {
            this.mediaPlayer.pause();
        }
        // The player, made anew by stopPlayback above when music is selected, is not used after this.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

        if (!(this.timerHandler == null || this.slideshowTimer == null)) {
            // Setting stopped first stops a tick that is running from reposting itself, and
            // removeCallbacks drops the one already queued.
            this.slideshowTimer.stopped = true;
            this.timerHandler.removeCallbacks(this.slideshowTimer);
        }
    }


    /**
     * Sizes both player cards to the output aspect ratio, fitted to the screen width, and records
     * in zoomLevel how many output pixels each preview pixel stands for.
     */
    public final void updatePreviewLayout() {
        // Rounds the screen width down to a multiple of 10; for example, 1083 becomes 1080.
        int videoDisplayWidth = (ScreenSize.screenWidth / 10) * 10;
        int videoDisplayHeight;
        int outputWidth = MyApplicationVideoSlideshow.outputWidth;
        int outputHeight = MyApplicationVideoSlideshow.outputHeight;
        // Landscape output keeps the full width; for 1280x720 on 1080 px, zoomLevel is 1280/1080 ≈
        // 1.185 and the height is 720/1280*1080 = 607.
        if (outputWidth > outputHeight) {
            float previewWidth = videoDisplayWidth;
            MyApplicationVideoSlideshow.zoomLevel = ((float) MyApplicationVideoSlideshow.outputWidth) / previewWidth;
            videoDisplayHeight = (int) (((float) outputHeight / outputWidth) * previewWidth);
        } else {
            float previewWidth = videoDisplayWidth;
            MyApplicationVideoSlideshow.zoomLevel = outputHeight / previewWidth;
            videoDisplayHeight = videoDisplayWidth;
            videoDisplayWidth = (int) (((float) outputWidth / outputHeight) * previewWidth);
        }
        // Both cards get the same size, but each needs layout params matching its own parent: a
        // LinearLayout for the player, a RelativeLayout for the single-theme card.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(videoDisplayWidth, videoDisplayHeight);
        lp.gravity = Gravity.CENTER;
        this.playerCardView.setLayoutParams(lp);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoDisplayWidth, videoDisplayHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.singleThemeCardView.setLayoutParams(layoutParams);
    }

    /**
     * Shows one tool panel and hides the rest. Panel 1 is themes, 2 hides them all, 3 is duration,
     * 4 frames, 5 video size, 6 filters, 7 effects, 8 music, 9 the image timeline and 10 labels;
     * any other value shows themes without rebuilding the list.
     */
    public final void showControlPanel(int controlType) {
        switch (controlType) {
            case 1:
                // The theme adapter is rebuilt each time panel 1 opens, which replaces the adapter
                // stored in themeAdapter.
                setupThemeList(ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_2D, true);
                this.themeControlView.setVisibility(0);
                this.frameControlView.setVisibility(8);
                this.filterControlView.setVisibility(8);
                this.labelControlView.setVisibility(8);
                this.durationView.setVisibility(8);
                this.videoSizeView.setVisibility(8);
                this.musicControlView.setVisibility(8);
                this.effectControlView.setVisibility(8);
                this.imageListView.setVisibility(8);
                return;
            case 2:
                this.themeControlView.setVisibility(8);
                this.frameControlView.setVisibility(8);
                this.filterControlView.setVisibility(8);
                this.labelControlView.setVisibility(8);
                this.durationView.setVisibility(8);
                this.videoSizeView.setVisibility(8);
                this.musicControlView.setVisibility(8);
                this.effectControlView.setVisibility(8);
                this.imageListView.setVisibility(8);
                return;
            case 3:
                // The duration label is refreshed from appState.slideSeconds each time the panel
                // opens.
                setupDurationButton();
                this.themeControlView.setVisibility(8);
                this.frameControlView.setVisibility(8);
                this.filterControlView.setVisibility(8);
                this.labelControlView.setVisibility(8);
                this.durationView.setVisibility(0);
                this.videoSizeView.setVisibility(8);
                this.musicControlView.setVisibility(8);
                this.effectControlView.setVisibility(8);
                this.imageListView.setVisibility(8);
                return;
            case 4:
                this.themeControlView.setVisibility(8);
                this.frameControlView.setVisibility(0);
                this.durationView.setVisibility(8);
                this.videoSizeView.setVisibility(8);
                this.musicControlView.setVisibility(8);
                this.filterControlView.setVisibility(8);
                this.labelControlView.setVisibility(8);
                this.effectControlView.setVisibility(8);
                this.imageListView.setVisibility(8);
                return;
            case 5:
                this.themeControlView.setVisibility(8);
                this.frameControlView.setVisibility(8);
                this.durationView.setVisibility(8);
                this.videoSizeView.setVisibility(0);
                this.musicControlView.setVisibility(8);
                this.filterControlView.setVisibility(8);
                this.labelControlView.setVisibility(8);
                this.effectControlView.setVisibility(8);
                this.imageListView.setVisibility(8);
                return;
            case 6:
                this.themeControlView.setVisibility(8);
                this.frameControlView.setVisibility(8);
                this.durationView.setVisibility(8);
                this.videoSizeView.setVisibility(8);
                this.musicControlView.setVisibility(8);
                this.labelControlView.setVisibility(8);
                this.filterControlView.setVisibility(0);
                this.effectControlView.setVisibility(8);
                this.imageListView.setVisibility(8);
                return;
            case 7:
                this.themeControlView.setVisibility(8);
                this.frameControlView.setVisibility(8);
                this.durationView.setVisibility(8);
                this.videoSizeView.setVisibility(8);
                this.musicControlView.setVisibility(8);
                this.labelControlView.setVisibility(8);
                this.filterControlView.setVisibility(8);
                this.effectControlView.setVisibility(0);
                this.imageListView.setVisibility(8);
                return;
            case 8:
                this.themeControlView.setVisibility(8);
                this.frameControlView.setVisibility(8);
                this.labelControlView.setVisibility(8);
                this.durationView.setVisibility(8);
                this.videoSizeView.setVisibility(8);
                this.musicControlView.setVisibility(0);
                this.filterControlView.setVisibility(8);
                this.effectControlView.setVisibility(8);
                this.imageListView.setVisibility(8);
                return;
            case 9:
                // A new TimelineAdapter is built on every opening, so the list reflects the
                // current image list.
                this.imageAdapter = new TimelineAdapter(this);
                GridLayoutManager imageListLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
                this.imageList.setLayoutManager(imageListLayoutManager);
                this.imageList.setItemAnimator(new DefaultItemAnimator());
                this.imageList.setAdapter(this.imageAdapter);
                this.themeControlView.setVisibility(8);
                this.frameControlView.setVisibility(8);
                this.labelControlView.setVisibility(8);
                this.imageListView.setVisibility(0);
                this.durationView.setVisibility(8);
                this.videoSizeView.setVisibility(8);
                this.musicControlView.setVisibility(8);
                this.filterControlView.setVisibility(8);
                this.effectControlView.setVisibility(8);
                return;
            case 10:
                // The label list is rebuilt on every opening and is the only list here laid out
                // vertically.
                this.labelAdapter = new LabelAdapter(this);
                GridLayoutManager labelListLayoutManager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
                this.labelList.setLayoutManager(labelListLayoutManager);
                this.labelList.setItemAnimator(new DefaultItemAnimator());
                this.labelList.setAdapter(this.labelAdapter);
                this.themeControlView.setVisibility(8);
                this.frameControlView.setVisibility(8);
                this.labelControlView.setVisibility(0);
                this.imageListView.setVisibility(8);
                this.durationView.setVisibility(8);
                this.videoSizeView.setVisibility(8);
                this.musicControlView.setVisibility(8);
                this.filterControlView.setVisibility(8);
                this.effectControlView.setVisibility(8);
                return;
            default:
                this.themeControlView.setVisibility(0);
                this.frameControlView.setVisibility(8);
                this.labelControlView.setVisibility(8);
                this.durationView.setVisibility(8);
                this.videoSizeView.setVisibility(8);
                this.musicControlView.setVisibility(8);
                this.filterControlView.setVisibility(8);
                this.imageListView.setVisibility(8);
                this.effectControlView.setVisibility(8);
                return;
        }
    }

    /**
     * Fills the single-theme picker with a theme adapter whose third argument is false, where the
     * main list passes true; the adapter goes into the same themeAdapter field the main list uses.
     */
    public void setupSingleThemeList(ObjectThemeForVideoVideoSlideshow.TypeTheme typeTheme) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvSelectSingleThemes);
        this.themeAdapter = new ThemeAdapter(this, typeTheme, false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(this.themeAdapter);
    }

    /**
     * Replaces the frame list's adapter with one for the given frame type; the frame-type radio
     * group can call this again.
     */
    public final void setupFrames(ObjectFrameApiData.TypeFrame typeFrame) {
        this.frameAdapter = new FrameListAdapter(this, typeFrame);
        GridLayoutManager frameListLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        this.frameList.setLayoutManager(frameListLayoutManager);
        this.frameList.setItemAnimator(new DefaultItemAnimator());
        this.frameList.setAdapter(this.frameAdapter);
    }

    /**
     * Replaces the effect list's adapter with one for the given effect type.
     */
    public final void setupEffects(ConfigValuesApiData.TypeEffect typeEffect) {
        int focusedIndex = MyApplicationVideoSlideshow.selectedIndex;
        this.effectAdapter = new EffectAdapter(this, typeEffect);
        GridLayoutManager effectListLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        this.effectList.setLayoutManager(effectListLayoutManager);
        this.effectList.setItemAnimator(new DefaultItemAnimator());
        this.effectList.setAdapter(this.effectAdapter);
    }

    /**
     * Keep only dismisses the dialog; Discard goes to ExitConfirmClickListener, and setCancelable
     * lets Back or an outside tap close it too.
     */
    public final void showExitDialog() {
        try {
            final Dialog alertDialog = new Dialog(this);
            alertDialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_02);
            // A transparent window background lets the dialog layout draw its own shape.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.findViewById(R.id.tv_keep).setOnClickListener(new DismissClickListener(alertDialog));
            alertDialog.findViewById(R.id.tv_discard).setOnClickListener(new ExitConfirmClickListener(this, alertDialog));
            alertDialog.show();
        } catch (Exception e) {
            Toast.makeText(getApplication(), getString(R.string.toast_error) + e, 0).show();
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        // Branches: the video area toggles play and pause, Finish saves and moves on, and Back
        // goes through onBackPressed.
        if (id != R.id.video_clicker) {
            if (id == R.id.btnFinish) {
                // With no music selected nothing is saved; a toast is shown and the screen closes.
                if (MyApplicationVideoSlideshow.selectedVideoItem != null) {
                    // Save the project to the database before the video is created
                    long saveTimestamp = System.currentTimeMillis();
                    // The shared temp.mp3 is copied to a file named after the save timestamp, so
                    // this project keeps its audio after onActivityResult copies a new song over
                    // temp.mp3.
                    File tempAudioFile = new File(AppFileUtils.tempAudioDir, "temp.mp3");
                    File projectAudioFile = new File(AppFileUtils.tempAudioDir, "temp_" + saveTimestamp + ".mp3");
                    ProjectDatabaseHelper projectDB = new ProjectDatabaseHelper(getApplication(), "dataProjects.sqlite");
                    try {
                        // If preparing the database or copying the audio throws, the error is only
                        // logged, and the project row below still records projectAudioFile's path.
                        projectDB.prepareDatabase();
                        try (InputStream inputStream = new FileInputStream(tempAudioFile);
                             OutputStream outputStream = new FileOutputStream(projectAudioFile)) {
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int bytesRead = inputStream.read(buffer);
                                // read returns -1 at end of file; the test also stops on 0.
                                if (bytesRead <= 0) {
                                    break;
                                }
                                outputStream.write(buffer, 0, bytesRead);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    String selectedMusicPath = projectAudioFile.getAbsolutePath();
                    ArrayList<FrameRangeSettings> frameRangeSettings = MyApplicationVideoSlideshow.frameRangeSettingsList;
                    ArrayList<ImageItem> imageItems = MyApplicationVideoSlideshow.imageItems;
                    // Three write passes follow, each opening and closing the database: the
                    // project row, then one row per image, then the label settings with their
                    // child rows.
                    SQLiteDatabase dbWrite = projectDB.getWritableDatabase();
                    try {
                        ContentValues values = new ContentValues();
                        // The same timestamp value is the key that ties together the rows of every
                        // table for this project.
                        values.put("numberproject", Long.valueOf(saveTimestamp));
                        values.put("urlmp3", selectedMusicPath);
                        dbWrite.insert("tbnumberproject", null, values);
                    } catch (Exception insertError) {
                        insertError.printStackTrace();
                    }
                    dbWrite.close();


                    dbWrite = projectDB.getWritableDatabase();
                    // One tbimages row per selected image, written in list order.
                    for (int i = 0; i < imageItems.size(); i++) {
                        try {
                            ContentValues values = new ContentValues();
                            values.put("numberproject", Long.valueOf(saveTimestamp));
                            values.put("path", ((ImageItem) imageItems.get(i)).path);
                            dbWrite.insert("tbimages", null, values);
                        } catch (Exception insertError) {
                            insertError.printStackTrace();
                        }
                    }

                    dbWrite.close();

                    dbWrite = projectDB.getWritableDatabase();
                    // Each FrameRangeSettings entry becomes one tbproject row, and its four lists
                    // become child rows that carry the entry's index i.
                    for (int i = 0; i < frameRangeSettings.size(); i++) {
                        ContentValues values = new ContentValues();
                        values.put("numberproject", Long.valueOf(saveTimestamp));
                        values.put("positon", Integer.valueOf(i));
                        values.put("typetheme", ((FrameRangeSettings) frameRangeSettings.get(i)).style);
                        values.put("textcontent", ((FrameRangeSettings) frameRangeSettings.get(i)).text);
                        values.put("textFont", ((FrameRangeSettings) frameRangeSettings.get(i)).fontName);
                        values.put("textColor", ((FrameRangeSettings) frameRangeSettings.get(i)).color);
                        values.put("textColorShadow", ((FrameRangeSettings) frameRangeSettings.get(i)).shadowColor);
                        // Size and shadow are stored with the row's level and offset in them.
                        values.put("textSize", ((FrameRangeSettings) frameRangeSettings.get(i)).textSize + ((FrameRangeSettings) frameRangeSettings.get(i)).level);
                        values.put("textDx", ((FrameRangeSettings) frameRangeSettings.get(i)).posX);
                        values.put("textDy", ((FrameRangeSettings) frameRangeSettings.get(i)).posY);
                        values.put("dxShadow", ((FrameRangeSettings) frameRangeSettings.get(i)).shadowDx + ((FrameRangeSettings) frameRangeSettings.get(i)).offset);
                        values.put("dyShadow", ((FrameRangeSettings) frameRangeSettings.get(i)).shadowDy + ((FrameRangeSettings) frameRangeSettings.get(i)).offset);
                        values.put("radiusShadow", ((FrameRangeSettings) frameRangeSettings.get(i)).shadowRadius);
                        values.put("startFrame", Integer.valueOf(((FrameRangeSettings) frameRangeSettings.get(i)).startFrame));
                        values.put("endFrame", Integer.valueOf(((FrameRangeSettings) frameRangeSettings.get(i)).endFrame));
                        ArrayList<Integer> arrColorAlpha = ((FrameRangeSettings) frameRangeSettings.get(i)).colors;
                        // Each list element becomes its own child row, so a list of 3 colors
                        // produces 3 rows in tbarrColorAlpha for this index.
                        for (int j = 0; j < arrColorAlpha.size(); j++) {
                            try {
                                ContentValues childValues = new ContentValues();
                                childValues.put("numberproject", Long.valueOf(saveTimestamp));
                                // Child rows are linked to their label by the project key plus the
                                // label's index i in frameRangeSettingsList.
                                childValues.put("position", Integer.valueOf(i));
                                childValues.put("arrColorAlpha", (Integer) arrColorAlpha.get(j));
                                dbWrite.insert("tbarrColorAlpha", null, childValues);
                            } catch (Exception insertError) {
                                insertError.printStackTrace();
                            }
                        }
                        arrColorAlpha = ((FrameRangeSettings) frameRangeSettings.get(i)).gradientColors;
                        for (int j = 0; j < arrColorAlpha.size(); j++) {
                            try {
                                ContentValues childValues = new ContentValues();
                                childValues.put("numberproject", Long.valueOf(saveTimestamp));
                                childValues.put("position", Integer.valueOf(i));
                                childValues.put("arrColorShadowAlpha", (Integer) arrColorAlpha.get(j));
                                dbWrite.insert("tbarrColorShadowAlpha", null, childValues);
                            } catch (Exception insertError) {
                                insertError.printStackTrace();
                            }
                        }
                        // strokeColors entries are stored in tbarrTextSize under the arrTextSize
                        // column.
                        arrColorAlpha = ((FrameRangeSettings) frameRangeSettings.get(i)).strokeColors;
                        for (int j = 0; j < arrColorAlpha.size(); j++) {
                            try {
                                ContentValues childValues = new ContentValues();
                                childValues.put("numberproject", Long.valueOf(saveTimestamp));
                                childValues.put("position", Integer.valueOf(i));
                                childValues.put("arrTextSize", (Integer) arrColorAlpha.get(j));
                                dbWrite.insert("tbarrTextSize", null, childValues);
                            } catch (Exception insertError) {
                                insertError.printStackTrace();
                            }
                        }
                        // Each OffsetData layer is written as one dx, dy pair.
                        ArrayList<OffsetData> arrDxDy = frameRangeSettings.get(i).layers;
                        for (int j = 0; j < arrDxDy.size(); j++) {
                            try {
                                ContentValues childValues = new ContentValues();
                                childValues.put("numberproject", Long.valueOf(saveTimestamp));
                                childValues.put("position", Integer.valueOf(i));
                                childValues.put("dx", Float.valueOf(arrDxDy.get(j).dx));
                                childValues.put("dy", Float.valueOf(arrDxDy.get(j).dy));
                                dbWrite.insert("tbarrDxDy", null, childValues);
                            } catch (Exception insertError) {
                                insertError.printStackTrace();
                            }
                        }
                        // For each index, the label's child rows are inserted before its own
                        // tbproject row; this insert has no try of its own.
                        dbWrite.insert("tbproject", null, values);
                    }

                    dbWrite.close();
                    // Preview ticks are removed and the music paused before the progress screen
                    // starts.
                    this.mainHandler.removeCallbacks(this.playback);
                    // Clearing the converting flag and setting previewReset hand the shared state
                    // to the progress screen.
                    CreateVideoServiceVideoSlideshow.isConverting = false;
                    MyApplicationVideoSlideshow.previewReset = true;
                    pauseMusic();
                    Intent progressScreen = new Intent(this, MainProgressCreateVideoSlideshow.class);
                    // CLEAR_TOP brings the progress screen forward as the top of the task, and
                    // this screen then finishes.
                    progressScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(progressScreen);
                    finish();
                    return;
                }
                Toast.makeText(getApplication(), "toast_error_no_image_selected", 0).show();
                finish();
            } else if (id == R.id.btnBack) {
                onBackPressed();
            }
        } else {
            // playback.paused decides the direction: a paused preview restarts the tick chain and
            // music, and a playing one is paused.
            try {
                if (this.playback.paused) {
                    this.playback.startPlayback();
                } else {
                    this.playback.pausePlayback();
                }
            } catch (Exception e) {
                Toast.makeText(getApplication(), getString(R.string.toast_error) + e, 0).show();
            }
        }
    }

    public void onStart() {
        super.onStart();
        // Runs only on a start where ScreenSize.screenHeight is still 0 and the views were found.
        if (this.loaderView != null && ScreenSize.screenHeight == 0) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            ScreenSize.screenWidth = displaymetrics.widthPixels;
            int height = displaymetrics.heightPixels;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The status bar height is taken from the platform dimen when it exists, otherwise 0
            // is subtracted; for example, 2340 px minus 63 px gives 2277.
            ScreenSize.screenHeight = height - (resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0);
            this.appState.pathList.clear();
            MyApplicationVideoSlideshow.previewReset = false;
            // Setup runs again with the measured screen size, so the cards are resized, the
            // adapters rebuilt and the music prepared once more.
            initViews();
            initAds();
        }
    }

    /**
     * Loads the chosen filter overlay as a bitmap into filterImageView, stores the path on
     * appState and rebuilds every preview frame; an error is shown as a toast.
     */
    public void setFilterImage(String filterPath) {
        try {
            if (filterPath != "") {
                com.bumptech.glide.RequestBuilder request = Glide.with(this.activity).asBitmap();
                request.load(filterPath);
                request.into(this.filterImageView);
            } else {
                // The other branch clears the overlay drawable, but still stores the path and
                // rebuilds.
                this.filterImageView.setImageDrawable(null);
            }
            this.appState.filterPath = filterPath;
            rebuildPreview();
        } catch (Exception e) {
            Toast.makeText(getApplication(), "Error:" + e, 0).show();
        }
    }

    /**
     * Works like setFilterImage, but for the frame overlay and appState.framePath.
     */
    public void setFrameImage(String workingPath) {
        try {
            if (workingPath != "") {
                com.bumptech.glide.RequestBuilder request = Glide.with(this.activity).asBitmap();
                request.load(workingPath);
                request.into(this.frameImageView);
            } else {
                this.frameImageView.setImageDrawable(null);
            }
            this.appState.framePath = workingPath;
            rebuildPreview();
        } catch (Exception e) {
            Toast.makeText(getApplication(), "Error:" + e, 0).show();
        }
    }

    /**
     * Stores the new output size in the shared statics that updatePreviewLayout and the effect
     * scaling read, then rebuilds.
     */
    public final void setPreviewSize(int width, int height) {
        MyApplicationVideoSlideshow.outputHeight = height;
        MyApplicationVideoSlideshow.outputWidth = width;
        // Effect bitmaps are scaled to the output size, so they are reloaded first; applyEffects
        // runs only while applyEffectsPending is true and ends in rebuildPreview itself.
        if (this.appState.effectList.size() > 0) {
            MyApplicationVideoSlideshow.applyEffectsPending = true;
            applyEffects(this.appState.effectList);
            return;
        }
        rebuildPreview();
    }

    public final void setupRatioButtons() {
        this.border1Layout = (FrameLayout) findViewById(R.id.border_1);
        this.border2Layout = (FrameLayout) findViewById(R.id.border_2);
        this.border3Layout = (FrameLayout) findViewById(R.id.border_3);
        this.border4Layout = (FrameLayout) findViewById(R.id.border_4);
        this.border5Layout = (FrameLayout) findViewById(R.id.border_5);
        // The first ratio border is shown at setup; the ratio buttons' listeners change the choice
        // afterwards.
        showBorderLayout(0);
        ((CardView) findViewById(R.id.btn_square)).setOnClickListener(new RatioSquareClickListener(this));
        ((CardView) findViewById(R.id.btn34)).setOnClickListener(new Ratio34ClickListener(this));
        ((CardView) findViewById(R.id.btn43)).setOnClickListener(new Ratio43ClickListener(this));
        ((CardView) findViewById(R.id.btn169)).setOnClickListener(new Ratio169ClickListener(this));
        ((CardView) findViewById(R.id.btn916)).setOnClickListener(new Ratio916ClickListener(this));
    }

    /**
     * Shows the border whose index is borderIndex and hides the other four; an index outside 0..4
     * hides all five.
     */
    public final void showBorderLayout(int borderIndex) {
        FrameLayout[] borderFrameLayout = new FrameLayout[]{this.border1Layout, this.border2Layout, this.border3Layout, this.border4Layout, this.border5Layout};
        for (int i = 0; i < 5; i++) {
            if (i == borderIndex) {
                borderFrameLayout[i].setVisibility(View.VISIBLE);
            } else {
                borderFrameLayout[i].setVisibility(View.GONE);
            }
        }
    }

    public final void setupMusicControls() {
        findViewById(R.id.btn_changeMusic).setOnClickListener(new SoundCutterClickListener(this));
        findViewById(R.id.btn_Volume_music).setOnClickListener(new VolumeClickListener(this));
        findViewById(R.id.btnCloseVolumeSoundControl).setOnClickListener(new HideVolumeControlClickListener(this));
        findViewById(R.id.btnCloseFadeSoundControl).setOnClickListener(new HidePreviewFadeClickListener(this));
        this.fadeInSwitch = (Switch) findViewById(R.id.switchFadeIn);
        this.fadeInSwitch.setOnClickListener(new FadeInSwitchListener(this));
        this.fadeOutSwitch = (Switch) findViewById(R.id.switchFadeOut);
        this.fadeOutSwitch.setOnClickListener(new FadeOutCheckListener(this));
        this.fadeControlView.setOnClickListener(new FadePanelTapListener(this));
        this.volumeControlView.setOnClickListener(new VolumePanelTapListener(this));
        findViewById(R.id.btn_fade_music).setOnClickListener(new ShowPreviewFadeClickListener(this));
        final TextView volumeLabel = (TextView) findViewById(R.id.tvSeekbarVolume);
        final TextView volumeValueShow = (TextView) findViewById(R.id.tvValueShow);
        SeekBar volumeSeekbar = (SeekBar) findViewById(R.id.seekbarValue);
        volumeSeekbar.setMax(100);
        // The slider starts from musicVolume, so reopening the panel keeps the last value chosen.
        volumeSeekbar.setProgress(this.musicVolume);
        volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps 0..100 to a player volume of 0.0..1.0, for example 75 to 0.75; prepareMusic
                // reads the same static, so a new player starts at this volume.
                Constantv2.volumeMusicBackground = ((float) progress) / 100.0f;
                PreviewActivityVideoSlideshow.this.musicVolume = progress;
                volumeValueShow.setText("" + PreviewActivityVideoSlideshow.this.musicVolume);
                volumeLabel.setText("" + PreviewActivityVideoSlideshow.this.musicVolume);
                if (PreviewActivityVideoSlideshow.this.mediaPlayer != null) {
                    // Applied to both channels at once, so the balance stays centered.
                    PreviewActivityVideoSlideshow.this.mediaPlayer.setVolume(Constantv2.volumeMusicBackground, Constantv2.volumeMusicBackground);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Fills the main theme list for the given type and stores its adapter in themeAdapter,
     * replacing any adapter set earlier by setupSingleThemeList.
     */
    public final void setupThemeList(ObjectThemeForVideoVideoSlideshow.TypeTheme transitionTypeFilter, boolean includeAllTypes) {
        this.themeAdapter = new ThemeAdapter(this, transitionTypeFilter, includeAllTypes);
        GridLayoutManager themeListLayout = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        this.themeList2D.setLayoutManager(themeListLayout);
        this.themeList2D.setItemAnimator(new DefaultItemAnimator());
        this.themeList2D.setAdapter(this.themeAdapter);
    }

    public final void setupDurationButton() {
        final TextView durationShowText = (TextView) findViewById(R.id.tvDurationShow);
        // Shows the seconds per slide, for example "3s"; DurationPickClickListener gets the same
        // TextView so it can update it.
        durationShowText.setText(this.appState.slideSeconds + "s");
        findViewById(R.id.btnChangeDuration).setOnClickListener(new DurationPickClickListener(this, durationShowText));
    }

    /**
     * Records the chosen index, hides the loader, pauses frames and music, and opens the download
     * dialog with code 104; onActivityResult handles code 104 by opening panel 10, the labels, and
     * rebuilding.
     */
    public void onPreviewReady(int previewIndex) {
        MyApplicationVideoSlideshow.selectedIndex = previewIndex;
        this.loaderView.setVisibility(8);
        MyApplicationVideoSlideshow.previewReset = true;
        this.playback.pausePlayback();
        pauseMusic();
        new DataDownloader(this.activity).showDownloadDialog(104, "label");
    }

    /**
     * Loads and scales effect bitmaps on a background thread while the effect loader shows
     * progress, then rebuilds the preview; it does nothing but hide that loader unless
     * applyEffectsPending is set.
     */
    public void applyEffects(final ArrayList<ObjectEffectApiData> effectList) {
        try {
            this.loaderEffectView.setVisibility(0);
            effectList.size();
            if (MyApplicationVideoSlideshow.applyEffectsPending) {
                if (effectList.size() > 0) {
                    new AsyncTask<Void, Integer, Void>() {
                        public void onPreExecute() {
                            super.onPreExecute();
                        }

                        public Void doInBackground(Void... values) {
                            for (int i = 0; i < effectList.size(); i++) {
                                // Entries with an empty thumbnailUrl are skipped, and so are those
                                // whose file does not exist; these keep their previous preview
                                // bitmap.
                                if (!((ObjectEffectApiData) effectList.get(i)).thumbnailUrl.equalsIgnoreCase("")) {
                                    publishProgress(new Integer[]{Integer.valueOf(i)});
                                    File imageFile = new File(((ObjectEffectApiData) effectList.get(i)).thumbnailUrl);
                                    if (imageFile.exists()) {
                                        Bitmap originalBitmap = BitmapUtils.loadBitmap(imageFile.getAbsolutePath());
                                        // Scaled to the output size set in setPreviewSize, so the
                                        // bitmap matches the frames the job will render.
                                        originalBitmap = BitmapUtils.scaleBitmap(originalBitmap, MyApplicationVideoSlideshow.outputWidth, MyApplicationVideoSlideshow.outputHeight);
                                        ((ObjectEffectApiData) effectList.get(i)).preview = originalBitmap;
                                    }
                                }
                            }
                            return null;
                        }

                        public void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            // Clearing the flags before rebuildPreview means a later applyEffects
                            // call without a new pending flag only hides the loader.
                            MyApplicationVideoSlideshow.applyEffectsPending = false;
                            MyApplicationVideoSlideshow.isEffectLoading = false;
                            PreviewActivityVideoSlideshow.this.loaderEffectView.setVisibility(View.GONE);
                            PreviewActivityVideoSlideshow.this.rebuildPreview();
                        }

                        public void onProgressUpdate(Integer... values) {
                            // The number shown is the zero-based index of the effect being loaded;
                            // with 3 effects the text reads 0/3, 1/3 and then 2/3.
                            PreviewActivityVideoSlideshow.this.loaderEffectText.setText(PreviewActivityVideoSlideshow.this.getString(R.string.apply_effect) + values[0] + "/" + effectList.size());
                        }
                    }.execute(new Void[0]);
                    return;
                }
                // With an empty list the flags are cleared and the preview is rebuilt at once,
                // without starting a task.
                MyApplicationVideoSlideshow.applyEffectsPending = false;
                MyApplicationVideoSlideshow.isEffectLoading = false;
                this.loaderEffectView.setVisibility(View.GONE);
                rebuildPreview();
                return;
            } else {
                this.loaderEffectView.setVisibility(View.GONE);
                boolean pending = MyApplicationVideoSlideshow.applyEffectsPending;
            }
        } catch (Exception e) {
            this.loaderEffectView.setVisibility(View.GONE);
            Toast.makeText(getApplication(), "Error:" + e, 0).show();
        }
    }

    /**
     * Restarts the preview from frame 0 for the current settings: it resizes the cards, empties
     * the path list, stops and re-arms playback, clears Glide's memory cache and temp files, shows
     * the loader and starts the image job.
     */
    public void rebuildPreview() {
        updatePreviewLayout();
        this.currentFrame = 0;
        // All frames are made anew, so a one-transition preview leaves none to restore.
        MyApplicationVideoSlideshow.restartFrames = false;
        this.appState.pathList.clear();
        try {
            // The seek bar maximum is reset, since theme, duration or image changes can change the
            // total length.
            this.playSeekBar.setMax((int) this.appState.getTotalLength());
            MyApplicationVideoSlideshow.previewReset = true;
            this.appState.pathList.clear();
            // The queued tick is removed before stopPlayback, so no tick reads the emptied path
            // list with an old frame index.
            this.mainHandler.removeCallbacks(this.playback);
            this.playback.stopPlayback();
            // Glide.clearMemory is called here on the main thread, as that method requires, so
            // stale frame images are not reused.
            Glide.get(this).clearMemory();
            new PreloadThread();
            new AppFileUtils();
            AppFileUtils.deleteTempFiles();
            this.glideManager = Glide.with(this);
            // The loader stays up until the first tick of advanceFrame finds it visible and hides
            // it.
            this.loaderView.setVisibility(0);
            // playMusic prepares a fresh player and starts the tick chain; the ticks hold still
            // until paths appear in pathList.
            playMusic();
        } catch (Exception e) {
            Toast.makeText(getApplication(), getString(R.string.toast_error) + e, 0).show();
        }
        // The ready and finished flags are reset before the job starts, so a finished state from
        // an earlier run is not read as this run's.
        MyApplicationVideoSlideshow.previewReset = true;
        MyApplicationVideoSlideshow.isImagesReady = false;
        MyApplicationVideoSlideshow.creationFinished = false;
        ImageCreatorServiceVideoSlideshow.finished = false;
        ImageCreatorServiceVideoSlideshow.startSlideshowJob(this, new Intent(this, ImageCreatorServiceVideoSlideshow.class));
    }

    /**
     * Prepares the music player and starts the frame ticks; an exception is shown as a toast.
     */
    public void playMusic() {
        try {
            prepareMusic();
            this.playback.startPlayback();
        } catch (Exception e) {
            Toast.makeText(getApplication(), getString(R.string.toast_error) + e, 0).show();
        }
    }

    /**
     * Replaces mediaPlayer with a new looping player for selectedVideoItem, releasing the previous
     * one. With no music selected, the field keeps its previous player. Errors are only logged.
     */
    public final void prepareMusic() {
        if (MyApplicationVideoSlideshow.selectedVideoItem != null) {
            try {
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.release();
                }
                // MediaPlayer.create returns null when the file cannot be opened; setLooping then
                // throws, the catch logs it, and mediaPlayer stays null, so later null checks skip
                // the music.
                this.mediaPlayer = MediaPlayer.create(this, Uri.parse(MyApplicationVideoSlideshow.selectedVideoItem.filePath));
                this.mediaPlayer.setLooping(true);
                this.mediaPlayer.setVolume(Constantv2.volumeMusicBackground, Constantv2.volumeMusicBackground);
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.prepare();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Safe to call with no music: the null check skips it, and a player that is not playing is
     * left as it is.
     */
    public void pauseMusic() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    /**
     * Runs once per tick: at the end it stops playback; otherwise it hides the loader, loads the
     * frame at currentFrame and advances. It is synchronized on the activity, as
     * SlideshowTimer.run is.
     */
    public final synchronized void advanceFrame() {
        try {
            // At the last frame, stopPlayback pauses, sets currentFrame and the bar to 0 and
            // prepares the music again, so the preview waits at the start with the play icon
            // shown.
            if (this.currentFrame >= this.playSeekBar.getMax()) {
                this.currentFrame = this.playSeekBar.getMax();
                this.playback.stopPlayback();
            } else {
                // The first tick after rebuildPreview hides the loader and starts any music that
                // is not yet playing.
                if (this.loaderView.getVisibility() == 0) {
                    this.loaderView.setVisibility(8);
                    if (!(this.mediaPlayer == null || this.mediaPlayer.isPlaying())) {
                        this.mediaPlayer.start();
                    }
                }
                this.playSeekBar.getMax();
                // The secondary progress shows how many frame paths exist so far, and the check
                // below compares the thumb against it.
                this.playSeekBar.setSecondaryProgress(this.appState.pathList.size());
                // Playback only moves forward while the seek position is at or behind the number
                // of paths produced so far. Otherwise this tick does nothing, the 25 ms repost
                // keeps running, and the preview waits for more frames.
                if (this.playSeekBar.getProgress() <= this.playSeekBar.getSecondaryProgress()) {
                    ((com.bumptech.glide.RequestBuilder) this.glideManager.load(this.appState.pathList.get(this.currentFrame)).signature(new com.bumptech.glide.signature.MediaStoreSignature("image/*", System.currentTimeMillis(), 0)))
                            .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(new com.bumptech.glide.request.target.SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                            PreviewActivityVideoSlideshow.this.previewImageView.setImageDrawable((Drawable) resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable placeholder) {
                        }
                    });
                    // currentFrame moves on only after a load was started, so an exception thrown
                    // by get leaves it where it was.
                    this.currentFrame++;
                    if (!this.isSeeking) {
                        this.playSeekBar.setProgress(this.currentFrame);
                    }
                    // Frames become whole seconds at 40 a second; for example, frame 2460 is 61 s,
                    // shown as "01:01".
                    int seconds = (int) (((float) this.currentFrame) / 40.0F);
                    int elapsed = (int) (long) seconds;
                    int minutesOfHour = (elapsed - elapsed / 3600 * 3600) / 60;
                    this.currentTimeText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)}));
                    int totalSeconds = (int) (this.appState.getTotalLength() / 40.0F);
                    this.endTimeText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(totalSeconds / 60), Integer.valueOf(totalSeconds % 60)}));
                }
            }
        } catch (Exception e) {
            // Reached, for example, when pathList has no entry at currentFrame yet; the frame
            // index stays put, the next tick tries again, and a new request manager replaces the
            // old one.
            this.glideManager = Glide.with(this);
        }
    }

    /**
     * The drag flag is set for the whole touch, so onProgressChanged seeks and advanceFrame does
     * not move the thumb under the finger.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.isSeeking = true;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        this.isSeeking = false;
    }

    /**
     * Called both for user drags and for setProgress from advanceFrame; only during a drag does it
     * clamp, redraw and seek the music.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            this.currentFrame = progress;
            if (this.isSeeking) {
                // The thumb cannot pass the frames produced so far; with 300 paths ready, a drag
                // to 500 is pulled back to 300.
                seekBar.setProgress(Math.min(progress, seekBar.getSecondaryProgress()));
                // Draws the frame at the new position at once, without waiting for the next tick.
                advanceFrame();
                if (this.mediaPlayer != null) {
                    try {
                        // Converts frames to milliseconds and wraps around the looping track;
                        // frame 400 is 10000 ms, which on an 8000 ms track seeks to 2000 ms. A
                        // duration of 0 makes the modulo throw, and the outer catch shows it as a
                        // toast.
                        this.mediaPlayer.seekTo((int) ((((float) this.currentFrame) / 40.0F) * 1000.0f) % this.mediaPlayer.getDuration());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(getApplication(), getString(R.string.toast_error) + e, 0).show();
        }
    }

    /**
     * Declared after the methods, but field initializers all run when the activity is constructed,
     * so playback exists before onCreate.
     */
    public PlaybackController playback = new PlaybackController();

    /**
     * Drives the frame clock: run calls advanceFrame and reposts itself every 25 ms until paused
     * is set; start, pause and stop also control the music and fade the play icon.
     */
    public class PlaybackController implements Runnable {
        /**
         * When true, the next run does not repost, so the chain ends after at most one more tick.
         */
        public boolean paused;

        public PlaybackController() {
            new ArrayList<>();
            this.paused = false;
        }

        /**
         * Sets paused, pauses the music and fades the play icon in from transparent over 500 ms;
         * fillAfter keeps it at full opacity when the fade ends.
         */
        public void pausePlayback() {
            try {
                this.paused = true;
                PreviewActivityVideoSlideshow.this.pauseMusic();
                Animation alpha = new AlphaAnimation(0.0f, 1.0f);
                alpha.setDuration(500);
                alpha.setFillAfter(true);
                PreviewActivityVideoSlideshow.this.playPauseView.startAnimation(alpha);
                alpha.setAnimationListener(new ShowAnimationListener());
            } catch (Exception e) {
                Toast.makeText(PreviewActivityVideoSlideshow.this.getApplication(), PreviewActivityVideoSlideshow.this.getString(R.string.toast_error) + e, 0).show();
            }
        }

        /**
         * Starts the self-reposting tick; a tick already queued is replaced, so repeated calls
         * never run two chains.
         */
        public void startPlayback() {
            try {
                this.paused = false;
                // Music starts only when a player exists and is not already playing; with no music
                // selected only the frame ticks run.
                if (!(PreviewActivityVideoSlideshow.this.mediaPlayer == null || PreviewActivityVideoSlideshow.this.mediaPlayer.isPlaying() || PreviewActivityVideoSlideshow.this.mediaPlayer == null)) {
                    PreviewActivityVideoSlideshow.this.mediaPlayer.start();
                }
                // A tick already queued is dropped first, so there is only ever one chain.
                PreviewActivityVideoSlideshow.this.mainHandler.removeCallbacks(PreviewActivityVideoSlideshow.this.playback);
                // Math.round(1000f / 40f) is 25, the tick period in milliseconds.
                PreviewActivityVideoSlideshow.this.mainHandler.postDelayed(PreviewActivityVideoSlideshow.this.playback, Math.round(1000.0F / 40.0F));
                // The play icon fades out over 500 ms, and HideAnimationListener makes it
                // INVISIBLE when the fade ends.
                Animation alpha = new AlphaAnimation(1.0f, 0.0f);
                alpha.setDuration(500);
                alpha.setFillAfter(true);
                alpha.setAnimationListener(new HideAnimationListener());
                PreviewActivityVideoSlideshow.this.playPauseView.startAnimation(alpha);
            } catch (Exception e) {
                Toast.makeText(PreviewActivityVideoSlideshow.this.getApplication(), PreviewActivityVideoSlideshow.this.getString(R.string.toast_error) + e, 0).show();
            }
        }

        /**
         * Each tick first advances the frame, then decides whether to reschedule; an exception is
         * shown as a toast and ends the chain, because the repost is skipped.
         */
        public void run() {
            try {
                PreviewActivityVideoSlideshow.this.advanceFrame();
                // The chain of 25 ms ticks (40 a second) keeps itself alive only while not paused.
                // removeCallbacks in rebuildPreview, onDestroy and the finish path drops the tick
                // that is already queued.
                if (!this.paused) {
                    PreviewActivityVideoSlideshow.this.mainHandler.postDelayed(PreviewActivityVideoSlideshow.this.playback, Math.round(1000.0F / 40.0F));
                }
            } catch (Exception e) {
                Toast.makeText(PreviewActivityVideoSlideshow.this.getApplication(), PreviewActivityVideoSlideshow.this.getString(R.string.toast_error) + e, 0).show();
            }
        }

        /**
         * Pauses, returns to frame 0 and rebuilds the music player; once stopped, a MediaPlayer
         * cannot start again without being prepared, so prepareMusic replaces it.
         */
        public void stopPlayback() {
            try {
                pausePlayback();
                PreviewActivityVideoSlideshow.this.currentFrame = 0;
                if (PreviewActivityVideoSlideshow.this.mediaPlayer != null) {
                    PreviewActivityVideoSlideshow.this.mediaPlayer.stop();
                }
                PreviewActivityVideoSlideshow.this.prepareMusic();
                // The bar is moved after currentFrame is reset, and isSeeking is false here, so
                // onProgressChanged only records the 0.
                PreviewActivityVideoSlideshow.this.playSeekBar.setProgress(PreviewActivityVideoSlideshow.this.currentFrame);
            } catch (Exception e) {
                Toast.makeText(PreviewActivityVideoSlideshow.this.getApplication(), PreviewActivityVideoSlideshow.this.getString(R.string.toast_error) + e, 0).show();
            }
        }

        /**
         * Makes the icon visible as the fade-in starts, so the fade is seen even after a fade-out
         * left it INVISIBLE.
         */
        public class ShowAnimationListener implements Animation.AnimationListener {
            public void onAnimationStart(Animation fadeAnimation) {
                PreviewActivityVideoSlideshow.this.playPauseView.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animation fadeAnimation) {
            }

            public void onAnimationRepeat(Animation fadeAnimation) {
            }
        }

        public class HideAnimationListener implements Animation.AnimationListener {
            public void onAnimationEnd(Animation fadeAnimation) {
                // INVISIBLE keeps the icon's layout space, so the controls around it do not shift.
                PreviewActivityVideoSlideshow.this.playPauseView.setVisibility(4);
            }

            public void onAnimationStart(Animation fadeAnimation) {
                PreviewActivityVideoSlideshow.this.playPauseView.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation fadeAnimation) {
            }
        }
    }

    /**
     * Plays appState.pathList2 on timerHandler at 25 ms a tick, through SlideshowFrameCallback,
     * until it reaches 40 frames for every selected image after the first.
     */
    public class SlideshowTimer implements Runnable {
        public boolean stopped = false;
        public long lastTick = 0;

        public void run() {
            PreviewActivityVideoSlideshow previewActivity = PreviewActivityVideoSlideshow.this;
            // Locks the same monitor as advanceFrame, so the two tickers never run their frame
            // steps at the same time.
            synchronized (previewActivity) {
                try {
                    float lastSlide = previewActivity.appState.selectedImageItems.size() - 1;
                    // With 3 selected images this gives (3 - 1) * 40 = 80 frames; with one image,
                    // or none, the limit is 0 or less, so the first tick stops the timer.
                    int lastFrame = (int) (lastSlide * 40.0F);
                    int frame = previewActivity.timerFrame;
                    // When the end is reached it sets stopped, which the repost check below reads
                    // on this same tick, and drops any queued callback.
                    if (frame >= lastFrame) {
                        previewActivity.timerFrame = lastFrame;
                        previewActivity.slideshowTimer.stopped = true;
                        previewActivity.timerHandler.removeCallbacks(previewActivity.slideshowTimer);
                    } else {
                        final String path = (String) previewActivity.appState.pathList2.get(frame);
                        ((com.bumptech.glide.RequestBuilder) previewActivity.glideManager.load(previewActivity.appState.pathList2.get(previewActivity.timerFrame))
                                .signature(new com.bumptech.glide.signature.MediaStoreSignature("image/*", System.currentTimeMillis(), 0)))
                                .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(new SlideshowFrameCallback(previewActivity));
                        // Advances only after a load was started; an exception, for example a path
                        // not yet in pathList2, leaves timerFrame unchanged for the next tick.
                        previewActivity.timerFrame++;
                    }
                } catch (Exception e) {
                    // The request manager is replaced and the frame index left unchanged, so the
                    // next tick loads the same frame again.
                    previewActivity.glideManager = Glide.with(previewActivity);
                }
            }
            // Read outside the lock, after the end check has had its chance to set it.
            if (!this.stopped) {
                PreviewActivityVideoSlideshow.this.timerHandler.postDelayed(PreviewActivityVideoSlideshow.this.slideshowTimer, Math.round(1000.0F / 40.0F));
            }
        }
    }

    /**
     * Back first closes whichever overlays are open: the volume and fade panels, the single-theme
     * picker, the loader and the label list. Only when none is visible does it show the exit
     * dialog.
     */
    public void onBackPressed() {
        try {
            // A visible loader counts as an overlay, so Back during loading hides it instead of
            // asking to leave.
            if (this.volumeControlView.getVisibility() == 0 || this.fadeControlView.getVisibility() == 0 || this.singleThemeView.getVisibility() == 0 || this.loaderView.getVisibility() == 0 || this.labelControlView.getVisibility() == 0) {
                if (this.volumeControlView.getVisibility() == 0) {
                    this.volumeControlView.setVisibility(8);
                }
                if (this.fadeControlView.getVisibility() == 0) {
                    this.fadeControlView.setVisibility(8);
                }
                if (this.singleThemeView.getVisibility() == 0) {
                    this.singleThemeView.setVisibility(8);
                    // Leaving it without Apply: its pair preview took the slideshow's frames, so they
                    // are made again, as Apply does, and the loader stays up until they show.
                    if (MyApplicationVideoSlideshow.restartFrames) {
                        // Returning here skips the loader-hiding step below, so the loader that
                        // rebuildPreview shows stays up.
                        rebuildPreview();
                        return;
                    }
                }
                // Hidden last, after the panels, so one Back press can close several of them
                // together.
                if (this.loaderView.getVisibility() == 0) {
                    this.loaderView.setVisibility(8);
                }
                if (this.labelControlView.getVisibility() == 0) {
                    this.labelControlView.setVisibility(8);
                    return;
                }
                return;
            }
            showExitDialog();
        } catch (Exception e) {
            Toast.makeText(getApplication(), getString(R.string.toast_error) + e, 0).show();
        }
    }

    /**
     * Each handled request code ends in rebuildPreview so the preview reflects what the other
     * screen changed; codes not listed are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // Music chosen in the cutter becomes the shared temp.mp3, which Finish saves with
                // the project.
                if (resultCode == MainSongEditSoundCutter.RESULT_MUSIC) {
                    try {
                        // A copy failure is only logged; the preview is rebuilt anyway, and Finish
                        // then saves whatever temp.mp3 holds.
                        FileUtils.copyFile(new File(MyApplicationVideoSlideshow.selectedVideoItem.filePath), new File(AppFileUtils.tempAudioDir, "temp.mp3"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Rebuilds for any result code, including when the cutter returns without music.
                rebuildPreview();
                return;
            case 102:
                rebuildPreview();
                return;
            case 104:
                // Code 104 is the one onPreviewReady passes to the download dialog; panel 10 is
                // the label list, shown before the rebuild.
                showControlPanel(10);
                rebuildPreview();
                return;
            case 105:
                rebuildPreview();
                return;
            default:
                return;
        }
    }
}
