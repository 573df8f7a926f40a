/*
 * Adapter that shows each font file path in fontPaths as a list row drawn in that font. getCount
 * reads fontPaths rather than ArrayAdapter's own storage, which the constructor leaves empty, so
 * rows exist only through fontPaths.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.videomaker.photomusic.R;

import java.util.ArrayList;

public class FontPathAdapter extends ArrayAdapter<String> {
    public ArrayList<String> fontPaths;
    public Activity activity;

    public FontPathAdapter(Activity activity, ArrayList<String> fontNames) {
        super(activity, R.layout.aa_videomaker_videoslideshow_photomusic_067);
        this.activity = activity;
        this.fontPaths = fontNames;
    }

    @Override
    public int getCount() {
        return fontPaths.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View inflate = ((Activity) this.activity).getLayoutInflater().inflate(R.layout.aa_videomaker_videoslideshow_photomusic_067, null, true);
        TextView textView = inflate.findViewById(R.id.text_item);
        String fontPath = fontPaths.get(position);
        // If the path cannot be loaded as a font, the exception is printed and the row keeps its
        // default typeface.
        try {
            textView.setTypeface(Typeface.createFromFile(fontPath), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inflate;
    }
}
