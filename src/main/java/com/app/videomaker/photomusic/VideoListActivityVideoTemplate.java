/*
 * Shows template preview videos as full-height, snapping pages in a vertical RecyclerView, keeping
 * one ExoPlayer alive for whichever page the scroll offset selects and rebuilding it whenever that
 * page changes. The activity is the player's event listener and drives a loading spinner from its
 * callbacks. Favorites are toggled in a SQLite table and mirrored into the videoModels list the
 * adapter displays. A download manager is built in onResume; DownloadCallback shows progress in a
 * dialog built in onCreate, then unzips the archive beside itself and opens the editor activity.
 */
package com.app.videomaker.photomusic;

import androidx.recyclerview.widget.PagerSnapHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.ui.VideoEffectAdapter;
import app.slideshow.ui.TemplateTouchListener;
import app.slideshow.ui.EffectItem;
import app.slideshow.ui.AdManager;
import app.slideshow.ui.CancelTemplateDownloadClickListener;
import app.slideshow.ui.TemplateSelectListener;
import app.slideshow.ui.PreviewCloseClickListener;
import app.slideshow.ui.MuteToggleListener;
import app.slideshow.ui.FavoriteDbHelper;
import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.OkHttpDownloader;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class VideoListActivityVideoTemplate extends AppCompatActivity implements Player.EventListener {

    /**
     * Set to this in onCreate; used as the Context for toasts, players, dialogs and intents,
     * including from inner callbacks.
     */
    public Activity activity;
    /**
     * Rebuilt for each newly selected page; the player's media source reads through videoCache,
     * falling back to HTTP.
     */
    public CacheDataSourceFactory dataSourceFactory;
    public ImageView closeButton;
    public ImageView muteButton;
    public RecyclerView recyclerView;
    public SimpleExoPlayer player;
    public SimpleCache videoCache;
    public VideoEffectAdapter adapter;
    public ArrayList<EffectItem> videoModels = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public RelativeLayout progressLayout;
    /**
     * Page whose video is currently loaded; starting at -1 makes the first onScrolled call differ
     * from it and create a player.
     */
    public int selectedPosition = -1;
    /**
     * Applied to each newly built player, so a fresh page starts playing as soon as it is ready.
     */
    public boolean playWhenReady = true;
    /**
     * Page to scroll to on open, read from the "position" intent extra, 0 when absent.
     */
    public int initialPosition = 0;
    public AdManager dialogHelper;


    /**
     * Download progress dialog; not cancelable by back or outside touch, only through its cancel
     * card.
     */
    public Dialog downloadDialog;
    public ProgressBar downloadProgressBar;
    public DownloadManager downloader;
    public int downloadId = 0;

    /**
     * Deletes depth-first, children before their directory, because File.delete fails on a
     * non-empty directory; the boolean results are ignored, so any failure is silent.
     */
    public void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File childFile : files) {
                deleteRecursively(childFile);
            }
        }
        file.delete();
    }

    /**
     * Adds the video to favorites when it is not one; removes it only when it is one and
     * removeIfFavorite is true, otherwise does nothing. The in-memory flag is changed only after
     * the database change succeeds.
     */
    public final void toggleFavorite(EffectItem video, int position, boolean removeIfFavorite) {
        boolean wasFavorite = video.isFavorite;
        // Opens a fresh helper on each call over a fixed database file name.
        FavoriteDbHelper databaseHelper = new FavoriteDbHelper(getApplication(), "db_favorite_videos.sqlite");
        boolean deleted = false;
        try {
            databaseHelper.createIfMissing();
            if (video.isFavorite) {
                if (removeIfFavorite) {
                    String id = video.id;
                    SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                    // Deletes by the video's id; a count of 0 means no row matched, which leaves
                    // the list and adapter untouched.
                    if (writableDatabase.delete("tb_favorite", "id_vid = ?", new String[]{String.valueOf(id)}) > 0) {
                        deleted = true;
                    }
                    writableDatabase.close();
                    if (deleted) {
                        // Updates the entry at position in videoModels rather than the passed
                        // object, so position must index the same video.
                        videoModels.get(position).isFavorite = false;
                        // notifies the adapter's observers that the data changed
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            }

            // Reached only when the video is not yet a favorite; a false result leaves the flag
            // unchanged.
            boolean inserted = databaseHelper.insertFavorite(video);
            if (inserted) {
                videoModels.get(position).isFavorite = true;
                adapter.notifyDataSetChanged();
                return;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reports events of the download manager built in onResume back to this activity; the index
     * arguments are ignored.
     */
    public class DownloadCallback extends com.coolerfall.download.DownloadCallback {

        @Override
        public void onFailure(int index, int statusCode, String errorMessage) {
            // The empty-string concatenation turns a null message into the text "null" instead of
            // passing null to the toast.
            Toast.makeText(VideoListActivityVideoTemplate.this.activity, "" + errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onSuccess(int index, String filePath) {
            try {
                // Extracts into the zip's own folder, so an archive at /x/y/t.zip is unpacked
                // under /x/y; an extraction IOException is only logged and leaves the dialog open.
                VideoListActivityVideoTemplate.this.unzipAndOpen(new File(filePath), new File(filePath).getParentFile());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgress(int index, long pos, long count) {
            // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 25,
            // whereas dividing first would give 0.
            long progress = (pos * 100) / count;
            // At exactly 100 the bar is not updated, so it keeps its previous value, for example
            // 99, until the dialog is dismissed after unzipping.
            if (progress != 100) {
                VideoListActivityVideoTemplate.this.downloadProgressBar.setProgress((int) progress);
            }
        }

        @Override
        public void onStart(int index, long downloadSize) {


        }

        @Override
        public void onRetry(int index) {

        }
    }

    /**
     * Copies each entry with an 8 KB buffer, creating folders as needed; only after every entry is
     * written does it dismiss the dialog, delete the zip and start the editor with the target
     * folder's path.
     */
    public void unzipAndOpen(File zipFile, File targetDirectory) throws IOException {
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            byte[] buffer = new byte[8192];
            File baseDirectory = targetDirectory.getParentFile();
            String basePath = targetDirectory.getCanonicalPath();
            while (true) {
                ZipEntry ze = zis.getNextEntry();
                if (ze == null) {
                    break;
                }

                File file = new File(baseDirectory, ze.getName());
                String filePath = file.getCanonicalPath();
                // Entries resolve against the target folder's parent, so archive names are
                // expected to start with that folder's name; for a zip in /x/y, base is /x and
                // "y/a.png" lands in /x/y/a.png. Comparing canonical paths with a trailing
                // separator makes any entry resolving outside the target /x/y, including a sibling
                // like /x/z or /x/yz, abort the whole extraction with an IOException.
                if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
                    throw new IOException("Entry is outside of the target directory: " + ze.getName());
                }
                // A directory entry needs its own folder, a file entry needs its parent; mkdirs
                // failing on a missing folder aborts the whole extraction.
                File dir = ze.isDirectory() ? file : file.getParentFile();

                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                if (ze.isDirectory()) {
                    continue;
                }
                // Each output stream is closed in its finally block even when a read or write
                // fails, and the zip stream is closed by the outer finally.
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    while (true) {
                        int count = zis.read(buffer);
                        if (count == -1) {
                            break;
                        } else {
                            fout.write(buffer, 0, count);
                        }
                    }
                } finally {
                    fout.close();
                }

            }

            // Reached only when extraction finished without an exception; a failed entry leaves
            // both the dialog and the zip file in place.
            if (downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }


            zipFile.delete();

            // The editor gets the unpacked folder, not the zip, which has already been deleted.
            Intent intent = new Intent(activity, VideoEditorActivityVideoTemplate.class);
            intent.putExtra("filepath", targetDirectory.getAbsolutePath());
            startActivity(intent);
        } finally {
            zis.close();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_010);
        activity = this;


        closeButton = (ImageView) findViewById(R.id.iv_close);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        progressLayout = (RelativeLayout) findViewById(R.id.progressbar_rl);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        // The dialog must exist before any download callback runs, because onProgress and
        // unzipAndOpen use it and its progress bar unguarded.
        closeButton.setOnClickListener(new PreviewCloseClickListener(this));
        dialogHelper = new AdManager(this);
        dialogHelper.loadAppnextInterstitial();
        downloadDialog = new Dialog(activity);
        downloadDialog.setCancelable(false);
        // The no-title feature must be requested before setContentView.
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = downloadDialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_0222);
        // Transparent background, and a window that matches its parent, so the dialog's layout
        // covers the screen.
        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        downloadDialog.setCanceledOnTouchOutside(false);
        // The progress bar lives inside the dialog's layout, so it is looked up on the dialog, not
        // the activity.
        downloadProgressBar = (ProgressBar) downloadDialog.findViewById(R.id.progress_download_video);
        dialogHelper.loadAdmobNativeInDialog(activity, null, downloadDialog);
        downloadProgressBar.setProgress(0);
        CardView cancelCardView = downloadDialog.findViewById(R.id.ll_cancel_download);
        cancelCardView.setOnClickListener(new CancelTemplateDownloadClickListener(this));
        downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Intent intent = getIntent();
        if (intent != null) {
            // Takes the list object held in Constantv2.videoviewModels rather than a copy, so
            // favorite changes made here are visible wherever else that list is used.
            videoModels = Constantv2.videoviewModels;
            initialPosition = intent.getIntExtra("position", 0);
        }

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        // Only scrolls; the player for this page is created later, when the resulting scroll
        // reaches onScrolled.
        recyclerView.scrollToPosition(initialPosition);
        // Snapping makes every fling settle on exactly one page, which the offset division in
        // onScrolled relies on.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);



        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // each page fills the list's height, so the scroll offset gives the visible page
                int position = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                if (position != selectedPosition) {
                    selectedPosition = position;
                    if (player != null) {
                        // Detaching before release keeps the old player's callbacks from changing
                        // the spinner, and only one player exists at a time.
                        player.removeListener(VideoListActivityVideoTemplate.this);
                        player.release();
                    }
                    int selectedPosition = VideoListActivityVideoTemplate.this.selectedPosition;
                    if (activity != null && videoModels.get(selectedPosition) != null) {
                        EffectItem video = videoModels.get(selectedPosition);
                        Activity context = activity;
                        player = new SimpleExoPlayer.Builder(context).build();
                        // The page at selectedPosition must already be laid out, since its
                        // player_view is looked up through the layout manager.
                        PlayerView playerView = (PlayerView) layoutManager.findViewByPosition(selectedPosition).findViewById(R.id.player_view);
                        videoCache = MainSplashEmpty.cache;
                        Context context2 = activity;
                        // Stays "?" if the package lookup fails; the value only goes into the HTTP
                        // user agent string.
                        String versionName = "?";
                        try {
                            versionName = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0).versionName;
                        } catch (PackageManager.NameNotFoundException unused) {
                        }
                        DefaultHttpDataSourceFactory httpFactory = new DefaultHttpDataSourceFactory("BubbleTok/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") " + "ExoPlayerLib/2.11.1");
                        dataSourceFactory = new CacheDataSourceFactory(videoCache, httpFactory, 2);
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(Uri.parse(video.videoLink));
                        playerView.setPlayer(player);
                        player.setPlayWhenReady(playWhenReady);
                        // A separate MediaPlayer is prepared only to read the video's height for
                        // the resize mode, and is released in its prepared, error and exception
                        // paths.
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(activity, Uri.parse(video.videoLink));
                            // The height is known only once prepared, off the UI thread; until then,
                            // and if the data source cannot be set or prepared, resize mode 1 is used.
                            playerView.setResizeMode(1);
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    // A 720 px tall video gets mode 4 and a 480 px one keeps mode
                                    // 1.
                                    if (mp.getVideoHeight() >= 600) {
                                        playerView.setResizeMode(4);
                                    } else {
                                        playerView.setResizeMode(1);
                                    }
                                    mp.release();
                                }
                            });
                            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    mp.release();
                                    return true;
                                }
                            });
                            mediaPlayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerView.setResizeMode(1);
                            mediaPlayer.release();
                        }
                        player.setRepeatMode(2);
                        // Starts from the beginning of the first window so each newly selected
                        // page plays from its start.
                        player.seekTo(0, 0);
                        player.addListener(VideoListActivityVideoTemplate.this);
                        // Volume follows SharedHelpers.isSoundOn each time a player is built: 1.0
                        // when it is true, muted otherwise.
                        if (app.util.SharedHelpers.isSoundOn(activity)) {
                            if (player != null) {
                                player.setVolume(1.0f);
                            }
                        } else if (player != null) {
                            player.setVolume(0.0f);
                        }
                        // Resets the playback position but not the player state.
                        player.prepare(mediaSource, true, false);
                        playerView.setOnTouchListener(new TemplateTouchListener(VideoListActivityVideoTemplate.this));
                    }
                }
                VideoListActivityVideoTemplate.this.layoutManager.getItemCount();
                VideoListActivityVideoTemplate.this.layoutManager.findLastVisibleItemPosition();
            }
        });

        // The adapter shares the videoModels list, so flag changes followed by
        // notifyDataSetChanged redraw the pages.
        VideoEffectAdapter pageAdapter = new VideoEffectAdapter(activity, videoModels, new TemplateSelectListener(this));
        adapter = pageAdapter;
        // Stable ids let RecyclerView keep its views matched to items across notifyDataSetChanged.
        pageAdapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        muteButton = (ImageView) findViewById(R.id.btnMuteMusic);
        // Sets the mute icon from the same setting used for new players; player is guarded because
        // it may not have been created yet.
        if (app.util.SharedHelpers.isSoundOn(activity)) {
            muteButton.setImageResource(R.drawable.id_slideshow_video_photo_music_091);
            if (player != null) {
                player.setVolume(1.0f);
            }
        } else {
            muteButton.setImageResource(R.drawable.id_slideshow_video_photo_music_077);
            if (player != null) {
                player.setVolume(0.0f);
            }
        }
        muteButton.setOnClickListener(new MuteToggleListener(this));
    }

    /**
     * Pausing only clears play-when-ready, so the player keeps its media and position for onStart
     * or onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (player != null) {
            player.setPlayWhenReady(false);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (player != null) {
            player.setPlayWhenReady(true);
        }
        // While the download dialog is showing, the existing downloader is kept; otherwise each
        // resume replaces it with a new OkHttp-based manager using 3 threads.
        try {
            if (downloadDialog != null && !downloadDialog.isShowing()) {
                DownloadManager.Builder downloadManagerBuilder = new DownloadManager.Builder();
                downloadManagerBuilder.context(this);
                okhttp3.OkHttpClient.Builder httpClientBuilder = new okhttp3.OkHttpClient.Builder();
                downloadManagerBuilder.downloader(OkHttpDownloader.create(httpClientBuilder.build()));
                downloadManagerBuilder.threadPoolSize(3);
                downloader = downloadManagerBuilder.build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released here, since pausing in onPause and onStop keeps it alive.
        super.onDestroy();
        if (player != null) {
            player.removeListener(this);
            player.release();
        }
    }


    /**
     * These overrides delegate to the interface defaults or are empty; only state and loading
     * changes affect the UI.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Other states leave the spinner as it is.
        if (playbackState == Player.STATE_BUFFERING) {
            progressLayout.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_READY) {
            progressLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }


    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }
}
