/*
 * Builds a full-screen list screen entirely in code: a header with a title and an "X" close
 * button, a two-column grid filled from TrackRegistry.tracks, and a label pinned to the bottom.
 * Leaving the screen finishes this activity and starts the activity in the static fullScreenClass,
 * with the pairs in activityExtras as intent extras. There are two ways out: back, or onResume
 * finding isFinishRequested set. Sizes come from the display height minus the status bar, stored
 * in FullScreenSize.height and split into twelve rows to get the close button's size.
 */
package com.app.videomaker.photomusic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.slideshow.ui.FinishAdClickListener;
import app.slideshow.ui.AdsLabelClickListener;
import app.slideshow.ui.AppGridAdapter;
import app.slideshow.ui.FullScreenSize;
import app.slideshow.ui.IntentExtra;
import app.slideshow.ui.TextInfo;
import app.slideshow.ui.TrackRegistry;

import java.util.ArrayList;

public class MainAdsFullScreenApi extends AppCompatActivity {
    public Context context = this;
    /**
     * Static, so its value is shared outside any instance; both exit paths read it as the activity
     * to start once this screen is left.
     */
    public static Class fullScreenClass;
    /**
     * Key/value pairs copied into the next activity's intent by loadActivity; null means no extras
     * are added.
     */
    public static ArrayList<IntentExtra> activityExtras;
    public RelativeLayout rootLayout;
    public Activity _activity = this;
    /**
     * Reset to false in every onCreate; when it is found true in onResume, the screen closes
     * itself as if back were pressed.
     */
    public boolean isFinishRequested = false;

    /**
     * Finds the platform's "status_bar_height" dimen by name; getIdentifier yields 0 when it is
     * absent, so the result stays 0 and the full display height is used.
     */
    private int getStatusBarHeight() {
        int height = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            height = context.getResources().getDimensionPixelSize(resourceId);
        return height;
    }

    // to load Activity
    public final void loadActivity(Activity activity, Class activityClass, ArrayList<IntentExtra> activityExtras) {
        // Builds an explicit intent and adds each pair in list order; putExtra replaces a value,
        // so a duplicate key keeps the last pair's value.
        Intent i = new Intent(activity, activityClass);
        if (activityExtras != null) {
            for (int j = 0; j < activityExtras.size(); j++) {
                i.putExtra(activityExtras.get(j).key, activityExtras.get(j).value);
            }
        }
        activity.startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // The ad-closed callback runs before the screen is finished; finish() does not end this
        // method, so the next activity is still started with this activity as its context.
        FullScreenAdCallback.onAdClosed();
        finish();
        loadActivity(_activity, fullScreenClass, activityExtras);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isFinishRequested = false;
        RelativeLayout layout = new RelativeLayout(context);
        rootLayout = layout;
        Context listContext = context;

        // to set activity to full height
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // set screen size
        FullScreenSize.height = metrics.heightPixels - getStatusBarHeight();

        // The usable height is split into 12 rows; e.g. 1920 px minus a 72 px status bar gives
        // 1848, and 1848 / 12 = 154 px for buttonSize, with integer division dropping any
        // remainder.
        int lineCount = 12;
        int bottomButtonHeight = FullScreenSize.height / lineCount;
        setContentView(layout);

        // listApp holds every view that the click listeners later work on; buttonSize must be set
        // here before the paddings and the close button width read it.
        LayoutListAppApi listApp = new LayoutListAppApi(listContext);
        listApp.buttonSize = bottomButtonHeight;

        LinearLayout mainLayout = new LinearLayout(listApp.context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mainLayout.setBackgroundColor(-1184016);

        // header bar holding the title and the close button
        RelativeLayout headerLayout = new RelativeLayout(listApp.context);
        headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        headerLayout.setBackgroundColor(-13060378);
        mainLayout.addView(headerLayout);

        // A coloured strip under the header; its height is taken from listApp.borderHeight.
        TextView borderView = new TextView(listApp.context);
        LinearLayout.LayoutParams borderParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, listApp.borderHeight);
        borderView.setBackgroundColor(-14898981);
        borderView.setLayoutParams(borderParams);
        mainLayout.addView(borderView);

        listApp.closeButton = new TextView(listApp.context);
        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        LinearLayout closeLayout = new LinearLayout(listApp.context);
        closeLayout.setLayoutParams(closeLayoutParams);
        // A tenth of the button size; e.g. 154 gives 15 px around the close button, and
        // innerPadding halves that to 7 px inside it.
        int linePadding = listApp.buttonSize / 10;
        LinearLayout.LayoutParams closeButtonParams = new LinearLayout.LayoutParams(
                listApp.buttonSize, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeLayout.setPadding(linePadding, linePadding, linePadding, linePadding);
        TextView closeButton = listApp.closeButton;
        int innerPadding = linePadding / 2;
        closeButton.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
        listApp.closeButton.setLayoutParams(closeButtonParams);
        listApp.closeButton.setText("X");
        listApp.closeButton.setGravity(Gravity.CENTER);
        listApp.closeButton.setTextColor(Color.WHITE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setBounds(1, 1, 1, 1);
        drawable.setColor(-14771997);
        drawable.setCornerRadius(-1.4576448E07F);
        drawable.setStroke(2, -14576448);
        listApp.closeButton.setBackgroundDrawable(drawable);
        // The listener receives listApp, the same object that holds the grid and the close button,
        // so its handler can reach them.
        listApp.closeButton.setOnClickListener(new FinishAdClickListener(listApp));

        TextView titleView = new TextView(listApp.context);
        titleView.setText(listApp.title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // The title is indented by a third of the button size, e.g. 51 px for 154.
        titleView.setPadding(listApp.buttonSize / 3, 0, 0, 0);
        titleView.setLayoutParams(titleParams);
        titleView.setTextColor(Color.WHITE);
        headerLayout.addView(titleView);
        // closeLayout is added after the full-width title, so in the RelativeLayout it is drawn
        // over the title's right end rather than under it.
        headerLayout.addView(closeLayout);
        closeLayout.addView(listApp.closeButton);

        RelativeLayout bottomLayout = new RelativeLayout(listApp.context);
        // A single params object sized to fill the parent is given to both bottomLayout and the
        // grid.
        RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bottomLayout.setLayoutParams(fillParams);
        mainLayout.addView(bottomLayout);

        // two-column grid of the listed apps
        listApp.gridView = new GridView(listApp.context);
        listApp.gridView.setLayoutParams(fillParams);
        listApp.gridView.setVerticalScrollBarEnabled(false);
        listApp.gridView.setHorizontalScrollBarEnabled(false);
        // 8 dp converted to pixels, e.g. 24.0 at density 3.
        float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F,
                listApp.context.getResources().getDisplayMetrics());
        Display defaultDisplay = ((WindowManager) listApp.context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point point = new Point();
        // getSize throws NoSuchMethodError on platforms that lack it, so the older getWidth and
        // getHeight fill the point instead.
        try {
            defaultDisplay.getSize(point);
        } catch (NoSuchMethodError e) {
            point.x = defaultDisplay.getWidth();
            point.y = defaultDisplay.getHeight();
        }
        // The width minus three gaps (left padding, gap between columns, right padding), halved;
        // e.g. 1080 px with 24 px spacing gives (1080 - 72) / 2 = 504 px per column.
        int columnWidth = (int) ((point.x - 3 * spacing) / 2);
        listApp.gridView.setNumColumns(2);
        listApp.gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps the columns at the computed width, so they match the width the adapter
        // is given below.
        listApp.gridView.setStretchMode(GridView.NO_STRETCH);
        GridView gridView = listApp.gridView;
        int spacingPx = (int) spacing;
        // Left and right padding are a full gap each, like the spacing between columns.
        gridView.setPadding(spacingPx, spacingPx, spacingPx, spacingPx);
        listApp.gridView.setHorizontalSpacing(spacingPx);
        listApp.gridView.setVerticalSpacing(spacingPx);
        bottomLayout.addView(listApp.gridView);

        AppGridAdapter adapter = new AppGridAdapter(listApp.context, columnWidth);
        ArrayList<TextInfo> posts = TrackRegistry.tracks;
        // clear runs before addAll, so if posts is null the exception is only printed and the grid
        // is shown empty.
        try {
            adapter.items.clear();
            adapter.items.addAll(posts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        listApp.gridView.setAdapter(adapter);

        // Aligned to the bottom of bottomLayout and added after the grid, so it is drawn on top of
        // the grid's lower edge.
        TextView adLogo = new TextView(listApp.context);
        adLogo.setText("Ads by Deverloper");
        adLogo.setBackgroundColor(-13684946);
        RelativeLayout.LayoutParams adsLogoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adsLogoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        adLogo.setLayoutParams(adsLogoParams);
        adLogo.setPadding(linePadding, 0, linePadding, 0);
        bottomLayout.addView(adLogo);
        adLogo.setOnClickListener(new AdsLabelClickListener(listApp));

        // layout is already the content view, so the whole tree appears once mainLayout is
        // attached here.
        layout.addView(mainLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Returning to this screen with the flag set leaves it the same way back does, except
            // that FullScreenAdCallback.onAdClosed is not called on this path.
            if (isFinishRequested) {
                finish();
                loadActivity(_activity, fullScreenClass, activityExtras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
