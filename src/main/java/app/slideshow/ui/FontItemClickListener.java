/*
 * Item-click handler for the font list dialog opened by FrameFragment. It holds the row's entry
 * index, the label TextView, and the canvas, paint, bitmap and image view that belong to that row,
 * so a redraw reaches only that row's preview. The tapped list position selects a path from
 * fontPaths. The order of fontPaths must therefore match the order of the dialog's rows.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

import java.util.ArrayList;

/** A row of the font dialog: the font file becomes entry index's font, then the preview redraws. */
public final class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final FrameFragment owner;
    public final ArrayList<String> fontPaths;
    public final int index;
    public final TextView textView;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;
    public final Dialog dialog;

    public FontItemClickListener(FrameFragment owner, ArrayList<String> fontPaths, int index, TextView textView, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView, Dialog dialog) {
        this.owner = owner;
        this.fontPaths = fontPaths;
        this.index = index;
        this.textView = textView;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the dialog row, while index chooses which frameRangeSettingsList entry
        // changes.
        String path = fontPaths.get(position);
        // The path is stored before the typeface is loaded, so later drawText calls load the same
        // file through their own Typeface.createFromFile call.
        MyApplicationVideoSlideshow.frameRangeSettingsList.get(index).fontName = path;
        textView.setTypeface(Typeface.createFromFile(path));
        owner.updateFrame(index, canvas, paint, bitmap, imageView);
        // Dismissing comes last, so the preview is already redrawn when the dialog closes.
        dialog.dismiss();
    }
}
