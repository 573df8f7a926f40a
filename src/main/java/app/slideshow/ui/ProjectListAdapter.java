/*
 * Shows saved projects as a list. Each row loads the project's first tag as a thumbnail with Glide
 * and titles the row "Project" followed by the name. It also shows the name, read as epoch
 * milliseconds, as a formatted creation time. Row clicks go to ProjectClickListener and delete
 * clicks to ProjectDeleteClickListener; both get this adapter and the group, and the delete
 * listener also gets the bound position. showMissingFilesToast turns a list of file paths into
 * numbered toast text on the adapter's activity.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

/**
 * Lists the projects in MyApplicationVideoSlideshow.themeGroups, which is read directly for every
 * count and bind. Any change to that list must be followed by a notify call on this adapter.
 */
public class ProjectListAdapter extends RecyclerView.Adapter {
    public MyApplicationVideoSlideshow slideshowApp = MyApplicationVideoSlideshow.instance;
    public Activity activity;
    public LayoutInflater inflater;
    public com.bumptech.glide.RequestManager imageLoader;

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        public View clickableView;
        public ImageView deleteButton;
        public ImageView thumbnailView;
        public TextView infoView;
        public TextView titleView;
        public View rootView;

        public ProjectViewHolder(View root) {
            super(root);
            this.rootView = root;
            this.thumbnailView = (ImageView) root.findViewById(R.id.imageView1);
            this.titleView = (TextView) root.findViewById(R.id.textView1);
            this.infoView = (TextView) root.findViewById(R.id.tv_info);
            this.clickableView = root.findViewById(R.id.clickableView);
            this.deleteButton = (ImageView) root.findViewById(R.id.deleteProject);
        }
    }

    public ProjectListAdapter(Context context) {
        // The context must be an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        this.inflater = LayoutInflater.from(context);
        // Glide requests made through this manager follow the lifecycle of the given context.
        this.imageLoader = com.bumptech.glide.Glide.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProjectViewHolder holder = new ProjectViewHolder(this.inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_066, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProjectViewHolder holder = (ProjectViewHolder) viewHolder;
        ThemeGroup group = MyApplicationVideoSlideshow.themeGroups.get(position);
        // Every group needs at least one tag, because an empty tags list throws
        // IndexOutOfBoundsException during binding.
        this.imageLoader.load(group.tags.get(0)).into(holder.thumbnailView);

        // the project name is its creation time in milliseconds
        long millis = Long.parseLong(group.name);
        // hh gives a 12-hour hour with no AM/PM marker. The formatter uses the device's default
        // time zone and locale. A name that is not a whole number has already thrown
        // NumberFormatException above.
        String formattedDate = new SimpleDateFormat("hh:mm dd/MM/yyyy").format(new Date(millis));

        holder.titleView.setText(AppUtils.newBuilderWith("Project ").append(group.name).toString());
        holder.infoView.setText("created: " + formattedDate);
        holder.clickableView.setOnClickListener(new ProjectClickListener(this, group));
        // The delete listener gets the position as of this bind, together with the group itself.
        holder.deleteButton.setOnClickListener(new ProjectDeleteClickListener(this, position, group));
    }

    @Override
    public int getItemCount() {
        return MyApplicationVideoSlideshow.themeGroups.size();
    }

    /**
     * The adapter is used only for its activity, and a null adapter throws at once. Every element
     * of fileList is cast to String. Because message starts empty, an empty list still shows a
     * toast, with empty text.
     */
    public static void showMissingFilesToast(ProjectListAdapter adapter, ArrayList fileList) {
        Objects.requireNonNull(adapter);
        String message = "";

        for (int i = 0; i < fileList.size(); i = i + 1) {
            StringBuilder sb = AppUtils.newBuilderWithTwo(message, "Missing File:(");
            // Entries are numbered from 1, so the first path is labelled 1 and the third is
            // labelled 3.
            int index = i + 1;
            message = AppUtils.appendTwoAndBuild(sb.append(index).append("): "), (String) fileList.get(i), "\n\n");
        }

        Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();
    }
}
