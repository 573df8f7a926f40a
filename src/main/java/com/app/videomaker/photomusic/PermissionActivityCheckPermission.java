/*
 * Black holding screen that opens MainHomeApplication once the storage read and write permissions
 * are granted. Below Android M it moves on at once. From M onward it moves on in onCreate only if
 * SharedHelpers.checkPermissions reports both permissions; otherwise it waits for a permission
 * result. A result with request code 100 and no denials opens home. If anything is denied, a
 * dialog offers to ask again when a rationale can be shown; otherwise PermissionDeniedListener
 * handles it directly.
 */
package com.app.videomaker.photomusic;

import app.util.SharedHelpers;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.slideshow.ui.PermissionDeniedListener;
import app.slideshow.ui.PermissionRequestClickListener;
import app.slideshow.ui.PermissionCheckHost;

import java.util.ArrayList;
import java.util.Iterator;

public class PermissionActivityCheckPermission extends AppCompatActivity implements PermissionCheckHost {
    /**
     * Finishing keeps Back on the home screen from returning to this blank screen.
     */
    public final void openHomeActivity() {
        startActivity(new Intent(this, MainHomeApplication.class));
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(Color.BLACK);
        setContentView(relativeLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If this returns false, the screen stays black; only a permission result with request
            // code 100 moves it on.
            if (SharedHelpers.checkPermissions(this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                Log.i("MainActivity", "Permissions are granted. Good to go!");
                openHomeActivity();
            }
        } else {
            openHomeActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes, and an empty result such as one from an interrupted request, are
        // ignored and the screen stays as it is.
        if (requestCode == 100 && grantResults.length > 0) {
            boolean showRationale = false;
            ArrayList deniedPermissions = new ArrayList();
            // permissions and grantResults are parallel arrays, so index i in one matches index i
            // in the other.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            if (!deniedPermissions.isEmpty()) {
                Iterator it = deniedPermissions.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    String permission = (String) it.next();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // This is false when the user has chosen not to be asked again; the loop
                        // stops at the first denied permission for which it is true.
                        showRationale = shouldShowRequestPermissionRationale(permission);
                    } else {
                        showRationale = false;
                    }
                    if (showRationale) {
                        showRationale = true;
                        break;
                    }
                }
                // The dialog appears only when a rationale can be shown.
                if (showRationale) {
                    // The grant listener receives the list of denied permissions; the cancel
                    // listener receives this activity.
                    PermissionRequestClickListener grantListener = new PermissionRequestClickListener(this, deniedPermissions);
                    PermissionDeniedListener cancelListener = new PermissionDeniedListener(this);
                    new AlertDialog.Builder(this).setMessage("Some permissions are not granted. Application may not work as expected. Do you want to grant them?").setPositiveButton("OK", grantListener).setNegativeButton("Cancel", cancelListener).create().show();
                    return;
                }
                // Without a rationale to show, the request cannot be made again: close as Cancel does.
                new PermissionDeniedListener(this).onClick(null, 0);
                return;
            }
            // Reached only when no permission in the result was denied.
            openHomeActivity();
        }
    }
}
