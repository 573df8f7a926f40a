/*
 * Binds each video entry to a row showing its size, thumbnail, name, full path and date, and lets
 * the row's toolbar menu delete or share that video. onCreateViewHolder inflates the row and
 * VideoViewHolder looks up its views once. onBindViewHolder then fills them, attaches a click
 * listener keyed by position and a menu listener keyed by the video object. Deleting through the
 * menu removes the entry from the shared list, deletes the file on disk and tells the RecyclerView
 * that one row is gone.
 */
package app.slideshow.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.VideoDataGalleryvideo;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;

/**
 * Shows one row per entry of videos. The list reference is kept as given, not copied, so removing
 * a row here also changes the caller's list.
 */
public class GalleryVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    /**
     * Every bind and menu action reads this list by index, so its order must match the rows on
     * screen.
     */
    public ArrayList<VideoDataGalleryvideo> videos;
    /**
     * Used for Glide thumbnail loads, the delete dialog and starting the share chooser.
     */
    public Context context;
    public int lastPosition;

    public GalleryVideoAdapter(Context context, ArrayList<VideoDataGalleryvideo> videos) {
        inflater = LayoutInflater.from(context);
        this.videos = videos;
        this.context =context;
    }

    /**
     * Looks up the row's views once, so rebinding a recycled row does not search the layout again.
     * An id missing from the row layout leaves its field null, and the next bind then throws.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public Toolbar toolbar;
        public LinearLayout clickerLayout;
        public ImageView thumbView;
        public TextView durationView,pathView;
        public TextView titleView;
        public TextView dateView;

        public VideoViewHolder(View view) {
            super(view);
            clickerLayout = (LinearLayout)view.findViewById(R.id.list_item_video_clicker);
            thumbView = (ImageView)view.findViewById(R.id.list_item_video_thumb);
            durationView = (TextView)view.findViewById(R.id.list_item_video_duration);
            titleView = (TextView)view.findViewById(R.id.list_item_video_title);
            dateView = (TextView)view.findViewById(R.id.list_item_video_date);
            toolbar = (Toolbar)view.findViewById(R.id.list_item_video_toolbar);
            pathView = (TextView) view.findViewById(R.id.tvPathView);

        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry with no extra rows, so adapter positions equal list indexes.
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates VideoViewHolder.
        VideoViewHolder videoHolder = (VideoViewHolder) holder;
        // The size string is written into the view named for duration.
        videoHolder.durationView.setText(videos.get(position).getVideoSize());
        // Glide loads the thumbnail straight from the file path, and a recycled row gets the new
        // path on each bind.
        com.bumptech.glide.Glide.with(context).load(videos.get(position).videoFullPath)
                .into(videoHolder.thumbView);
        videoHolder.titleView.setText(videos.get(position).videoName);
        videoHolder.pathView.setText(videos.get(position).getVideoFullPath());
        // getDateInstance uses the default locale's default date style, so the text differs
        // between device locales.
        videoHolder.dateView.setText(DateFormat.getDateInstance().format(videos.get(position).dateTaken));
        // A new listener with this position is attached on every bind, so a recycled row always
        // reports the position it was last bound to.
        videoHolder.clickerLayout.setOnClickListener(new VideoItemClickListener(this, position));

        // Clearing first keeps a recycled row's toolbar from collecting a duplicate set of menu
        // items each time it is bound again.
        videoHolder.toolbar.getMenu().clear();
        // The menu must define action_delete and action_share_native, or the switch in the menu
        // listener does nothing.
        videoHolder.toolbar.inflateMenu(R.menu.quicksand_main_menu_012);
        // The listener keeps the video object rather than the position. Its index is looked up
        // again when the menu item is clicked.
        videoHolder.toolbar.setOnMenuItemClickListener(new VideoMenuClickListener(videos.get(position)));

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is passed
        // so the row's layout params are resolved against it.
        View videoView = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_058, parent, false);
        return new VideoViewHolder(videoView);
    }

    /**
     * Handles the delete and share items of one row's toolbar menu, for the video entry it was
     * given.
     */
    public class VideoMenuClickListener implements Toolbar.OnMenuItemClickListener {
        public VideoDataGalleryvideo video;
        public VideoMenuClickListener(VideoDataGalleryvideo video) {
            this.video = video;
        }
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Looked up at click time because deleting earlier rows shifts positions after this
            // row was bound.
            final int index = videos.indexOf(video);
            // Only the delete and share ids are handled. Any other item id falls through to the
            // return.
            switch (item.getItemId()) {
                case R.id.action_delete:
                    // The dialog only asks for confirmation. Nothing is removed until the positive
                    // button runs.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
                    builder.setTitle("Delete Video !");
                    String deleteMessage = "Are you sure to delete " + videos.get(index).videoName + " ?";
                    builder.setMessage(deleteMessage);
                    String yes = "Delete";
                    // Removes the video from the list, deletes its file and updates the list view
                    DialogInterface.OnClickListener yesListener = (dialogInterface, i) -> {
                        // remove(index) returns the removed entry, and its path gives the file to
                        // delete. index is the value found when the menu item was clicked, not
                        // when Delete is pressed.
                        AppFileUtils.deleteRecursively(new File(videos.remove(index).videoFullPath));
                        // Must follow the list removal so the adapter count already matches. A
                        // range of (index, 1) removes exactly one row.
                        GalleryVideoAdapter.this.notifyItemRangeRemoved(index, 1);
                    };
                    builder.setPositiveButton(yes, yesListener);
                    String no = "Cancel";
                    // A null listener still lets Cancel close the dialog, which leaves the list
                    // and the file unchanged.
                    builder.setNegativeButton(no, null);
                    builder.show();
                    break;
                case R.id.action_share_native:
                    // The file shared is the one at the row's full path on disk.
                    File videoFile = new File(videos.get(index).getVideoFullPath());

                    try {
                        // The authority is the package name plus ".provider" and has to match the
                        // declared FileProvider. If it does not, getUriForFile throws and the
                        // toast below shows the error.
                        Uri fileUri = FileProvider.getUriForFile(context,context.getPackageName() + ".provider", videoFile);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // The MIME type is always video/mp4, whatever the file's real format.
                        intent.setType("video/mp4");
                        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                        // The chooser asks the user to pick a target app every time instead of
                        // using a default.
                        context.startActivity(Intent.createChooser(intent, "Share Video"));

                    } catch (Exception e) {
                        // Any exception thrown while building the Uri or starting the chooser
                        // becomes a short toast with the exception text instead of a crash.
                        Toast.makeText(context, "Error:" + e, Toast.LENGTH_SHORT).show();
                    }
                    break;


            }
            // Every menu click is reported as not handled, including delete and share.
            return false;
        }
    }
}
