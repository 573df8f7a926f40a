/*
 * Dialog button listener whose onClick does nothing; the ProjectListAdapter passed to the
 * constructor is ignored and not stored.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    public NoOpDialogClickListener(ProjectListAdapter adapter){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op
    }
}
