package app.slideshow.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.R;

/**
 * Opens a dialog that previews the adapter's selected text style, drawn onto a bitmap the size of
 * the output.
 */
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
        // textLayers is rebuilt on every click, so nothing from an earlier preview carries over.
        fontAdapter.textLayers.clear();
        for (int i = 0; i < MyApplicationVideoSlideshow.frameRangeSettingsList.size(); i++) {
            // Only the entry at initialPosition is copied. If initialPosition is outside the list,
            // textLayers stays empty.
            if (i == fontAdapter.initialPosition) {
                FrameRangeSettings layer = new FrameRangeSettings();
                // The preview layer always covers frames 0 to 30, whatever range is stored. Every
                // value field is copied from the stored entry.
                layer.startFrame = 0;
                layer.endFrame = 30;
                layer.valueB = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).valueB;
                layer.valueO = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).valueO;
                layer.valueM = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).valueM;
                layer.valueL = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).valueL;
                layer.valueK = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).valueK;
                layer.valueI = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).valueI;
                layer.valueG = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).valueG;
                layer.valueF = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).valueF;
                layer.valueD = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).valueD;
                layer.valueE = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).valueE;
                layer.valueC = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).valueC;
                layer.valueA = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).valueA;
                layer.valueN = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).valueN;
                layer.valueJ = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).valueJ;
                layer.valueH = MyApplicationVideoSlideshow.frameRangeSettingsList.get(i).valueH;
                fontAdapter.textLayers.add(layer);
            }
        }
        // createBitmap takes width first and height second. Here outputHeight is passed as the
        // width and outputWidth as the height.
        Bitmap bitmap = Bitmap.createBitmap(MyApplicationVideoSlideshow.outputHeight, MyApplicationVideoSlideshow.outputWidth, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap);
        // The text is drawn on a new thread, so the dialog can be shown before drawing finishes.
        new Thread(fontAdapter.new DrawTextTask(bitmap, drawText)).start();
        // The exit button only dismisses the dialog. textLayers keeps the preview layer until the
        // next click.
        dialog.findViewById(R.id.buttonExitDemo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
