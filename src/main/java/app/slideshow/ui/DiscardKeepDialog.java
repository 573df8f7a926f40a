/*
 * Builds a dialog from a fixed layout with two text buttons. The discard view gets a
 * CloseClickListener and the keep view a KeepClickListener, and each listener holds this dialog.
 * Tapping outside the dialog cancels it.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.app.videomaker.photomusic.R;

public class DiscardKeepDialog extends Dialog {
    public Activity activity;
    public TextView discardView;
    public TextView keepView;

    public DiscardKeepDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // setContentView has to run before the findViewById calls, because they search this
        // layout.
        setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_027);
        this.discardView = (TextView) findViewById(R.id.tv_discard);
        this.keepView = (TextView) findViewById(R.id.tv_keep);
        setCanceledOnTouchOutside(true);
        CloseClickListener discard = new CloseClickListener(this);
        this.discardView.setOnClickListener(discard);
        KeepClickListener keep = new KeepClickListener(this);
        this.keepView.setOnClickListener(keep);
    }
}
