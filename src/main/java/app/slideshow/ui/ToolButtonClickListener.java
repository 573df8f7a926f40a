/*
 * Click handler for one button of the preview toolbar, made per row by ToolButtonAdapter with that
 * row's index. On a click it rewrites the selected flag of every item in the adapter's list and
 * closes any open panel through showControlPanel(-1). It then finishes the activity, opens the
 * panel number the switch gives for the index, or starts the download dialog. Last, it redraws the
 * list so the new selection shows.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

/**
 * Selects thumbnail index, clears the others, then opens the control panel mapped to that index.
 */
public final class ToolButtonClickListener implements View.OnClickListener {
    /**
     * Shared by every button's listener; its items and activity are read at click time, not when
     * the listener is made.
     */
    public final ToolButtonAdapter state;
    /**
     * Compared with list positions, so it must match the row's place in items.
     */
    public final int index;

    public ToolButtonClickListener(ToolButtonAdapter toolbarAdapter, int i) {
        this.state = toolbarAdapter;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        ToolButtonAdapter toolbarAdapter = this.state;
        int i = this.index;
        // Exactly one item ends up selected; if index is outside the list, none is.
        for (int buttonPos = 0; buttonPos < toolbarAdapter.items.size(); buttonPos++) {
            if (buttonPos == i) {
                toolbarAdapter.items.get(i).selected = true;
            } else {
                toolbarAdapter.items.get(buttonPos).selected = false;
            }
        }
        PreviewActivityVideoSlideshow previewActivity = toolbarAdapter.activity;
        // Runs with -1 for every index before the switch, including 0 and indexes with no case.
        previewActivity.showControlPanel(-1);
        // Indexes above 10 or below 0 hit no case, so the panel stays closed and only the
        // selection changes.
        switch (i) {
            case 0:
                // Index 0 sets the global flag and finishes the activity instead of opening a
                // panel.
                MyApplicationVideoSlideshow.toolbarBackPressed = true;
                // finish() does not end this method, so the list is still refreshed below.
                previewActivity.finish();
                break;
            case 1:
                previewActivity.showControlPanel(9);
                break;
            case 2:
                previewActivity.showControlPanel(1);
                break;
            case 3:
                previewActivity.showControlPanel(7);
                break;
            case 4:
                previewActivity.showControlPanel(6);
                break;
            case 5:
                previewActivity.showControlPanel(4);
                break;
            case 6:
                previewActivity.showControlPanel(3);
                break;
            case 7:
                previewActivity.showControlPanel(10);
                break;
            case 8:
                previewActivity.showControlPanel(8);
                break;
            case 9:
                previewActivity.showControlPanel(5);
                break;
            case 10:
                // timed text, its fonts from the data pack (fetched first, as for labels); request
                // 105 rebuilds the preview when it returns
                new DataDownloader(previewActivity).showDownloadDialog(105, "text");
                break;
        }
        // refresh the whole list
        toolbarAdapter.notifyDataSetChanged();
    }
}
