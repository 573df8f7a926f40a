/*
 * Shows one row per font file path, with a demo text drawn in that font. The paths are read by
 * position when a row is bound. The list passed in therefore stays the live data source, and the
 * item count is its size. The listener passed to the constructor is not stored.
 */
package app.slideshow.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.R;

import java.util.List;

public class FontListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<String> fontPaths;

    public interface FontSelectListener {
    }

    public FontListAdapter(Context context, FontSelectListener listener, List<String> fontPaths) {

        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row comes from the same layout. It is not attached here, because RecyclerView
        // attaches the row itself.
        return new FontViewHolder(LayoutInflater.from(context).inflate(R.layout.aa_videomaker_videoslideshow_photomusic_057, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder viewHolder = (FontViewHolder) holder;
        // The font file is loaded from disk on every bind, including rebinds while scrolling.
        // Typeface.createFromFile throws if the file cannot be read as a font.
        viewHolder.demoText.setTypeface(Typeface.createFromFile(fontPaths.get(position)));
    }

    @Override
    public int getItemCount() {
        return fontPaths.size();
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder {

        public TextView demoText;
        public FrameLayout fontSection;

        public FontViewHolder(View itemView) {
            super(itemView);
            demoText = itemView.findViewById(R.id.txt_font_demo);
            fontSection = itemView.findViewById(R.id.font_section);
        }
    }
}
