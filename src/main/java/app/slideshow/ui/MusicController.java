/*
 * Plays one audio file in a modal dialog with a title, the elapsed and total time, and a seek bar.
 * show() must run first: it creates the main-thread handler, the dialog, the views and the
 * MediaPlayer, then calls startPlayback. startPlayback starts the player and schedules
 * progressUpdater. That runnable reposts itself every 100 ms to move the seek bar and the elapsed
 * time. Dragging the seek bar seeks the player. PlayPauseListener and CloseDialogListener receive
 * this controller for the play and close buttons.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.videomaker.photomusic.R;

import java.util.concurrent.TimeUnit;

public class MusicController {
    public Activity activity;
    public String audioPath;
    public Dialog dialog;
    public SeekBar seekBar;

    /**
     * Static, so it is shared by all instances; the constructor resets it to 0. It becomes 1 once
     * the seek bar maximum is set, so later startPlayback calls skip that step.
     */
    public static int maxSet;
    public MediaPlayer mediaPlayer;

    public Handler handler;
    /**
     * Runs on the main-looper handler and keeps reposting itself until it is removed from that
     * handler.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            currentPosition = mediaPlayer.getCurrentPosition();
            // Seconds are not zero-padded: 65000 ms gives 1 minute, and 65 - 60 = 5 seconds, so
            // the text is "1:5".
            startTimeView.setText(String.format("%d:%d",
                            TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                            TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));
            seekBar.setProgress((int) currentPosition);
            handler.postDelayed(this, 100);

        }
    };
    //Media Player Control
    public double duration, currentPosition;
    public TextView finalTimeView;
    public TextView startTimeView;
    public MusicController(Activity activity, String audioPath) {
        this.activity = activity;
        this.audioPath = audioPath;
        currentPosition = 0;
        duration = 0;
        maxSet = 0;

    }

    /**
     * Does nothing unless show() has already created the player and the handler.
     */
    public final void startPlayback() {
        if (mediaPlayer != null && handler != null) {
            mediaPlayer.start();
            duration = mediaPlayer.getDuration();
            currentPosition = mediaPlayer.getCurrentPosition();
            if (maxSet == 0) {
                // The seek bar range is in milliseconds, so its progress and seekTo share the same
                // unit.
                seekBar.setMax((int) duration);
                maxSet = 1;
            }
            finalTimeView.setText(String.format("%d:%d",
                    TimeUnit.MILLISECONDS.toMinutes((long) duration),
                    TimeUnit.MILLISECONDS.toSeconds((long) duration) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration))));
            startTimeView.setText(String.format("%d:%d",
                    TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));
            seekBar.setProgress((int) currentPosition);
            // The first progress tick runs 100 ms after playback starts.
            handler.postDelayed(progressUpdater, 100);
        }
    }

    public void show() {
        // The main looper lets progressUpdater update views on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        dialog = new Dialog(activity);

        // Neither the back key nor a touch outside the dialog closes it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_023);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        String songName;
        // Takes the text after the last slash and drops ".mp3", so "/music/song.mp3" becomes
        // "song".
        songName = audioPath.substring(audioPath.lastIndexOf("/") + 1);
        songName = songName.replace(".mp3", "");

        TextView title2 = (TextView) dialog.findViewById(R.id.title2);
        title2.setText(songName);

        startTimeView = (TextView) dialog.findViewById(R.id.tvStartTime);
        finalTimeView = (TextView) dialog.findViewById(R.id.tvFinalTime);
        seekBar = (SeekBar) dialog.findViewById(R.id.seekbar);
        // The retriever only reads the duration for the total-time label before the player exists.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(audioPath);
        } catch (RuntimeException e) {
            MessageHelper.showMessage(activity, "Can not play this audio!");
            return;
        }
        String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // When the duration metadata is missing, the total time shows as "0:0".
        long totalDuration = durationText == null ? 0 : Long.parseLong(durationText);
        finalTimeView.setText(String.format("%d:%d",
                TimeUnit.MILLISECONDS.toMinutes(totalDuration),
                TimeUnit.MILLISECONDS.toSeconds(totalDuration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalDuration))));


        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(audioPath);

            // prepare() runs synchronously on the calling thread.
            mediaPlayer.prepare();
        } catch (Exception e) {
            // The dialog has not been shown yet. The player field already holds the unprepared
            // player.
            dialog.dismiss();
            MessageHelper.showMessage(activity, "Can not play this audio!");
            return;
        }


        // Playback starts before the dialog is displayed.
        startPlayback();
        ImageView playButton = (ImageView) dialog.findViewById(R.id.btnPlay);
        playButton.setOnClickListener(new PlayPauseListener(this, playButton));

        dialog.findViewById(R.id.exitapp).setOnClickListener(new CloseDialogListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. The setProgress calls made by progressUpdater
                // arrive with fromUser false, so they do not seek back.
                if (fromUser) {
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(progress);
                        seekBar.setProgress(progress);
                        currentPosition = mediaPlayer.getCurrentPosition();

                        startTimeView.setText(String.format("%d:%d",
                                TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                                TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        dialog.show();
    }

}
