/*
 * Feeds a RecyclerView grid of slideshow themes of one kind: 2D, 3D or mixed. The kind is fixed by
 * themeType at construction. Each cell shows a thumbnail loaded with Glide, the theme's name, and
 * a check box and background that mark whether the theme matches the current choice in the
 * application object. The field compared is themeName in selection mode and themeNameSingle
 * otherwise. Clicks go to a per-kind item listener that is given the cell's position.
 * hasMixedThemes and deleteFileAsync are helpers for callers. The first inspects the application's
 * themeList, and the second removes a theme folder under AppFileUtils.tempDir on a background
 * thread.
 */
package app.slideshow.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.ObjectThemeForVideoVideoSlideshow;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.THEMES2DVideoSlideshow;
import com.app.videomaker.photomusic.THEMES3DVideoSlideshow;
import com.app.videomaker.photomusic.THEMESMIXVideoSlideshow;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ThemeAdapter extends RecyclerView.Adapter
{
    /**
     * Only the list that matches themeType is filled. The other two stay null.
     */
    public ArrayList<THEMES2DVideoSlideshow> themes2D;
    public ArrayList<THEMES3DVideoSlideshow> themes3D;
    public ArrayList<THEMESMIXVideoSlideshow> mixThemes;
    public ObjectThemeForVideoVideoSlideshow.TypeTheme themeType;
    public LayoutInflater inflater;
    public PreviewActivityVideoSlideshow activity;
    public MyApplicationVideoSlideshow app = MyApplicationVideoSlideshow.instance;
    /**
     * Chooses which application field marks a cell as selected: themeName when true,
     * themeNameSingle when false.
     */
    public boolean selectionMode;


    public ThemeAdapter(PreviewActivityVideoSlideshow activity, ObjectThemeForVideoVideoSlideshow.TypeTheme themeType, boolean selectionMode)
    {
        this.themeType = themeType;
        this.selectionMode = selectionMode;
        this.activity = activity;

        // 0 = 2D themes, 1 = 3D themes, 2 = mixed themes
        switch (themeType.ordinal())
        {
            case 0:
                themes2D = new ArrayList<>(Arrays.asList(THEMES2DVideoSlideshow.values()));
                break;
            case 1:
                themes3D = new ArrayList<>(Arrays.asList(THEMES3DVideoSlideshow.values()));
                break;
            case 2:
                mixThemes = new ArrayList<>(Arrays.asList(THEMESMIXVideoSlideshow.values()));
                break;
        }

        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Returns true when themeList holds more than two entries that do not all share the first
     * entry's type and theme name, compared case-insensitively. With two or fewer entries it
     * returns false without comparing.
     */
    public final boolean hasMixedThemes()
    {
        boolean hasMixedThemes = false;

        if (!(app.themeList.size() > 2))
        {
            return hasMixedThemes;
        }

        ObjectThemeForVideoVideoSlideshow.TypeTheme type = app.themeList.get(0).type;

        String themeName = null;
        switch (type.ordinal())
        {
            case 0:
                themeName = app.themeList.get(0).theme2D.getTheme().toString();
                break;
            case 1:
                themeName = app.themeList.get(0).theme3D.getTheme().toString();
                break;
            case 2:
                themeName = app.themeList.get(0).themeMix.getTheme().toString();
                break;
        }

        // Index 0 is compared with itself and never flags. For example, [2D A, 2D A, 3D B] returns
        // true at index 2 because the type differs, while [2D A, 2D a, 2D A] returns false.
        for (int i = 0; i < app.themeList.size(); i++)
        {
            if (type == app.themeList.get(i).type)
            {
                boolean flag = false;
                switch (type.ordinal())
                {
                    case 0:
                        flag = !themeName.equalsIgnoreCase(app.themeList.get(i).theme2D.getTheme().toString());
                        break;
                    case 1:
                        flag = !themeName.equalsIgnoreCase(app.themeList.get(i).theme3D.getTheme().toString());
                        break;
                    case 2:
                        flag = !themeName.equalsIgnoreCase(app.themeList.get(i).themeMix.getTheme().toString());
                        break;
                }

                if (flag)
                {
                    hasMixedThemes = true;
                    break;
                }
            }
            else
            {
                hasMixedThemes = true;
                break;
            }
        }

        return hasMixedThemes;
    }

    /**
     * Returns at once and gives no completion signal. A null folder name does nothing. Otherwise
     * tempDir/themeFolder is deleted recursively on a new thread.
     */
    public final void deleteFileAsync(String themeFolder)
    {
        if (themeFolder != null)
        {
            new Thread() {
                @Override
                public void run() {
                    AppFileUtils.deleteRecursively(new File(AppFileUtils.tempDir, themeFolder));
                }
            }.start();
        }
    }
    @Override
    public int getItemCount() {
        switch (this.themeType.ordinal())
        {
            case 0:
                return this.themes2D.size();
            case 1:
                return this.themes3D.size();
            case 2:
                return this.mixThemes.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
        switch (this.themeType.ordinal())
        {
            case 0:
            {
                final THEMES2DVideoSlideshow theme2D = this.themes2D.get(position);
                com.bumptech.glide.Glide.with(activity).load(theme2D.getThemeDrawable()).into(holder.thumbnail);

                // Both branches set the check box and the background in either state. Recycled
                // holders would otherwise keep the highlight from an earlier position.
                if (this.selectionMode)
                {
                    if (app.themeName.equalsIgnoreCase(this.themes2D.get(position).getTheme().toString()))
                    {
                        holder.selectBox.setChecked(true);
                        // 0xFFFF6A65 marks the selected theme, and 0xFF222222 marks every other
                        // cell.
                        holder.background.setBackgroundColor(0xFFFF6A65);
                    } else {
                        holder.selectBox.setChecked(false);
                        holder.background.setBackgroundColor(0xFF222222);
                    }
                } else {
                    if (app.themeNameSingle.equalsIgnoreCase(this.themes2D.get(position).getTheme().toString()))
                    {
                        holder.selectBox.setChecked(true);
                        holder.background.setBackgroundColor(0xFFFF6A65);
                    } else {
                        holder.selectBox.setChecked(false);
                        holder.background.setBackgroundColor(0xFF222222);
                    }
                }

                // The label uses the enum's own toString, while selection is matched on
                // getTheme().toString().
                holder.nameText.setText(theme2D.toString());
                holder.clickableView.setOnClickListener(new Theme2DItemClickListener(this, position));
            }
            break;
            case 1:
            {
                final THEMES3DVideoSlideshow theme3D = this.themes3D.get(position);
                com.bumptech.glide.Glide.with(activity).load(theme3D.getThemeDrawable()).into(holder.thumbnail);

                if (this.selectionMode)
                {
                    if (app.themeName.equalsIgnoreCase(this.themes3D.get(position).getTheme().toString()))
                    {
                        holder.selectBox.setChecked(true);
                        holder.background.setBackgroundColor(0xFFFF6A65);
                    } else {
                        holder.selectBox.setChecked(false);
                        holder.background.setBackgroundColor(0xFF222222);
                    }
                } else {
                    if (app.themeNameSingle.equalsIgnoreCase(this.themes3D.get(position).getTheme().toString()))
                    {
                        holder.selectBox.setChecked(true);
                        holder.background.setBackgroundColor(0xFFFF6A65);
                    } else {
                        holder.selectBox.setChecked(false);
                        holder.background.setBackgroundColor(0xFF222222);
                    }
                }

                holder.nameText.setText(theme3D.toString());

                holder.clickableView.setOnClickListener(new Theme3DItemClickListener(this, position));
            }
            break;
            case 2:
            {
                final THEMESMIXVideoSlideshow themeMix = this.mixThemes.get(position);
                com.bumptech.glide.Glide.with(activity).load(themeMix.getThemeDrawable()).into(holder.thumbnail);

                if (this.selectionMode)
                {
                    if (app.themeName.equalsIgnoreCase(this.mixThemes.get(position).getTheme().toString()))
                    {
                        holder.selectBox.setChecked(true);
                        holder.background.setBackgroundColor(0xFFFF6A65);
                    } else {
                        holder.selectBox.setChecked(false);
                        holder.background.setBackgroundColor(0xFF222222);
                    }
                }
                else
                {
                    if (app.themeNameSingle.equalsIgnoreCase(this.mixThemes.get(position).getTheme().toString()))
                    {
                        holder.selectBox.setChecked(true);
                        holder.background.setBackgroundColor(0xFFFF6A65);
                    } else {
                        holder.selectBox.setChecked(false);
                        holder.background.setBackgroundColor(0xFF222222);
                    }
                }

                holder.nameText.setText(themeMix.toString());
                holder.clickableView.setOnClickListener(new ThemeMixItemClickListener(this, position));
            }
            break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View currentView = this.inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_053, parent, false);
        // Cells are one sixth of the screen wide at a 4:5 aspect ratio, with a margin of one
        // twentieth of the width. For example, a 1080 px screen gives 180 × 225 px cells with 9 px
        // margins.
        int width = (int) (ScreenSize.screenWidth / 6.0f);
        int height = ((width * 5) / 4);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        int margin = width / 20;
        params.setMargins(margin, margin, margin, margin);
        currentView.setLayoutParams(params);
        return new ThemeViewHolder(currentView);
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout background;
        public CheckBox selectBox;
        public ImageView thumbnail;
        public TextView nameText;
        /**
         * Holds the same view as the itemView field that RecyclerView.ViewHolder already provides.
         */
        public View itemView;
        public View clickableView;

        public ThemeViewHolder(View view) {
            super(view);
            this.background = view.findViewById(R.id.rootViewBg);
            this.selectBox = view.findViewById(R.id.cbSelect);
            this.thumbnail = view.findViewById(R.id.ivThumb);
            this.nameText = view.findViewById(R.id.tvThemeName);
            this.clickableView = view.findViewById(R.id.clickableView);
            this.itemView = view;
        }
    }
}
