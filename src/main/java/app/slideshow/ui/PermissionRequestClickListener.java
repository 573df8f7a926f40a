/*
 * Ignores the dialog and button index it receives. Every press sends the same activity and
 * permission list that the constructor stored.
 */
package app.slideshow.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;

import java.util.List;

/**
 * Dialog button that passes the stored permission names to SharedHelpers.checkPermissions as a String array.
 */
public final  class PermissionRequestClickListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    @TargetApi(23)
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        List list = permissions;
        // The raw list is copied into a String array of the same length, so any element that is
        // not a String makes toArray throw ArrayStoreException.
        app.util.SharedHelpers.checkPermissions(activity, (String[]) list.toArray(new String[list.size()]));
    }

    public PermissionRequestClickListener(Activity activity, List list1)
    {
        this.activity = activity;
        permissions = list1;
    }

    public final Activity activity;
    public final List permissions;
}
