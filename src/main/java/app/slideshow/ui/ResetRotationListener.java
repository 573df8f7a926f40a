/*
 * On click, sets the rotation of the target's parent back to 0 degrees; the target view's own
 * rotation is not touched.
 */
package app.slideshow.ui;

import android.view.View;

public final class ResetRotationListener implements View.OnClickListener {
    public final View target;

    @Override
    public final void onClick(View view) {
        ((View) target.getParent()).setRotation(0.0F);
    }

    public ResetRotationListener(View target) {
        this.target = target;
    }

}
