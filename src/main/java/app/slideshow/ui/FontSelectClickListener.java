/*
 * Opens a dialog for choosing the font of the text at index. It lists the font paths of the second
 * ContainsDataValue category. A FontItemClickListener handles the choice. It gets the canvas,
 * paint, bitmap and both views so it can redraw the text, and the dialog so it can close it.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.videomaker.photomusic.ContainsDataValue;
import com.app.videomaker.photomusic.R;

import java.util.ArrayList;

public final class FontSelectClickListener implements View.OnClickListener{

    public final int index;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;
    public final TextView textView;
    public final FrameFragment owner;

    public FontSelectClickListener(FrameFragment owner, int index, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView, TextView textView) {
        this.owner = owner;
        this.index = index;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {

        Dialog dialog = new Dialog(owner.context);
        dialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_089);
        dialog.setTitle(owner.context.getString(R.string.str_dialog_title_select_font));
        ListView listStyle = dialog.findViewById(R.id.list_style);
        // categories.get(1) needs at least two categories. The same list goes to the adapter and
        // the item listener, so a clicked row's position maps to the path it shows.
        ArrayList<String> fontPathList = ContainsDataValue.getFileList(ContainsDataValue.categories.get(1));
        listStyle.setAdapter(new FontPathAdapter(owner.activity, fontPathList));
        listStyle.setOnItemClickListener(new FontItemClickListener(owner,fontPathList,index,textView,canvas,paint,bitmap,imageView,dialog));
        dialog.show();
    }
}
