/*
 * Holds public settings for an app grid: the constructor only keeps the given context, and the
 * other fields keep their defaults, two columns and a fixed title, until other code sets them.
 */
package com.app.videomaker.photomusic;

import android.app.Activity;
import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

public class LayoutListAppApi extends Activity {
    public Context context;
    public GridView gridView;
    public String title="(ADS - Sample Studio) TOP APPS";
    public TextView titleView;
    public int itemCount;
    public int columns = 2;
    public int buttonSize;
    public int borderHeight;
    public TextView closeButton;

    public LayoutListAppApi(Context context) {
        this.context = context;
    }


}
