/*
 * RecyclerView adapter for template pages. Each holder is inflated from one page layout. Binding
 * fills the title and favourite label from the EffectItem at that position, and puts a
 * TemplatePageClickListener carrying the listener, position and item on both the favourite and
 * download buttons.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.R;

import java.util.ArrayList;

/**
 * The pages of the template preview: one full-height page per template with its player view, its
 * title, a favourite toggle and the button that downloads it; taps go to the select listener.
 */
public class VideoEffectAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Stored as given, not copied; after changing it the owner must notify this adapter.
     */
    public ArrayList<EffectItem> items;
    public TemplateSelectListener listener;

    public VideoEffectAdapter(Activity activity, ArrayList<EffectItem> items, TemplateSelectListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(activity).inflate(R.layout.templates_video_page, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageHolder page = (PageHolder) holder;
        EffectItem item = items.get(position);
        page.title.setText(item.title);
        // Set on every bind, because recycled holders keep the text of their previous item.
        page.favorite.setText(item.isFavorite ? R.string.templates_favorite_on : R.string.templates_favorite_off);
        // New listeners on each bind, so a recycled holder never reports an old position or item.
        page.favorite.setOnClickListener(new TemplatePageClickListener(listener, position, item));
        page.download.setOnClickListener(new TemplatePageClickListener(listener, position, item));
    }

    /** Receives the taps on a page (see TemplatePageClickListener). */
    public interface ItemSelectListener {
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView favorite;
        public TextView download;

        public PageHolder(View itemView) {
            // Views are looked up once per holder, not on every bind.
            super(itemView);
            title = itemView.findViewById(R.id.tv_template_title);
            favorite = itemView.findViewById(R.id.btn_template_favorite);
            download = itemView.findViewById(R.id.btn_template_download);
        }
    }
}
