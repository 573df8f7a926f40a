package app.slideshow.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.app.videomaker.photomusic.PermissionActivityCheckPermission;

public final class PermissionDeniedListener implements DialogInterface.OnClickListener {


    public PermissionDeniedListener(PermissionCheckHost permissionActivityCheckPermission) {
        this.permissionActivity = permissionActivityCheckPermission;
    }

    public final PermissionCheckHost permissionActivity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionCheckHost permissionActivity =
                this.permissionActivity;
        if (permissionActivity != null) {
            // The PermissionCheckHost must be a PermissionActivityCheckPermission, or this cast
            // throws ClassCastException. A null callback makes the click do nothing; otherwise a
            // toast is shown and the activity finishes.
            Activity activity = (PermissionActivityCheckPermission) permissionActivity;
            Toast.makeText(activity, "Permissions Denied!", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
