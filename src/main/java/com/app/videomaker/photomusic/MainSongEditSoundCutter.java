/*
 * Lets the user load an audio file, set a start and an end on its waveform, play that span and
 * write it to a new file. onCreate binds the views and lists the MediaStore songs. loadSong reads
 * the chosen file on LoadSoundThread, which posts the decoded reader and a prepared MediaPlayer
 * back to the main thread. Marker, scroll and play state live in shared pixel fields, and
 * refreshDisplay turns them into marker positions, labels and the playback line. saveSelection
 * converts the marker pixels to frames and writes them on a background thread, and afterSaving
 * then either returns the file to the caller or shows a toast.
 */
package com.app.videomaker.photomusic;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.slideshow.ui.AdManager;
import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.FinishOnClickListener;
import app.slideshow.ui.MediaReader;
import app.slideshow.ui.ProjectNavigator;
import app.slideshow.ui.ScanAudioFilesTask;
import app.slideshow.ui.SeekBackClickListener;
import app.slideshow.ui.SeekForwardListener;
import app.slideshow.ui.SongSelectClickListener;
import app.slideshow.ui.SoundCutClickListener;
import app.slideshow.ui.SoundCutterApplyClickListener;
import app.slideshow.ui.SoundCutterCancelListener;
import app.slideshow.ui.CroppedTabClickListener;
import app.slideshow.ui.SoundCutterErrorRunnable;
import app.slideshow.ui.SoundCutterProgressListener;
import app.slideshow.ui.SoundCutterRunnable;
import app.slideshow.ui.VideoItem;

/**
 * The MP3 cutter: pick a device song or a cut file, see its waveform between two markers, play the
 * selection and save it into the cut-audio folder. Opened with "class" = "v1" it hands the saved
 * file back as the chosen music with result 101; with the window fixed to the video's length
 * unless no video length is known.
 */
public class MainSongEditSoundCutter extends AppCompatActivity implements MarkerViewSoundCutter.MarkerListener, WaveformViewSoundCutter.WaveformListener {
    /**
     * Result code set by afterSaving when the screen was opened with class "v1", after the cut
     * file has been stored in MyApplicationVideoSlideshow.selectedVideoItem.
     */
    public static final int RESULT_MUSIC = 101;

    public Context context;
    public Handler handler;
    public String fromClass;
    /**
     * Decoded audio of the loaded song. It stays null until LoadSoundThread succeeds, and
     * saveSelection refuses to run while it is null.
     */
    public MediaReader soundFile;
    /**
     * Null when no song is loaded or when preparing the file failed. onPlay then does nothing, but
     * the selection can still be cut and saved.
     */
    public MediaPlayer player;
    public boolean isPlaying;
    /**
     * Playback time in milliseconds at which refreshDisplay pauses. It is taken from the end
     * marker when play starts.
     */
    public int playEndMillis;
    public String songPath;
    public String songName;
    public VideoItem selectedSong;
    public ArrayList<VideoItem> songList = new ArrayList<>();
    public boolean musicChanged;

    public TextView songsTab;
    public TextView croppedTab;
    public RecyclerView songListView;
    public SongAdapter songAdapter;
    public WaveformViewSoundCutter waveformView;
    public MarkerViewSoundCutter startMarker;
    public MarkerViewSoundCutter endMarker;
    public TextView startText;
    public TextView endText;
    public ImageView playButton;

    /**
     * Marker positions and the scroll offset are all in waveform pixels. offset is the pixel shown
     * at the view's left edge, so a marker appears at its position minus offset.
     */
    public int startPosition;
    public int endPosition;
    public int maxPosition;
    public int offset;
    public int targetOffset;
    /**
     * Fling speed, signed like a change of offset. refreshDisplay moves the offset by a thirtieth
     * of it on each pass and then decays it.
     */
    public int scrollVelocity;
    public int viewWidth;
    public float density;
    public boolean touchDragging;
    /**
     * Snapshot taken at touch start, so each move computes the offset from the total drag distance
     * instead of adding up small steps.
     */
    public float touchStart;
    public int touchInitialStartPos;
    public int touchInitialEndPos;
    public int touchInitialOffset;
    public boolean freeTrimMode;
    public boolean useFullLength;
    public boolean autoPlay;

    public ProgressDialog progressDialog;
    public long lastUpdateTime;
    /**
     * Cleared by onDestroy and checked by the posted load result, so a load that finishes after
     * the screen is gone releases its player instead of installing it.
     */
    public boolean keepLoading;
    public boolean isDialogShowing;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_cutter);
        context = this;
        handler = new Handler(Looper.getMainLooper());
        density = getResources().getDisplayMetrics().density;
        fromClass = getIntent().getStringExtra("class");
        // Only a result for a video (a known video length) fixes the window to that length.
        freeTrimMode = !"v1".equals(fromClass) || Constantv2.durationVideo <= 0;
        useFullLength = freeTrimMode;

        songsTab = findViewById(R.id.tab_songs);
        croppedTab = findViewById(R.id.tab_cropped);
        songListView = findViewById(R.id.rv_songs);
        songListView.setLayoutManager(new LinearLayoutManager(this));
        waveformView = findViewById(R.id.waveform);
        waveformView.setListener(this);
        startMarker = findViewById(R.id.startmarker);
        startMarker.setListener(this);
        endMarker = findViewById(R.id.endmarker);
        endMarker.setListener(this);
        startText = findViewById(R.id.starttext);
        endText = findViewById(R.id.endtext);
        playButton = findViewById(R.id.btnPlay);
        playButton.setOnClickListener(new SoundCutClickListener(this));
        findViewById(R.id.btnRew).setOnClickListener(new SeekBackClickListener(this));
        findViewById(R.id.btnFfwd).setOnClickListener(new SeekForwardListener(this));
        findViewById(R.id.btnZoom).setOnClickListener(new SoundCutterApplyClickListener(this));
        findViewById(R.id.btnSave).setOnClickListener(v -> saveSelection());
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        songsTab.setOnClickListener(v -> loadDeviceSongs());
        croppedTab.setOnClickListener(new CroppedTabClickListener(this));
        findViewById(R.id.btnCutList).setOnClickListener(v -> new ScanAudioFilesTask(new ProjectNavigator(this, new AdManager(this))).execute());

        // The device list is shown first. An "mp3file" extra naming an existing file is then
        // loaded straight into the editor, while a missing or absent path leaves only the list.
        loadDeviceSongs();
        String mp3file = getIntent().getStringExtra("mp3file");
        if (mp3file != null && new File(mp3file).exists()) {
            loadSong(mp3file);
        }
    }

    /** Lists the device's songs from MediaStore; they are copied into AppFileUtils.tempAudioDir when chosen. */
    public void loadDeviceSongs() {
        songsTab.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        croppedTab.setTextColor(ContextCompat.getColor(this, R.color.light_black_AA));
        ArrayList<VideoItem> songs = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME};
        // Rows come back sorted by title. The columns are read by their index in projection, so
        // the two must stay in the same order.
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                VideoItem item = new VideoItem();
                item.uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                item.filePath = cursor.getString(1);
                item.title = cursor.getString(2);
                // thumbnailPath carries the display name here, as afterSaving also does for cut
                // files.
                item.thumbnailPath = cursor.getString(3);
                item.selected = true;
                songs.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        songList = songs;
        showSongList(this, songList);
    }

    /**
     * Builds a fresh adapter each time, so the checked rows and selectedPosition start over
     * whenever a list is shown.
     */
    public static void showSongList(MainSongEditSoundCutter cutter, ArrayList<VideoItem> list) {
        cutter.songAdapter = new SongAdapter(cutter, list);
        cutter.songListView.setAdapter(cutter.songAdapter);
    }

    /** The song list marks no playing row, so there is nothing to update. */
    public void setPlayingIndex(int i) {
    }

    /** Reads the file on a thread with a cancelable progress dialog; see LoadSoundThread. */
    public void loadSong(String path) {
        // Stops playback of the previous song before its player is replaced.
        handlePause();
        songPath = path;
        songName = new File(path).getName();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(songName);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new SoundCutterCancelListener(this));
        progressDialog.show();
        lastUpdateTime = System.currentTimeMillis();
        // Reset on each load, because onDestroy clears it and the posted result checks it.
        keepLoading = true;
        new LoadSoundThread(path).start();
    }

    /**
     * Reads and prepares the file on a worker thread. The activity's fields are set only inside
     * Runnables posted to handler.
     */
    public class LoadSoundThread extends Thread {
        public final MainSongEditSoundCutter outer = MainSongEditSoundCutter.this;
        public final String path;

        public LoadSoundThread(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            try {
                // A null reader is routed into the same error path as a read failure.
                MediaReader reader = MediaReader.open(path, new SoundCutterProgressListener(outer));
                if (reader == null) {
                    throw new IOException("Unsupported file: " + path);
                }
                MediaPlayer mediaPlayer = new MediaPlayer();
                // A player that cannot be prepared is released and dropped, and the rest of the
                // load still goes ahead.
                try {
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();
                } catch (Exception e) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // Copied to an effectively final local so that the posted lambda can capture it.
                MediaPlayer prepared = mediaPlayer;
                handler.post(() -> {
                    progressDialog.dismiss();
                    // When loading was stopped, the new player is released here, since no field
                    // will hold it.
                    if (!keepLoading) {
                        if (prepared != null) prepared.release();
                        return;
                    }
                    // The previous song's player is released only once the new one is ready to
                    // take its place.
                    if (player != null) player.release();
                    player = prepared;
                    soundFile = reader;
                    new SoundCutterRunnable(this).run();
                });
            } catch (IOException e) {
                handler.post(() -> {
                    progressDialog.dismiss();
                    new SoundCutterErrorRunnable(this, e).run();
                });
            }
        }
    }

    /**
     * Back presses and outside taps cannot close the dialog, so only its OK button, with
     * FinishOnClickListener, closes it. String.valueOf shows "null" when the exception has no
     * message.
     */
    public void showError(IOException e) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.read_error)
                .setMessage(String.valueOf(e.getMessage()))
                .setPositiveButton(android.R.string.ok, new FinishOnClickListener(this))
                .setCancelable(false)
                .show();
    }

    /**
     * Keeps a pixel position within 0..maxPosition. For example, with maxPosition 2000, -5 gives 0
     * and 2400 gives 2000.
     */
    public int clampPosition(int pos) {
        return pos < 0 ? 0 : Math.min(pos, maxPosition);
    }

    /**
     * Limits the offset to 0..maxPosition - viewWidth/2, so the end of the audio can come no
     * farther left than the view's middle. For example, maxPosition 2000 and viewWidth 800 cap it
     * at 1600. When maxPosition is below half the width, the outer max makes the offset 0.
     */
    public void scrollToOffset(int o) {
        targetOffset = Math.max(0, Math.min(o, maxPosition - viewWidth / 2));
        offset = targetOffset;
    }

    /**
     * Scrolls so the chosen marker lands in the middle of the view, within the scroll limits.
     */
    public void focusMarker(MarkerViewSoundCutter marker) {
        scrollToOffset((marker == startMarker ? startPosition : endPosition) - viewWidth / 2);
        refreshDisplay();
    }

    /** Moves the markers, labels and playback line to the current positions. */
    public synchronized void refreshDisplay() {
        // Nothing is positioned until the waveform reports it is initialized. viewWidth is re-read
        // so that the scroll limits follow the current measured width.
        if (!waveformView.isInitialized()) return;
        viewWidth = waveformView.getMeasuredWidth();
        if (isPlaying && player != null) {
            int now = player.getCurrentPosition();
            waveformView.setPlayback(waveformView.millisecsToPixels(now));
            // Reaching the end marker's time stops playback, so a play covers only the span from
            // its start point up to the end marker.
            if (now >= playEndMillis) {
                handlePause();
            }
        }
        // Fling momentum runs only while no finger is down. Each refresh adds velocity/30 and
        // keeps 80 percent of the velocity, and it stops once below 300. For example, 1000 moves
        // 33, 26, 21, 17, 13, 10 and 8 pixels, 128 in all.
        if (!touchDragging && scrollVelocity != 0) {
            offset = Math.max(0, Math.min(offset + scrollVelocity / 30, maxPosition - viewWidth / 2));
            targetOffset = offset;
            scrollVelocity = Math.abs(scrollVelocity) < 300 ? 0 : scrollVelocity * 8 / 10;
        }
        waveformView.setParameters(startPosition, endPosition, offset);
        waveformView.invalidate();
        // Subtracting half the marker width centres the marker on its pixel. For example,
        // startPosition 500, offset 300 and width 40 give a translation of 180.
        startMarker.setTranslationX(startPosition - offset - startMarker.getWidth() / 2f);
        endMarker.setTranslationX(endPosition - offset - endMarker.getWidth() / 2f);
        startText.setText(formatTime(startPosition));
        endText.setText(formatTime(endPosition));
    }

    /**
     * Pixels become seconds through the waveform view and are shown with two decimals. Locale.US
     * keeps the decimal point a dot whatever the device locale is.
     */
    public String formatTime(int pixels) {
        return String.format(java.util.Locale.US, "%.2f", waveformView.pixelsToSeconds(pixels));
    }

    public void updateControls() {
        // Shows one icon while playing and the other while paused.
        playButton.setImageResource(isPlaying ? R.drawable.id_slideshow_video_photo_music_080 : R.drawable.id_slideshow_video_photo_music_085);
    }

    /** Plays from the given position to the end marker, or pauses when already playing. */
    public synchronized void onPlay(int position) {
        // A second press acts as pause, so the play button toggles.
        if (isPlaying) {
            handlePause();
            return;
        }
        if (player == null) {
            return;
        }
        // The end time is fixed when play starts, so moving the end marker during playback does
        // not change where it stops.
        playEndMillis = waveformView.pixelsToMillisecs(endPosition);
        player.seekTo(waveformView.pixelsToMillisecs(position));
        player.start();
        isPlaying = true;
        refreshDisplay();
        updateControls();
    }

    /**
     * Checks for a null player, waveform and button, so loadSong and onBackPressed can call it at
     * any stage. It passes -1 as the playback position.
     */
    public synchronized void handlePause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        isPlaying = false;
        if (waveformView != null) {
            waveformView.setPlayback(-1);
        }
        if (playButton != null) {
            updateControls();
        }
    }

    @Override
    public void onWaveformTouchStart(float x) {
        // Stops any running fling and records the start point and offset that each move is
        // measured from.
        touchDragging = true;
        touchStart = x;
        touchInitialOffset = offset;
        scrollVelocity = 0;
    }

    @Override
    public void onWaveformTouchMove(float x) {
        // Dragging the finger left raises the offset by the same distance. For example, a start of
        // 400, a current x of 300 and an initial offset of 50 give 150, before clamping to the
        // scroll limits.
        offset = Math.max(0, Math.min(touchInitialOffset + (int) (touchStart - x), maxPosition - viewWidth / 2));
        targetOffset = offset;
        refreshDisplay();
    }

    @Override
    public void onWaveformTouchEnd() {
        // Without a fling, the scroll stays where the finger left it.
        touchDragging = false;
        targetOffset = offset;
    }

    @Override
    public void onWaveformFling(float velocity) {
        touchDragging = false;
        // Negated because a leftward fling, with negative velocity, must raise the offset, as
        // dragging left does.
        scrollVelocity = (int) -velocity;
        refreshDisplay();
    }

    @Override
    public void onWaveformDraw() {
        viewWidth = waveformView.getMeasuredWidth();
        // While playing or flinging, each reported draw runs refreshDisplay, which invalidates the
        // waveform again, so updates repeat until both stop.
        if (isPlaying || scrollVelocity != 0) {
            refreshDisplay();
        }
    }

    /**
     * Writes the frames between the markers into the cut-audio folder, in the format of the
     * source (AAC as ADTS, AMR as .amr).
     */
    public void saveSelection() {
        if (soundFile == null) {
            Toast.makeText(this, getString(R.string.toast_not_found_item), Toast.LENGTH_SHORT).show();
            return;
        }
        handlePause();
        // Markers are converted from pixels to seconds to frames, and the written length is
        // endFrame - startFrame frames.
        int startFrame = waveformView.secondsToFrames(waveformView.pixelsToSeconds(startPosition));
        int endFrame = waveformView.secondsToFrames(waveformView.pixelsToSeconds(endPosition));
        // The duration handed to the caller comes from the marker times, in milliseconds.
        int durationMs = waveformView.pixelsToMillisecs(endPosition) - waveformView.pixelsToMillisecs(startPosition);
        // The extension is dropped only when the dot follows at least one character, so a name
        // like ".mp3" is kept whole.
        String name = songName.lastIndexOf('.') > 0 ? songName.substring(0, songName.lastIndexOf('.')) : songName;
        String ext = songPath.substring(songPath.lastIndexOf('.') + 1).toLowerCase();
        // The output extension follows the source. For example, "Song.M4A" gives "aac",
        // "clip.3gpp" gives "amr", and anything else keeps its own extension.
        ext = ext.equals("m4a") ? "aac" : ext.startsWith("3gp") ? "amr" : ext;
        File dir = AppFileUtils.cropAudioDir;
        dir.mkdirs();
        // The time stamp in the name keeps repeated cuts of one song from overwriting each other.
        File out = new File(dir, name + "_" + System.currentTimeMillis() + "." + ext);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.saving_cut));
        // The save cannot be cancelled, so the dialog stays until the thread posts back.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Captured locally so the writer thread keeps this reader even if another song is loaded
        // in the meantime.
        MediaReader reader = soundFile;
        new Thread(() -> {
            try {
                reader.writeFrames(out, startFrame, endFrame - startFrame);
                handler.post(() -> {
                    progressDialog.dismiss();
                    afterSaving(out, durationMs);
                });
            } catch (IOException e) {
                handler.post(() -> {
                    progressDialog.dismiss();
                    showError(e);
                });
            }
        }).start();
    }

    public void afterSaving(File out, int durationMs) {
        // Registers the new file with the media scanner so that MediaStore queries, such as the
        // one in loadDeviceSongs, can find it.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{out.getAbsolutePath()}, null, null);
        // Opened with class "v1": the cut is stored in the static selectedVideoItem with its
        // duration in milliseconds, result 101 is set, and the screen closes.
        if ("v1".equals(fromClass)) {
            VideoItem music = new VideoItem();
            music.filePath = out.getAbsolutePath();
            music.title = out.getName();
            music.thumbnailPath = out.getName();
            music.durationMs = durationMs;
            MyApplicationVideoSlideshow.selectedVideoItem = music;
            setResult(RESULT_MUSIC);
            finish();
        } else {
            Toast.makeText(this, getString(R.string.cut_saved) + " " + out.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Playback is paused before the screen closes.
        handlePause();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Makes a load that is still running release its player when it posts back. The current
        // player is freed and nulled so that later handlePause calls skip it.
        keepLoading = false;
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /** The song list; one row is checked at a time (see SongSelectClickListener). */
    public static class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MainSongEditSoundCutter cutter;
        public final ArrayList<VideoItem> items;
        public final SparseBooleanArray checked = new SparseBooleanArray();
        /**
         * -1 means no row is selected yet.
         */
        public int selectedPosition = -1;

        public SongAdapter(MainSongEditSoundCutter cutter, ArrayList<VideoItem> items) {
            this.cutter = cutter;
            this.items = items;
        }

        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 12 density-independent pixels of padding, scaled by the activity's density.
            int pad = (int) (12 * cutter.density);
            row.setPadding(pad, pad, pad, pad);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView row = (TextView) holder.itemView;
            row.setText(items.get(position).title);
            // Checked rows get the primary colour and all others a transparent background, so
            // recycled rows are always reset here.
            row.setBackgroundColor(checked.get(position) ? ContextCompat.getColor(cutter, R.color.colorPrimary) : Color.TRANSPARENT);
            // A new listener on each bind keeps the position matched to the row's current item.
            row.setOnClickListener(new SongSelectClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
