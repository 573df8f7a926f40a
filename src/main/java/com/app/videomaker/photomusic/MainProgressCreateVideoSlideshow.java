/*
 * Progress screen for building a slideshow video. onCreate resets the shared ready flags on
 * MyApplicationVideoSlideshow, clears pathList and starts the image-creating service with
 * startVideoAfterImages set. From onResume to onStop it registers itself as progressHost and
 * callback in the application's statics, and it publishes its progress views and texts through
 * static fields. onStart opens the player and finishes if a conversion is flagged done and its
 * output file exists. Back asks for confirmation in a dialog.
 */
package com.app.videomaker.photomusic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.slideshow.ui.AdManager;
import app.slideshow.ui.DialogCloseClickListener;
import app.slideshow.ui.EmptyCallback;
import app.slideshow.ui.ExitDialogClickListener;
import app.slideshow.ui.ProgressHost;
import app.slideshow.ui.TimestampClickListener;

import java.io.File;
import java.util.Objects;

public class MainProgressCreateVideoSlideshow extends AppCompatActivity implements ProgressHost, EmptyCallback {

    public Activity activity = this;
    public AdManager adHelper;
    /**
     * Static, so code with no reference to this activity can update the texts; they are reassigned
     * on each onCreate.
     */
    public static TextView messageText, progressText;
    /**
     * Static for the same reason; they hold the views for image-frame progress and video progress.
     */
    public static FreshDownloadViewVideoSlideshow imageProgressView, videoProgressView;
    public Toolbar toolbar;

    public MyApplicationVideoSlideshow application;

    @Override
    public void onBackPressed() {
        try {
            final Dialog dialog = new Dialog(MainProgressCreateVideoSlideshow.this);
            dialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_02);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.findViewById(R.id.tv_keep).setOnClickListener(new DialogCloseClickListener(dialog));
            dialog.findViewById(R.id.tv_discard).setOnClickListener(new ExitDialogClickListener(this, dialog));
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_006);
        // Keeps the display on while the build runs, since this screen only watches the progress.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        application = MyApplicationVideoSlideshow.instance;

        imageProgressView = findViewById(R.id.viewProgessImage);
        videoProgressView = findViewById(R.id.viewProgessVideo);
        progressText = findViewById(R.id.tvProgress);
        messageText = findViewById(R.id.tvMsg);


        Button btn = findViewById(R.id.btntest);
        btn.setOnClickListener(new TimestampClickListener(this, btn));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView tvToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        tvToolbarTitle.setText(getString(R.string.str_create_video_tite));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        adHelper = new AdManager(activity);
        adHelper.loadAppnextInterstitial();
        adHelper.loadAdmobNative(activity, null);


        MyApplicationVideoSlideshow app = application;
        // The ready flags are cleared before the job starts, so values left over from an earlier
        // build are not read as done.
        MyApplicationVideoSlideshow.isImagesReady = false;
        MyApplicationVideoSlideshow.isVideoReady = false;
        MyApplicationVideoSlideshow.isCreating = true;
        app.pathList.clear();
        // The image job hands on to the video service once the frames are written.
        MyApplicationVideoSlideshow.startVideoAfterImages = true;

        ImageCreatorServiceVideoSlideshow.startSlideshowJob(
                MainProgressCreateVideoSlideshow.this,
                new Intent(getApplicationContext(),
                        ImageCreatorServiceVideoSlideshow.class)
        );


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts like back, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        Objects.requireNonNull(application);
        // Registering here and clearing in onStop means progress updates and callbacks only reach
        // this screen while it is visible.
        MyApplicationVideoSlideshow.progressHost = this;
        Objects.requireNonNull(application);
        MyApplicationVideoSlideshow.callback = this;

    }

    @Override
    public void onStart() {
        super.onStart();

        if (CreateVideoServiceVideoSlideshow.isConverting) {
            // The flag is cleared first, so a finished conversion is handled once. An existing
            // file opens the player with its path, a missing file just finishes, and a null path
            // leaves the screen open.
            CreateVideoServiceVideoSlideshow.isConverting = false;

            if (CreateVideoServiceVideoSlideshow.audioFilePath != null) {
                if (new File(CreateVideoServiceVideoSlideshow.audioFilePath).exists()) {
                    Intent intent = new Intent(getApplication(), VideoPlayActivityGalleryvideo.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(Intent.EXTRA_TEXT, CreateVideoServiceVideoSlideshow.audioFilePath);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Objects.requireNonNull(application);
        // The statics are cleared so the services do not update a screen that is no longer
        // visible.
        MyApplicationVideoSlideshow.progressHost = null;
        Objects.requireNonNull(application);
        MyApplicationVideoSlideshow.callback = null;

        // Only the video service is checked: while it is still running the screen finishes on
        // stop, and the home screen's onCreate sends the user back here if it is opened again.
        boolean isCreateVideoRunning = MyApplicationVideoSlideshow.isServiceRunning(this, CreateVideoServiceVideoSlideshow.class);
        if (isCreateVideoRunning) {
            finish();
        }
    }

}
