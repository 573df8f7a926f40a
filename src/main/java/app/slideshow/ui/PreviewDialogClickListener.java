/*
 * Opens a preview dialog for the text style selected in a FontSpinnerAdapter. onClick rebuilds the
 * adapter's textLayers from the global frameRangeSettingsList entry at the adapter's
 * initialPosition. It then allocates an output-sized bitmap and hands it, with the dialog's
 * ImageView, to a TextAnimationRunnable started on a new thread. The dialog's exit button
 * dismisses it.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.R;

public class PreviewDialogClickListener implements View.OnClickListener {
    public final FontSpinnerAdapter adapter;

    public PreviewDialogClickListener(FontSpinnerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(this.adapter.context);
        dialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_090);
        final ImageView drawText = dialog.findViewById(R.id.drawText);
        FontSpinnerAdapter fontAdapter = this.adapter;
        // textLayers is cleared first, so afterwards it holds only the layer built below. If
        // initialPosition is outside the list, no index matches and textLayers stays empty.
        fontAdapter.textLayers.clear();
        for (int i = 0; i < MyApplicationVideoSlideshow.frameRangeSettingsList.size(); i++) {
            if (i == fontAdapter.initialPosition) {
                // Only the entry whose index equals initialPosition is used. Its frame range is
                // fixed at 0 to 30 instead of the stored range, and every other style field is
                // assigned from that entry.
                FrameRangeSettings layer = new FrameRangeSettings();
                layer.startFrame = 0;
                layer.endFrame = 30;
                layer.text = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).text;
                layer.layers = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).layers;
                layer.gradientColors = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).gradientColors;
                layer.colors = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).colors;
                layer.fontName = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).fontName;
                layer.shadowDx = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).shadowDx;
                layer.posY = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).posY;
                layer.posX = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).posX;
                layer.color = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).color;
                layer.textSize = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).textSize;
                layer.shadowColor = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).shadowColor;
                layer.style = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).style;
                layer.strokeColors = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).strokeColors;
                layer.shadowDy = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).shadowDy;
                layer.shadowRadius = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).shadowRadius;
                fontAdapter.textLayers.add(layer);
            }
        }
        // ARGB_8888 uses 4 bytes per pixel, so a 1280x720 output needs 3,686,400 bytes. The
        // bitmap's size follows the global output size, not the size of the preview view.
        Bitmap bitmap = Bitmap.createBitmap(MyApplicationVideoSlideshow.outputWidth, MyApplicationVideoSlideshow.outputHeight, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap);
        // The runnable runs off the main thread with direct references to the bitmap and the
        // target ImageView. It is started before the dialog is shown.
        new Thread(fontAdapter.new TextAnimationRunnable(bitmap, drawText)).start();
        dialog.findViewById(R.id.buttonExitDemo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
