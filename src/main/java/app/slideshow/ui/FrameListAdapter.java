/*
 * Lists the frames for one orientation type in a RecyclerView. Row 0 is always a "No Frame" entry.
 * If ConfigValuesApiData.configFrames is non-empty, the rows after it are the config frames of
 * that type. Otherwise they are the files found by scanning the type's folder on disk. Binding
 * joins basePath with each frame's name to tell a frame already on disk from one still to
 * download. The checkbox mirrors app.frameName, and each click goes to FrameSelectListener with
 * the row's holder, position, frame and file.
 */
package app.slideshow.ui;

import android.graphics.drawable.Drawable;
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
import com.app.videomaker.photomusic.ObjectFrameApiData;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class FrameListAdapter extends RecyclerView.Adapter {
    public PreviewActivityVideoSlideshow activity;

    public ArrayList<ObjectFrameApiData> frames;
    public LayoutInflater inflater;
    public MyApplicationVideoSlideshow app = MyApplicationVideoSlideshow.instance;
    public String basePath;

    /**
     * If type is none of LANDSCAPE, PORTRAIT or SQUARE, basePath stays null, and on the disk path
     * no folder is scanned.
     */
    public FrameListAdapter(PreviewActivityVideoSlideshow activity, ObjectFrameApiData.TypeFrame type) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        Glide.with(activity);

        frames = new ArrayList<>();
        frames.clear();
        ObjectFrameApiData noFrames = new ObjectFrameApiData();
        noFrames.name = "No Frame";
        noFrames.url = app.blankFramePath;
        frames.add(noFrames);

        int count = ConfigValuesApiData.configFrames.size();

        // A non-empty config list is used in place of a disk scan. basePath still points at the
        // type's folder, so binding can check whether each named frame exists there.
        if (ConfigValuesApiData.configFrames.size() > 0) {
            for (int i = 0; i < ConfigValuesApiData.configFrames.size(); i++) {
                if (ConfigValuesApiData.configFrames.get(i).type == type) {
                    frames.add(ConfigValuesApiData.configFrames.get(i));
                }
            }
            if (ObjectFrameApiData.TypeFrame.LANDSCAPE == type) {
                basePath = AppFileUtils.frameLandscapeDir.getAbsolutePath();
            } else if (ObjectFrameApiData.TypeFrame.PORTRAIT == type) {
                basePath = AppFileUtils.framePortraitDir.getAbsolutePath();
            } else if (ObjectFrameApiData.TypeFrame.SQUARE == type) {
                basePath = AppFileUtils.frameSquareDir.getAbsolutePath();
            }
        } else {
            if (ObjectFrameApiData.TypeFrame.LANDSCAPE == type) {
                loadFrames(AppFileUtils.frameLandscapeDir);
            } else if (ObjectFrameApiData.TypeFrame.PORTRAIT == type) {
                loadFrames(AppFileUtils.framePortraitDir);
            } else if (ObjectFrameApiData.TypeFrame.SQUARE == type) {
                loadFrames(AppFileUtils.frameSquareDir);
            }
        }
        int size = frames.size();
    }

    /**
     * Adds every file under parentDir, recursing into subfolders, and creates parentDir if it is
     * missing. basePath is set back to parentDir after each subfolder, so afterwards it holds the
     * folder first given.
     */
    public void loadFrames(File parentDir) {
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        basePath = parentDir.getAbsolutePath();

        File[] files = parentDir.listFiles();
        // A folder that could not be made or read lists nothing.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                loadFrames(file);
                basePath = parentDir.getAbsolutePath();
            } else {
                // Frames found on disk get their path in thumbnailUrl and leave url unset, unlike
                // the "No Frame" entry.
                ObjectFrameApiData frame = new ObjectFrameApiData();
                frame.name = file.getName();
                frame.thumbnailUrl = file.getAbsolutePath();
                frames.add(frame);
            }
        }
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        FrameViewHolder holder = (FrameViewHolder) viewHolder;

        final ObjectFrameApiData frame = frames.get(position);
        // For example, basePath "/frames/landscape" and name "a.png" give
        // "/frames/landscape/a.png". Row 0 uses its own name "No Frame".
        final File file = new File(basePath, frame.name);

        // Row 0 is always the "No Frame" entry because the constructor adds it before anything
        // else.
        if (position == 0) {
            holder.nameView.setText(frame.name);
            holder.nameView.setTextColor(0xFFFF0057);
            // A recycled holder drops the thumbnail of the row it showed before.
            Glide.with(activity).clear(holder.thumbView);
        } else if (file.exists()) {
            holder.nameView.setText(file.getName());
            holder.nameView.setTextColor(0xFFFFFFFF);

            RequestBuilder<Drawable> b = Glide.with(activity)
                    .load(file.getAbsolutePath())
                    .apply(new RequestOptions());

            b.thumbnail(0.1f);
            b.into(holder.thumbView);
        } else {
            // Only this branch sets visibility, so the other branches keep whatever state the
            // layout or an earlier bind left.
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText("Download");
            holder.nameView.setTextColor(0xFFFF6A65);

            RequestBuilder<Drawable> b = Glide.with(activity)
                    .load(frame.thumbnailUrl)
                    .apply(new RequestOptions());

            b.thumbnail(0.1f);
            b.into(holder.thumbView);
        }

        // Checked when the frame name equals app.frameName, ignoring case. Row 0 matches when
        // frameName is "No Frame".
        holder.checkBox.setChecked(frame.name.equalsIgnoreCase(app.frameName));

        // A new listener is made on every bind, so it holds this row's current position, frame and
        // file rather than those of a row the holder showed earlier.
        holder.clickArea.setOnClickListener(new FrameSelectListener(this, holder, position, frame, file));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_053, parent, false);

        // The size depends on ScreenSize.screenWidth being set beforehand, or every row is 0 by 0.
        // For example, a width of 1080 gives a size of 180, a height of 180*5/4 = 225 and a margin
        // of 9.
        int size = (int) (ScreenSize.screenWidth / 6.0f);
        int width = size;
        int height = size * 5 / 4;

        ViewGroup.LayoutParams rlParams = new FrameLayout.LayoutParams(width, height);

        int margin = size / 20;
        ((FrameLayout.LayoutParams) rlParams).setMargins(margin, margin, margin, margin);
        view.setLayoutParams(rlParams);

        return new FrameViewHolder(view);
    }

    /**
     * Caches the views a row binds, so they are looked up once per inflated layout.
     */
    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public View clickArea;
        public CheckBox checkBox;

        public CircleImageView thumbView;

        public TextView nameView;

        public FrameViewHolder(View view) {
            super(view);

            RelativeLayout rootView = view.findViewById(R.id.rootViewBg);
            checkBox = view.findViewById(R.id.cbSelect);

            thumbView = view.findViewById(R.id.ivThumb);
            nameView = view.findViewById(R.id.tvThemeName);
            clickArea = view.findViewById(R.id.clickableView);

            // This assigns the class's own itemView field, which hides the base ViewHolder field
            // of the same name. Both refer to the same view.
            this.itemView = view;
        }
    }
}
