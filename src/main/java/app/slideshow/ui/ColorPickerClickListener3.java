/*
 * Opens a color picker dialog when a view is clicked, building a new dialog on each click. The
 * fragment, index, label, canvas, paint, bitmap and image view captured at construction are handed
 * unchanged to a ColorPickCallback. The OK button reaches that callback through the builder's ok
 * listener, while Cancel uses the shared NoOpDialogClickListener3 instance.
 */
package app.slideshow.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.app.videomaker.photomusic.ColorPickerViewColorpicker;

public final class ColorPickerClickListener3 implements View.OnClickListener {
    public final FrameFragment owner;
    public final int index;
    public final TextView colorLabel;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;

    @Override 
    public final void onClick(View view) {
        FrameFragment frameFragment = this.owner;
        int i = this.index;
        TextView textView = this.colorLabel;
        Canvas canvas = this.canvas;
        Paint paint = this.paint;
        Bitmap bitmap = this.bitmap;
        ImageView imageView = this.imageView;
        // The dialog is built against the fragment's activity field, so that field must be set
        // before the click.
        ColorPickerDialogBuilder colorPickerDialogBuilder = new ColorPickerDialogBuilder(frameFragment.activity);
        androidx.appcompat.app.AlertDialog.Builder titleBuilder = colorPickerDialogBuilder.builder;
        titleBuilder.setTitle("Select color");
        // Wheel type and density go on the builder's picker view before build, since the dialog is
        // created from it.
        colorPickerDialogBuilder.setWheelType(ColorPickerViewColorpicker.WHEEL_TYPE.FLOWER);
        colorPickerDialogBuilder.colorPickerView.setDensity(12);
        ColorPickCallback colorPickCallback = new ColorPickCallback(frameFragment, i, textView, canvas, paint, bitmap, imageView);
        androidx.appcompat.app.AlertDialog.Builder buttonBuilder = colorPickerDialogBuilder.builder;
        // The callback is not set on the dialog directly but through the ok listener, which is
        // also given the builder.
        ColorPickerDialogBuilder.ColorPickerOkListener colorPickerOkListener = new ColorPickerDialogBuilder.ColorPickerOkListener(colorPickerDialogBuilder, colorPickCallback);
        androidx.appcompat.app.AlertDialog.Builder buttons = buttonBuilder;
        buttons.setPositiveButton("OK", colorPickerOkListener);
        NoOpDialogClickListener3 noOpDialogClickListener = NoOpDialogClickListener3.INSTANCE;
        buttons.setNegativeButton("Cancel", noOpDialogClickListener);
        colorPickerDialogBuilder.build().show();
    }

    /**
     * Only stores the values; nothing is drawn or opened until onClick.
     */
    public ColorPickerClickListener3(FrameFragment frameFragment, int i, TextView textView, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        this.owner = frameFragment;
        this.index = i;
        this.colorLabel = textView;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }
}
