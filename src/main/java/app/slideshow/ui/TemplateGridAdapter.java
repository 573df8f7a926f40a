/*
 * Adapter for the template grid. The constructor keeps the list and refills the shared
 * Constantv2.videoviewModels with its items. onBindViewHolder turns each item's title into a
 * readable name, shows its download count, loads its thumbnail with Picasso and attaches a
 * VideoThumbClickListener for that position. onCreateViewHolder inflates the tile layout into a
 * VideoViewHolder.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.Constantv2;
import com.app.videomaker.photomusic.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * RecyclerView adapter for a list of video tiles.
 *
 * Constructor stores the activity and copies {@code items} into {@link Constantv2#videoviewModels}.
 */
public class TemplateGridAdapter extends RecyclerView.Adapter {

    public Activity activity;

    /**
     * The list of video items to display (same objects held in
     * {@link Constantv2#videoviewModels}).
     */
    public ArrayList<EffectItem> items;

    /**
     * items is kept by reference, and its elements are also copied into the static
     * Constantv2.videoviewModels, replacing everything that list held before.
     */
    public TemplateGridAdapter(Activity activity, ArrayList<EffectItem> items) {
        this.activity = activity;
        this.items = items;

        // The copy keeps the order of items, so a position from this adapter also indexes
        // videoviewModels, until another instance refills it.
        Constantv2.videoviewModels.clear();
        for (int i = 0; i < this.items.size(); i++) {
            Constantv2.videoviewModels.add(this.items.get(i));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come only from onCreateViewHolder, so the cast holds.
        VideoViewHolder rvHolder = (VideoViewHolder) holder;

        // Turn the tag name into a display title
        String rawTag = items.get(position).title.trim();
        // Digits and the text boo are removed and underscores become spaces; "party_v2" becomes
        // "party v" and then "Party V".
        String cleaned = rawTag.replaceAll("[0-9]", "")
                .replace("_", " ")
                .replace("boo", "");
        int mode = TitleFormatter.mode;
        // Capitalise every word
        StringBuffer buffer = new StringBuffer();
        // Each run of letters gets an upper-case first letter and a lower-case rest; other
        // characters pass through unchanged.
        Matcher matcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(cleaned);
        // appendReplacement copies the text between matches, so spaces and other characters stay
        // where they were.
        while (matcher.find()) {
            matcher.appendReplacement(buffer,
                    matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }
        // Appending a space and trimming removes the leading space left where boo stood, so
        // "boo_night3" becomes " night" and then "Night". A title of just "V" has the last word
        // "v" (lastIndexOf gives -1, so the whole title is that word), so an empty name is shown.
        String title = (matcher.appendTail(buffer).toString() + " ").trim();
        // A name that leaves no letters after cleaning makes title empty, and shortened empty too.
        String shortened = title.substring(0, Math.max(0, title.length() - 1));
        // Drop the last character when the last word is "v"
        String displayName = title.substring(title.lastIndexOf(" ") + 1).trim().toLowerCase().equals("v")
                ? shortened : title;
        // For "Party V" the last word is "v", so "Party " is shown, with its trailing space kept.
        rvHolder.nameText.setText(displayName);
        rvHolder.downloadText.setText(items.get(position).downloads);

        // A null videoThumb reaches Picasso as null, which shows the placeholder (an empty path throws).
        String imageUrl = items.get(position).videoThumb;
        // Picasso.get() returns the shared singleton, so every tile uses the same cache.
        com.squareup.picasso.RequestCreator imageLoader = Picasso.get().load(imageUrl);
        imageLoader.placeholder(R.drawable.aa_slideshow_video_photo_music_011);
        // With a null callback, no code runs when loading succeeds or fails.
        imageLoader.into(rvHolder.thumb, null);

        // A new listener per bind captures this position; rebinding the holder replaces it.
        rvHolder.thumb.setOnClickListener(new VideoThumbClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity.getBaseContext());
        // attachToRoot false lets RecyclerView add the view itself, while parent still supplies
        // the layout params.
        View view = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_071, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;
        public TextView nameText;
        public TextView downloadText;

        public VideoViewHolder(View itemView) {
            super(itemView);

            // The tile layout must contain video_thumb, video_name and viewDownload, or these
            // fields are null and binding throws.
            thumb = (ImageView) itemView.findViewById(R.id.video_thumb);
            nameText = (TextView) itemView.findViewById(R.id.video_name);
            downloadText = (TextView) itemView.findViewById(R.id.viewDownload);
        }
    }
}
