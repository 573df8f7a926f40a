/*
 * RecyclerView adapter that lists slideshow effects of one kind for a preview activity. The
 * constructor puts a "No Effect" row first and appends the intro, show or outro list from
 * ConfigValuesApiData, chosen by the enum's ordinal. When those lists add nothing, it falls back
 * to zip archives found under the matching datasourceEffect folder. For each row, binding checks
 * whether the effect's archive is already on disk: if so it shows the local thumbnail, and if not
 * it shows a "Download" label. The row whose name matches the application's effectName is
 * highlighted. Clicks go to PreviewEffectClickListener together with the row's archive folder
 * name.
 */
package app.slideshow.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.app.videomaker.photomusic.ConfigValuesApiData;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.ObjectEffectApiData;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;

import java.io.File;
import java.util.ArrayList;

public class EffectAdapter extends RecyclerView.Adapter {
    public PreviewActivityVideoSlideshow activity;
    public LayoutInflater inflater;
    public ArrayList<ObjectEffectApiData> effects;
    public ConfigValuesApiData.TypeEffect typeEffect;

    /**
     * Set to "1", "2" or "3" for ordinals 0, 1 and 2; scanning and binding both look in the folder
     * named datasourceEffect plus this id.
     */
    public String effectTypeId;
    /**
     * Captured once at construction, so the adapter keeps the application instance present at that
     * time.
     */
    public MyApplicationVideoSlideshow app = MyApplicationVideoSlideshow.instance;

    /**
     * The name is always visible and the checkbox hidden, so selection shows only through the
     * background color.
     */
    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public CheckBox selectBox;
        public CircleImageView thumbImage;
        public TextView nameText;
        public RelativeLayout rootLayout;
        public View clickableView;
        public View rootView;

        public EffectViewHolder(View cellView) {
            super(cellView);
            this.selectBox = (CheckBox) cellView.findViewById(R.id.cbSelect);
            this.thumbImage = (CircleImageView) cellView.findViewById(R.id.ivThumb);
            this.nameText = (TextView) cellView.findViewById(R.id.tvThemeName);
            this.rootLayout = (RelativeLayout) cellView.findViewById(R.id.rootViewBg);
            this.nameText.setVisibility(View.VISIBLE);
            this.selectBox.setVisibility(View.GONE);
            this.clickableView = cellView.findViewById(R.id.clickableView);
            this.rootView = cellView;
        }
    }

    public EffectAdapter(PreviewActivityVideoSlideshow activity, ConfigValuesApiData.TypeEffect typeEffect) {
        this.activity = activity;
        this.typeEffect = typeEffect;
        this.inflater = LayoutInflater.from(activity);
        com.bumptech.glide.Glide.with(activity);
        this.effects = new ArrayList<>();
        this.effects.clear();
        // The placeholder has an empty url and thumbnailUrl, so it must stay at position 0, which
        // onBindViewHolder handles by position alone.
        ObjectEffectApiData data = new ObjectEffectApiData();
        data.name = "No Effect";
        data.url = "";
        data.thumbnailUrl = "";
        this.effects.add(data);
        // Any ordinal other than 0, 1 or 2 adds nothing and leaves effectTypeId null, so the
        // fallback folder name becomes datasourceEffectnull.
        switch (this.typeEffect.ordinal()) {
            case 0:
                for (int i = 0; i < ConfigValuesApiData.introEffects.size(); i++) {
                    this.effects.add(ConfigValuesApiData.introEffects.get(i));
                }
                this.effectTypeId = "1";
                break;
            case 1:
                for (int i2 = 0; i2 < ConfigValuesApiData.showEffects.size(); i2++) {
                    this.effects.add(ConfigValuesApiData.showEffects.get(i2));
                }
                this.effectTypeId = "2";
                break;
            case 2:
                for (int i3 = 0; i3 < ConfigValuesApiData.outroEffects.size(); i3++) {
                    this.effects.add(ConfigValuesApiData.outroEffects.get(i3));
                }
                this.effectTypeId = "3";
                break;
        }
        // Only the no-effect row means the config listed none, so the archives on disk are listed.
        if (this.effects.size() <= 1) {
            File file = new File(AppFileUtils.appDir, "datasourceEffect" + this.effectTypeId);
            if (file.exists()) {
                scanZipFiles(file);
            }
        }
    }

    /**
     * Walks the folder depth-first and adds a row for each file whose absolute path contains .zip
     * anywhere, so a file inside a folder named with .zip also matches. Each row's name, thumbnail
     * and url all come from that file.
     */
    public void scanZipFiles(File file) {
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] files = file.listFiles();
        // A folder that could not be made or read lists nothing.
        if (files == null) {
            return;
        }
        for (File file2 : files) {
            if (file2.isDirectory()) {
                scanZipFiles(file2);
            } else if (file2.getAbsolutePath().contains(".zip")) {
                ObjectEffectApiData data = new ObjectEffectApiData();
                data.name = file2.getName();
                data.thumbnailUrl = file2.getAbsolutePath();
                data.url = file2.getAbsolutePath();
                this.effects.add(data);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.effects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        EffectViewHolder effectViewHolder = (EffectViewHolder) holder;
        final ObjectEffectApiData data = this.effects.get(i);
        String str = data.thumbnailUrl;
        // Takes the last path segment of the thumbnail: for effects/fire.zip that is fire.zip and
        // the folder name is fire, so with effectTypeId 2 the file checked is
        // datasourceEffect2/fire/fire.zip under the app folder.
        String substring = str.substring(str.lastIndexOf("/") + 1);
        final String replace = substring.replace(".zip", "");
        final File file2 = new File(AppFileUtils.appDir, "datasourceEffect" + this.effectTypeId + "/" + replace + "/" + substring);
        file2.getAbsolutePath();
        // Position 0 is the no-effect row, so it gets only its name and no image.
        if (i == 0) {
            effectViewHolder.nameText.setText(data.name);
            effectViewHolder.nameText.setTextColor(-65449);
            // A recycled holder drops the thumbnail of the row it showed before.
            com.bumptech.glide.Glide.with(this.activity).clear(effectViewHolder.thumbImage);
        } else if (file2.exists()) {
            // The thumbnail is loaded from the archive's path with .zip replaced by .png, for
            // example fire/fire.png beside fire/fire.zip.
            String thumbPath = file2.getAbsolutePath().replace(".zip", ".png");
            com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(this.activity).load(thumbPath).apply(new com.bumptech.glide.request.RequestOptions());
            request.thumbnail(0.1f);
            request.into(effectViewHolder.thumbImage);
            effectViewHolder.nameText.setText(file2.getName());
            effectViewHolder.nameText.setTextColor(-1);
        } else {
            // With no local archive, the image comes from data.url rather than thumbnailUrl, and
            // the label uses the same color value as a selected row's background.
            com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(this.activity).load(data.url).apply(new com.bumptech.glide.request.RequestOptions());
            request.thumbnail(0.1f);
            request.into(effectViewHolder.thumbImage);
            effectViewHolder.nameText.setText("Download");
            effectViewHolder.nameText.setTextColor(-38299);
        }
        // A row counts as selected when the effect name equals app.effectName, ignoring case.
        if (data.name.equalsIgnoreCase(this.app.effectName)) {
            effectViewHolder.selectBox.setChecked(true);
            effectViewHolder.rootLayout.setBackgroundColor(-38299);
        } else {
            effectViewHolder.selectBox.setChecked(false);
            effectViewHolder.rootLayout.setBackgroundColor(-14540254);
        }
        // The listener receives the same folder name that binding used for the local path.
        effectViewHolder.clickableView.setOnClickListener(new PreviewEffectClickListener(this, effectViewHolder, data, i, replace));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_053, viewGroup, false);
        // Cells are a sixth of the screen width and 5/4 as tall, with margins of a twentieth of
        // the width; on a 1080-pixel screen that gives 180 by 225 with margins of 9.
        int width = (int) (((float) ScreenSize.screenWidth) / 6.0f);
        int i2 = (width * 5) / 4;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, i2);
        int i3 = width / 20;
        layoutParams.setMargins(i3, i3, i3, i3);
        inflate.setLayoutParams(layoutParams);
        return new EffectViewHolder(inflate);
    }
}
