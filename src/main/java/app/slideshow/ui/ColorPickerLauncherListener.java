/*
 * Each click builds and shows a new colour-wheel dialog for one FrameFragment item. The captured
 * position, label, canvas, paint, bitmap and preview go unchanged into a ColorSelectListener.
 * ColorPickerOkListener wraps that listener with the builder, so pressing OK passes the picked
 * colour on to it. Cancel reuses one shared FrameColorCancelListener instance.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.videomaker.photomusic.ColorPickerViewColorpicker;

import java.util.Objects;

/**
 * ColorPickerLauncherListener – opens the {@link ColorPickerDialogBuilder}
 * for an item of {@link FrameFragment}; the picked colour is handled by a
 * {@link ColorSelectListener}.
 */
public final class ColorPickerLauncherListener implements View.OnClickListener {

    public final FrameFragment host;
    public final int     position;
    public final TextView label;
    public final Canvas  canvas;
    public final Paint   paint;
    public final Bitmap  bitmap;
    public final ImageView preview;

    /**
     * Arguments map to fields in order: animLabel becomes label, animX canvas, animY paint, animW
     * bitmap and nsView9 preview.
     */
    public ColorPickerLauncherListener(FrameFragment host, int position,
                                TextView animLabel, Canvas animX, Paint animY,
                                Bitmap animW, ImageView nsView9) {
        this.host     = host;
        this.position = position;
        this.label    = animLabel;
        this.canvas   = animX;
        this.paint    = animY;
        this.bitmap   = animW;
        this.preview  = nsView9;
    }

    @Override
    public void onClick(View view) {
        FrameFragment host = this.host;
        int position = this.position;
        TextView label = this.label;
        Canvas canvas = this.canvas;
        Paint paint = this.paint;
        Bitmap bitmap = this.bitmap;
        ImageView nsView9 = this.preview;

        Activity activity = host.activity;
        // This throws NullPointerException when the fragment's activity field is null, before any
        // builder or dialog is created.
        Objects.requireNonNull(activity);

        // A fresh builder is made on every click, so no dialog state carries over from an earlier
        // click.
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(activity);
        builder.builder.setTitle("Select color");
        builder.setWheelType(
                ColorPickerViewColorpicker.WHEEL_TYPE.FLOWER);
        // This is a fixed density value for the wheel; every dialog opened here uses the same one.
        builder.colorPickerView.setDensity(12);
        ColorSelectListener selectListener = new ColorSelectListener(
                host, position, label, canvas, paint, bitmap, nsView9);
        ColorPickerDialogBuilder.ColorPickerOkListener okListener =
                new ColorPickerDialogBuilder.ColorPickerOkListener(builder, selectListener);
        // The OK listener holds the builder, not the dialog, so the builder must stay the one
        // whose dialog is shown at the end.
        builder.builder.setPositiveButton("OK", okListener);
        // Cancel uses the shared FrameColorCancelListener.INSTANCE rather than a new listener per
        // click.
        FrameColorCancelListener cancelClicked = FrameColorCancelListener.INSTANCE;
        builder.builder.setNegativeButton("Cancel", cancelClicked);
        // build() comes after the title, wheel type, density and both buttons are set, so the
        // dialog it returns is shown with all of them.
        builder.build().show();
    }
}
