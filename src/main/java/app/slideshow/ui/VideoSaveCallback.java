package app.slideshow.ui;

import android.media.MediaScannerConnection;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;
import com.app.videomaker.photomusic.VideoPlayActivityGalleryvideo;

import java.io.File;
import java.util.ArrayList;

/**
 * Save callback for the video at path. A return code of 0 counts as success; any other value
 * is failure.
 */
public final class VideoSaveCallback implements com.arthenica.mobileffmpeg.ExecuteCallback {
    
    public final VideoChangeMusicActivity activity;
    public final String path;

    public VideoSaveCallback(VideoChangeMusicActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        VideoChangeMusicActivity activity = this.activity;
        String str = this.path;
        if (returnCode == 0) {
            // The new file is passed to the media scanner as type "mp4".
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{new File(str).getAbsolutePath()}, new String[]{"mp4"}, null);
            // The file at the old lastSavedPath is deleted before lastSavedPath takes the new path;
            // swapping these lines would delete the new video.
            new File(activity.lastSavedPath).delete();
            if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
                activity.downloadDialog.dismiss();
            }
            activity.lastSavedPath = str;
            String str2 = "Video save in:" + str;
            MessageHelper.showMessage(activity.activity, str2);
            // The player gets the path under android.intent.extra.TEXT, then this activity
            // finishes.
            ArrayList<IntentExtra> arrayList = new ArrayList<>();
            IntentExtra intentExtra = new IntentExtra();
            intentExtra.key = "android.intent.extra.TEXT";
            intentExtra.value = str;
            arrayList.add(intentExtra);
            activity.adController.showInterstitial(activity.activity, VideoPlayActivityGalleryvideo.class, arrayList);
            activity.finish();
            return;
        }
        // On failure the activity stays open.
        if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
            activity.downloadDialog.dismiss();
        }
        MessageHelper.showMessage(activity.activity, "Failed..");
    }
}
