/*
 * Plain holder with three public fields and no behaviour; callers fill and read them directly.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * One item placed on the editor: its root view, its layout params and the list of items it was
 * added with.
 */
public class Frame {
    public List<View> views;
    public View view;
    public RelativeLayout.LayoutParams params;
}
