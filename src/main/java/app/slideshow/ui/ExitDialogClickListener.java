package app.slideshow.ui;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.app.videomaker.photomusic.MainProgressCreateVideoSlideshow;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

import java.util.Objects;

/**
 * Cancels video creation. It closes the dialog, clears the chosen paths, raises the cancel flag,
 * removes notification 1201 and finishes the activity.
 */
public final class ExitDialogClickListener implements View.OnClickListener {
                public final MainProgressCreateVideoSlideshow activity;
                public final Dialog dialog;

                public ExitDialogClickListener(MainProgressCreateVideoSlideshow activity, Dialog dialog) {
                    this.activity = activity;
                    this.dialog = dialog;
                }

                @Override
                public final void onClick(View view) {
                    MainProgressCreateVideoSlideshow activity = this.activity;
                    Dialog dialog = this.dialog;

                    Objects.requireNonNull(activity);
                    dialog.dismiss();
                    activity.application.pathList.clear();
                    // The flag is static, so it is still readable after this activity finishes.
                    // The id 1201 must match the one used when the notification was posted.
                    MyApplicationVideoSlideshow.isCancelled = true;
                    // The frame job then hands on no video job.
                    MyApplicationVideoSlideshow.startVideoAfterImages = false;
                    ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1201);
                    activity.finish();

                }
            }
