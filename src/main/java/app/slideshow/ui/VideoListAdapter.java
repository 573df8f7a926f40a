/*
 * Lists VideoItem entries in a RecyclerView. Each row is a tenth of the screen high, is titled
 * with its number counted from 1, and has a toolbar menu for sharing or deleting the video. Row
 * clicks go to ItemActionClickListener with the bound position, while the menu listener keeps the
 * VideoItem itself and looks up its index when a menu item is chosen.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.R;

import java.io.File;
import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<VideoItem> videos;
    public LayoutInflater inflater;

    public VideoListAdapter(Activity act, ArrayList<VideoItem> videoItems) {
        videos = videoItems;
        inflater = LayoutInflater.from(act);
        activity = act;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_063, parent, false);

        // Float division, then truncation: a screenHeight of 1920 gives rows 192 pixels high.
        int height = (int) (ScreenSize.screenHeight / 10f);
        layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        return new VideoViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        // Numbers start at 1, so position 0 with the title "Trip" reads "1.Trip".
        videoViewHolder.titleView.setText((position + 1) + "." + videos.get(position).title);
        videoViewHolder.rootView.setOnClickListener(new ItemActionClickListener(this, position));

        Toolbar toolbar = videoViewHolder.toolbar;
        VideoMenuListener listener = new VideoMenuListener(videos.get(position));
        // Clearing first matters because a recycled toolbar still holds the menu from its last
        // bind; inflating on top of it would repeat the entries.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.quicksand_main_menu_012);
        toolbar.setOnMenuItemClickListener(listener);

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Keeps the VideoItem rather than a position so that the entry is found at its current index,
     * even after rows above it have been deleted.
     */
    public class VideoMenuListener implements Toolbar.OnMenuItemClickListener {
        public VideoItem video;

        public VideoMenuListener(VideoItem item) {
            video = item;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {

            // VideoItem does not override equals, so indexOf matches this exact object.
            int index = videos.indexOf(video);

            switch (item.getItemId()) {

                case R.id.action_share_native:
                    File file = new File(videos.get(index).filePath);
                    Uri uri;
                    try {
                        // The authority is the package name plus ".provider". If no matching
                        // FileProvider or path is set up, this call throws and the catch shows the
                        // error in a toast.
                        uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/mp4");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        activity.startActivity(Intent.createChooser(shareIntent, "Share Video"));
                    } catch (Exception e) {
                        Toast.makeText(activity, "Error:" + e, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.action_delete:
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.dialog);
                    alertDialog.setTitle("Delete Item!");
                    alertDialog.setMessage("Are you sure to delete " + videos.get(index).title + " ?");

                    alertDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog uses the index found when the menu item was chosen.
                            // remove returns the removed item, so its file path is read in the
                            // same step before the file is deleted.
                            File file = new File(videos.remove(index).filePath);
                            AppFileUtils.deleteRecursively(file);
                            // Tells the RecyclerView that one row was removed at that index, so
                            // the row animates out.
                            VideoListAdapter.this.notifyItemRangeRemoved(index, 1);
                        }
                    });
                    alertDialog.setNegativeButton("Cancel", null);
                    alertDialog.show();
                    break;
            }
            // Returning false reports the menu click as not consumed.
            return false;
        }
    }

    /**
     * Caches the row's root, title and toolbar views, looked up once when the holder is created.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootView;
        public TextView titleView;
        public Toolbar toolbar;

        public VideoViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.rootView);
            titleView = view.findViewById(R.id.tvTitle);
            toolbar = view.findViewById(R.id.list_item_video_toolbar);


        }
    }

}
