/*
 * Home screen that binds the main buttons and a floating menu to listener objects, turns picker
 * and cropper results into files, and puts exit behind dialogs. onCreate first checks whether
 * either video-building service is running; if so, it jumps to the progress screen and finishes
 * without setting anything else up. Otherwise it sets the layout, connects billing when online,
 * binds clicks and creates the AdManager that onResume uses. Request 300 sends a picked image to
 * the cropper (request 203), whose PNG goes to ViewPhotoActivity. Request 200 turns a picked photo
 * into a one-item image list. Request 100 copies a picked video to VideoChangeMusicActivity.
 */
package com.app.videomaker.photomusic;

import app.util.SharedHelpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.slideshow.ui.AdManager;
import app.slideshow.ui.AllFolderClickListener;
import app.slideshow.ui.ChangeMusicClickListener;
import app.slideshow.ui.BillingListener;
import app.slideshow.ui.CropClickListener;
import app.slideshow.ui.DataDownloader;
import app.slideshow.ui.DialogDismissClickListener;
import app.slideshow.ui.ConfirmExitClickListener;
import app.slideshow.ui.RateLaterClickListener;
import app.slideshow.ui.ExtraPhotoEditorClickListener;
import app.slideshow.ui.ExtraVideoClickListener;
import app.slideshow.ui.MoreAppsClickListener;
import app.slideshow.ui.LibraryOpenClickListener;
import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.MessageHelper;
import app.slideshow.ui.OpenFolderClickListener;
import app.slideshow.ui.ExtraSoundCutterClickListener;
import app.slideshow.ui.PhotoEditorClickListener;
import app.slideshow.ui.ImageItem;
import app.slideshow.ui.ProjectLoadTask;
import app.slideshow.ui.PurchaseHandler;
import app.slideshow.ui.PurchaseUpdateListener;
import app.slideshow.ui.RateUsClickListener;
import app.slideshow.ui.RatingDialog;
import app.slideshow.ui.ScreenSize;
import app.slideshow.ui.ProjectNavigator;
import app.slideshow.ui.OpenPickImageClickListener;
import com.theartofdev.edmodo.cropper.CropImage;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import org.apache.commons.io.FileUtils;

public class MainHomeApplication extends AppCompatActivity implements View.OnClickListener {
    
    /**
     * Created in onCreate; onResume resumes its banner and the history button hands it to
     * ProjectNavigator.
     */
    public AdManager adHelper;
    /**
     * Set from MyApplicationVideoSlideshow.instance; here it is only checked for null before the
     * static image list is touched.
     */
    public MyApplicationVideoSlideshow application;
    public AppCompatActivity hostActivity = this;

    /**
     * Width is the full display width and height excludes the status bar; e.g. 2340 px with a 63
     * px bar stores 2277. The values go into the shared static ScreenSize.
     */
    public final void storeScreenSize(Activity activity) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        ScreenSize.screenWidth = displaymetrics.widthPixels;
        ScreenSize.screenHeight = displaymetrics.heightPixels - (getStatusBarHeight(activity));
    }

    /**
     * Returns 0 when the platform has no "status_bar_height" dimen, so the full height is kept.
     */
    private int getStatusBarHeight(Activity activity) {
        int i = 0;
        int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            i = activity.getResources().getDimensionPixelSize(identifier);
        }
        return i;
    }

    /**
     * The first five ids route to this activity's onClick; the other five get their own listener
     * objects that hold this activity. It runs from both onCreate and onStart, and each call
     * replaces the listeners set before.
     */
    public final void bindClickListeners() {
        findViewById(R.id.setting).setOnClickListener(this);
        findViewById(R.id.remove_ads).setOnClickListener(this);
        findViewById(R.id.exitapp).setOnClickListener(this);
        findViewById(R.id.historys).setOnClickListener(this);
        findViewById(R.id.shortGotoCreateVideo).setOnClickListener(this);

        findViewById(R.id.btnStartSlideshow).setOnClickListener(new OpenPickImageClickListener(this));
        findViewById(R.id.btnTemplate).setOnClickListener(new LibraryOpenClickListener(this));
        findViewById(R.id.btnPhotoEditor).setOnClickListener(new PhotoEditorClickListener(this));
        findViewById(R.id.btnFolder).setOnClickListener(new OpenFolderClickListener(this));
        // The same listener class the floating menu uses, given null in place of a dialog.
        findViewById(R.id.btnChangeMusic).setOnClickListener(new ExtraVideoClickListener(this, null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 300 returns a picked image that is then handed to the cropper.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            // Without a data URI there is nothing to crop, so only a message is shown.
            if (intent.getData() != null) {
                Uri filePath = intent.getData();
                // open the picked image in the cropper
                CropImageOptions cropImageOptions = new CropImageOptions();
                FragmentActivity activity = hostActivity;
                cropImageOptions.validate();
                cropImageOptions.validate();
                // The cropper intent is built by hand: the source URI and options are nested in a
                // bundle under CROP_IMAGE_EXTRA_BUNDLE, and request code 203 matches the branch
                // below that reads the crop result.
                Intent cropIntent = new Intent();
                cropIntent.setClass(activity, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", filePath);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
                cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                activity.startActivityForResult(cropIntent, 203);
            } else {
                MessageHelper.showMessage(hostActivity, "Data Null!");
            }
        } else if (requestCode == 203) {
            // With no result intent there is nothing to read; returning early skips the 200 and
            // 100 checks, which cannot match 203 anyway.
            if (intent == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri uri = CropImage.getActivityResult(intent).getUri();
                    // A millisecond timestamp in the name gives each crop its own file in
                    // cropImageDir instead of overwriting an earlier one.
                    String photoname = "image_crop_" + System.currentTimeMillis() + ".png";
                    File mediaFile = new File(AppFileUtils.cropImageDir, photoname);
                    // Copies the content behind the URI into the file; any failure (unreadable
                    // URI, missing directory) reaches the catch and is shown as a toast.
                    FileUtils.copyInputStreamToFile(getContentResolver().openInputStream(uri), mediaFile);
                    String image = mediaFile.getAbsolutePath();

                    // ViewPhotoActivity receives the copied file's absolute path under "data", not
                    // the cropper's URI.
                    Intent temp = new Intent(hostActivity, ViewPhotoActivity.class);
                    temp.putExtra("class", "v1");
                    temp.putExtra("data", image);
                    startActivity(temp);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Toast.makeText(hostActivity, "Error: " + e2, Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == 204) {
                // Result code 204 carries the cropper's error, which is shown as is; any other
                // non-OK code does nothing.
                Exception error = CropImage.getActivityResult(intent).getError();
                Toast.makeText(hostActivity, "Error: " + error, Toast.LENGTH_SHORT).show();
            }
        }

        // A separate if, not part of the chain above, because these request codes are independent
        // of 300 and 203.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            try {
                String photoname = "temp_select_photo_" + System.currentTimeMillis() + ".png";
                File mediaFile = new File(AppFileUtils.tempDir, photoname);
                FileUtils.copyInputStreamToFile(getContentResolver().openInputStream(intent.getData()), mediaFile);
                String image = mediaFile.getAbsolutePath();

                // A list holding exactly one item replaces the shared static imageItems. The old
                // list is cleared first, so any other code still holding it also sees it empty.
                ArrayList<ImageItem> photoItems = new ArrayList<>();

                ImageItem photoItem = new ImageItem();
                photoItem.path = image;
                photoItems.add(photoItem);

                Objects.requireNonNull(application);
                MyApplicationVideoSlideshow.imageItems.clear();
                Objects.requireNonNull(application);
                MyApplicationVideoSlideshow.imageItems.clear();
                MyApplicationVideoSlideshow.imageItems = photoItems;
                new DataDownloader(hostActivity).showDownloadDialog(0, "v3");
            } catch (Exception e2) {
                e2.printStackTrace();
                Toast.makeText(hostActivity, "Error: " + e2, Toast.LENGTH_SHORT).show();
            }
        }

        // A picked video is copied to a timestamped .mp4 in tempDir, and its path is passed to
        // VideoChangeMusicActivity under "filepath".
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            try {

                String photoname = "temp_select_video_" + System.currentTimeMillis() + ".mp4";
                File mediaFile = new File(AppFileUtils.tempDir, photoname);
                FileUtils.copyInputStreamToFile(getContentResolver().openInputStream(intent.getData()), mediaFile);
                String image = mediaFile.getAbsolutePath();

                Intent temp = new Intent(hostActivity, VideoChangeMusicActivity.class);
                temp.putExtra("filepath", image);
                startActivity(temp);
            } catch (Exception e2) {
                e2.printStackTrace();
                Toast.makeText(hostActivity, "Error: " + e2, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onBackPressed() {
        RatingDialog ratingDialog = new RatingDialog(this);
        // RatingDialog decides what back shows: with a count of 4 or more, the plain exit dialog
        // built here is shown (e.g. 4 shows it), while 3 or less calls its own showDialog instead.
        if (ratingDialog.ratingCount >= 4) {
            Dialog dialog = new Dialog(ratingDialog.activity);
            dialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_02);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            TextView tvTitle = (TextView) dialog.findViewById(R.id.title);
            tvTitle.setText(ratingDialog.activity.getString(R.string.app_name));
            ((TextView) dialog.findViewById(R.id.title2)).setText(ratingDialog.activity.getString(R.string.title_exit));
            TextView btnOk = (TextView) dialog.findViewById(R.id.tv_keep);
            btnOk.setText(ratingDialog.activity.getString(R.string.cancel));
            btnOk.setOnClickListener(new DialogDismissClickListener(dialog));
            TextView btnRemove = (TextView) dialog.findViewById(R.id.tv_discard);
            btnRemove.setText(ratingDialog.activity.getString(R.string.dialog_button_exit));
            // The exit listener gets both the RatingDialog and this dialog, so it can close the
            // dialog and reach the activity through ratingDialog.
            btnRemove.setOnClickListener(new ConfirmExitClickListener(ratingDialog, dialog));
            dialog.show();
            return;
        }
        ratingDialog.showDialog();
    }

    @Override
    public void onClick(View view) {
        // Only the five ids bound to this activity reach here; any other id returns without doing
        // anything.
        switch (view.getId()) {
            case R.id.exitapp:
                // The same layout as back's exit dialog, but its buttons offer rating later or
                // rating now instead of cancel and exit.
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_02);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);
                TextView tvTitle = (TextView) dialog.findViewById(R.id.title);
                tvTitle.setText(getString(R.string.app_name));
                ((TextView) dialog.findViewById(R.id.title2)).setText(getString(R.string.title_exit));
                TextView btnOk = (TextView) dialog.findViewById(R.id.tv_keep);
                btnOk.setText(getString(R.string.rate_latter));
                btnOk.setOnClickListener(new RateLaterClickListener(this, dialog));
                TextView btnRemove = (TextView) dialog.findViewById(R.id.tv_discard);
                btnRemove.setText(getString(R.string.rate_us_now));
                btnRemove.setOnClickListener(new RateUsClickListener(this, dialog));

                dialog.show();
                return;
            case R.id.historys:
                ProjectNavigator launcher = new ProjectNavigator(hostActivity, adHelper);
                // The shared themeGroups list is emptied before ProjectLoadTask runs
                // asynchronously with a navigator that carries adHelper.
                MyApplicationVideoSlideshow.themeGroups.clear();
                new ProjectLoadTask(launcher).execute(new Void[0]);

                return;
            case R.id.remove_ads:
                startActivity(new Intent(MainHomeApplication.this, PurchaseItemActivityInappbilling.class));
                return;
            case R.id.setting:
                startActivity(new Intent(hostActivity, SettingsMain.class));
                return;
            case R.id.shortGotoCreateVideo:
                // The button turns 180 degrees about its centre over 700 ms.
                RotateAnimation spin = new RotateAnimation(0.0f, 180.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                spin.setDuration(700);
                spin.setInterpolator(new LinearInterpolator());
                FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.floatHomeButton);
                fab.startAnimation(spin);

                // The menu dialog opens while the spin is still running. Each of its six buttons
                // gets a listener holding this activity and the dialog.
                Dialog dialogAll = new Dialog(this);
                dialogAll.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_026);
                dialogAll.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFloatButton;
                dialogAll.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogAll.setCancelable(true);
                dialogAll.findViewById(R.id.btn_extra_more).setOnClickListener(new MoreAppsClickListener(this, dialogAll));
                dialogAll.findViewById(R.id.btn_extra_all_folder).setOnClickListener(new AllFolderClickListener(this, dialogAll));
                dialogAll.findViewById(R.id.btn_extra_photoeditor).setOnClickListener(new ExtraPhotoEditorClickListener(this, dialogAll));
                dialogAll.findViewById(R.id.btn_extra_video).setOnClickListener(new ExtraVideoClickListener(this, dialogAll));
                dialogAll.findViewById(R.id.btn_extra_mp3_cutter).setOnClickListener(new ExtraSoundCutterClickListener(this, dialogAll));
                dialogAll.findViewById(R.id.btn_extra_crop).setOnClickListener(new CropClickListener(this, dialogAll));
                dialogAll.show();

                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before any content view is set, so it comes before both
        // branches below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // If either service is running, a video is being built, so the progress screen is opened
        // with no transition and this activity finishes instead of showing the home layout.
        boolean isCreateVideoRunning = MyApplicationVideoSlideshow.isServiceRunning(this, CreateVideoServiceVideoSlideshow.class) ||
                MyApplicationVideoSlideshow.isServiceRunning(this, ImageCreatorServiceVideoSlideshow.class);
        if (isCreateVideoRunning) {
            startActivity(new Intent(this, MainProgressCreateVideoSlideshow.class));
            overridePendingTransition(0, 0);
            finish();
        } else {
            setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_003);

            application = MyApplicationVideoSlideshow.instance;

            PurchaseHandler purchaseHandler = new PurchaseHandler(MainHomeApplication.this.hostActivity);
            // connect to the purchase client only when online
            if (MessageHelper.isNetworkAvailable(hostActivity)) {
                // The client gets a listener holding purchaseHandler, and startConnection reports
                // to BillingListener asynchronously; when offline, no client is created.
                purchaseHandler.billingClient = SharedHelpers.createBillingClient(purchaseHandler.activity, new PurchaseUpdateListener(purchaseHandler));
                purchaseHandler.billingClient.startConnection(new BillingListener(purchaseHandler));
            }

            bindClickListeners();
            // Created after the listeners are bound; onResume calls resumeBanner on this instance.
            adHelper = new AdManager(this.hostActivity);
            adHelper.loadAppnextInterstitial();
            adHelper.loadAdmobNative(this, null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the adHelper created in onCreate's normal branch.
        adHelper.resumeBanner();
    }

    @Override
    public void onStart() {

        super.onStart();
        // Failures while storing the size or binding listeners (such as a missing view id) are
        // only printed, so starting the screen does not stop on them.
        try {
            storeScreenSize(this);
            bindClickListeners();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
