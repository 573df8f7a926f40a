/*
 * Lets the user build a slideshow selection from the device's images. onCreate empties the shared
 * selection in MyApplicationVideoSlideshow. Once read-storage permission is granted,
 * MediaLoaderTask queries MediaStore off the UI thread to fill listAllPhotos, plus one albums
 * entry per folder. showAlbum then runs AlbumLoaderTask, which filters those photos into
 * listThumbnails for the photo grid, while the horizontal strip shows the shared imageItems list.
 * The Done button starts progressChecker on a Handler, and that check gates the move to
 * EditSelectedPhotoActivityEmpty.
 */
package com.app.videomaker.photomusic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.ui.AlbumAdapter;
import app.slideshow.ui.AdapterWrapper;
import app.slideshow.ui.FileDateComparator;
import app.slideshow.ui.ThumbnailClickHost;
import app.slideshow.ui.ImageItem;
import app.slideshow.ui.PhotoListAdapter;
import app.slideshow.ui.PickImageDialogListener;
import app.slideshow.ui.RemoveImageListener;
import app.slideshow.ui.AlbumClickHost;
import app.slideshow.ui.ThumbnailAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Picks slideshow photos from device albums, keeps them in the shared imageItems list, and
 * opens the edit screen once at least two are chosen.
 */
public class PickImageForSlideshowActivityEmpty extends AppCompatActivity
        implements View.OnClickListener, AlbumClickHost, ThumbnailClickHost {

    /**
     * Entries for the album grid: a synthetic "All Photos" entry first, then one per qualifying
     * folder in query order; MediaLoaderTask fills it on a background thread.
     */
    public ArrayList<ImageItem> albums;
    public AlbumAdapter albumAdapter;
    public AlertDialog albumSortDialog;

    public GridView gridViewAlbum;
    public GridView gridViewThumbnail;
    public ThumbnailAdapter thumbnailAdapter;
    /**
     * Every MediaStore image whose file exists, newest _id first; AlbumLoaderTask only reads this
     * list.
     */
    public ArrayList<ImageItem> listAllPhotos;
    /**
     * Backing list of the photo grid; it is refilled in place, so each ThumbnailAdapter built in
     * showAlbum sees the same list object.
     */
    public ArrayList<ImageItem> listThumbnails;
    /**
     * Parent folder paths that already have an album entry, so each folder is added to albums only
     * once.
     */
    public ArrayList<String> listAlbumFolder;
    /**
     * Created in onClick on the UI thread, so progressChecker runs there and may touch views.
     */
    public Handler handler;
    public RecyclerView recyclerView;
    public PhotoListAdapter adapter;
    public MyApplicationVideoSlideshow application;
    public TextView txtTotalImage;
    public TextView tvLoading;
    public Activity activity;
    /**
     * Value of the incoming "class" extra, passed on unchanged to the edit screen; it is null when
     * the extra was absent.
     */
    public String nextClassName;
    public int height;
    public LinearLayout rootLoading;
    public boolean isLoading;
    /**
     * Number of chosen files found on disk in the latest progressChecker pass.
     */
    public int loadedCount;
    public Runnable progressChecker;
    /**
     * Static, so the chosen sort order is shared by all instances and outlives any one activity.
     */
    public static SortSettings sortSettings = new SortSettings();

    /** Order of the photo grid; FileDateComparator reads it. */
    public static class SortSettings {
        public int sortOrder;
    }

    public PickImageForSlideshowActivityEmpty() {
        this.albums = new ArrayList<>();
        this.listAllPhotos = new ArrayList<>();
        this.listThumbnails = new ArrayList<>();
        this.listAlbumFolder = new ArrayList<>();
        // Inner classes use this field where they need the Activity itself.
        this.activity = this;
        this.nextClassName = "";
        this.isLoading = true;
        this.loadedCount = 0;
        // Polls every 50 ms while isLoading, counting selected files that exist on disk. A missing
        // file resets the count to 0. The edit screen opens when every file is there, and
        // nextClassName is passed along as the "class" extra.
        this.progressChecker = new Runnable() {
            @Override
            public void run() {
                if (isLoading) {
                    loadedCount = 0;

                    for (int i = 0; i < application.imageItems.size(); i++) {
                        String path = application.imageItems.get(i).path;
                        File file = new File(path);
                        if (!file.exists()) {
                            loadedCount = 0;
                        } else {
                            loadedCount++;
                        }
                        // The label is rewritten for each file checked; with three chosen files
                        // that all exist, the second step reads "... (2)3".
                        tvLoading.setText(getString(R.string.video_craetion_msg) + " (" + loadedCount + ")" + application.imageItems.size());
                    }
                    // Equality needs every file present: after a reset, the files still to be
                    // checked can raise the count only by their own number, which stays below the
                    // list size.
                    if (application.imageItems.size() == loadedCount) {
                        rootLoading.setVisibility(View.GONE);
                        isLoading = false;
                        // Stops polling before leaving; isLoading set false also makes any run
                        // still queued remove itself.
                        handler.removeCallbacks(progressChecker);
                        Intent intent = new Intent(activity, EditSelectedPhotoActivityEmpty.class);
                        intent.putExtra("class", nextClassName);
                        startActivity(intent);
                        return;
                    }
                } else {
                    handler.removeCallbacks(progressChecker);
                    return;
                }
                handler.postDelayed(this, 50);
            }
        };
    }

    /**
     * Scales the image so its longer side equals maxSize, keeping the aspect ratio, and overwrites
     * the file with a PNG of the result. The factor is the smaller of maxSize/width and
     * maxSize/height: a 4000x3000 photo with maxSize 1000 gives min(0.25, 0.33) = 0.25, so
     * 1000x750. Smaller images are enlarged the same way. Any failure, including a null decode
     * that makes getWidth throw, is printed and yields null.
     */
    public static Bitmap resizeBitmapFile(File file, float maxSize, boolean filter) {
        try {
            Bitmap scaled;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // RGB_565 stores two bytes per pixel and no alpha, halving the memory of the full-size
            // decode compared with ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            Bitmap original = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            float min = Math.min(maxSize / original.getWidth(), maxSize / original.getHeight());
            scaled = Bitmap.createScaledBitmap(original, Math.round(((float) original.getWidth()) * min), Math.round(min * ((float) original.getHeight())), filter);
            // Writes back to the same path, so the source file is replaced whatever its extension;
            // try-with-resources closes the stream even when compress throws.
            try (FileOutputStream stream = new FileOutputStream(file.getAbsolutePath())) {
                scaled.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            return scaled;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void onCreate(Bundle bundle) {
        DisplayMetrics displayMetrics;
        int i;
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_085);
        this.nextClassName = getIntent().getStringExtra("class");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        MyApplicationVideoSlideshow instance = MyApplicationVideoSlideshow.instance;
        this.application = instance;
        // Each visit starts with an empty selection in the shared list, which the strip adapter
        // below also displays.
        instance.imageItems.clear();
        // A new slideshow has none of the last one's labels and timed texts.
        instance.slideFrames.clear();
        // Replaces the shared list with a new empty one rather than clearing the old one.
        MyApplicationVideoSlideshow.frameRangeSettingsList = new ArrayList<>();
        displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Takes 25% of the screen height, then divides by 100 before multiplying by 80, so the
        // result is truncated to a multiple of 80: heightPixels 2000 gives 500, then 5 * 80 = 400.
        this.height = (int) (((float) displayMetrics.heightPixels) / 100.0f * 25.0f);
        i = (this.height / 100) * 80;
        this.height = i;
        i /= 100;
        getSupportActionBar().setTitle(R.string.text_title_activity_album);
        this.gridViewThumbnail = (GridView) findViewById(R.id.gridViewListAlbum);
        this.txtTotalImage = (TextView) findViewById(R.id.txtTotalImage);
        this.tvLoading = (TextView) findViewById(R.id.tvLoading);
        findViewById(R.id.btnDone).setOnClickListener(this);
        this.rootLoading = (LinearLayout) findViewById(R.id.rootLoading);
        this.rootLoading.setVisibility(View.GONE);
        this.gridViewAlbum = (GridView) findViewById(R.id.gridViewAlbum);
        new Handler() {
            public void handleMessage(Message message) {
                super.handleMessage(message);
            }
        };
        try {
            Collections.sort(this.albums, new Comparator() {
                public int compare(Object first, Object second) {
                    return ((ImageItem) first).albumName.compareToIgnoreCase(((ImageItem) second).albumName);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.albumAdapter = new AlbumAdapter(this, R.layout.aa_videomaker_videoslideshow_photomusic_081, this.albums);
        // Album taps reach this activity through its AlbumClickHost role.
        this.albumAdapter.listener = this;
        // Without the permission, loading waits for onRequestPermissionsResult with code 1001.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED) {
            new MediaLoaderTask().execute(new Void[0]);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE");
            }
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1001);
        }
        // Shows the size of the just-cleared selection, 0 at this point.
        updateImageCount();
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerPhoto);
        AdapterWrapper wrapper = new AdapterWrapper();
        // Dragging in the strip starts on move rather than on long press.
        wrapper.initiateOnLongPress = false;
        wrapper.initiateOnMove = true;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The strip adapter holds the static shared imageItems list itself, so changes to that
        // list show after a notify.
        this.adapter = new PhotoListAdapter(1, MyApplicationVideoSlideshow.imageItems, this, new RemoveImageListener(this));
        this.adapter.setHasStableIds(true);
        this.recyclerView.setAdapter(wrapper.wrapAdapter(this.adapter));
        wrapper.attachRecyclerView(this.recyclerView);
        this.application.imageItems.clear();
        if (MyApplicationVideoSlideshow.imageItems != null && MyApplicationVideoSlideshow.imageItems.size() > 0) {

            for (i = 0; i < MyApplicationVideoSlideshow.imageItems.size(); i++) {
                ImageItem photoItem = MyApplicationVideoSlideshow.imageItems.get(i);
                this.application.imageItems.add(photoItem);
                updateImageCount();
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows one folder in the photo grid, or every photo for the key "AllPhotos"; the title is the
     * last path segment of folder. Each call binds a new ThumbnailAdapter to the same
     * listThumbnails, so the grid keeps its old contents until AlbumLoaderTask's onPostExecute
     * refills the list and notifies.
     */
    public void showAlbum(String folder) {
        getSupportActionBar().setTitle(new File(folder).getName());
        this.thumbnailAdapter = new ThumbnailAdapter(this, R.layout.aa_videomaker_videoslideshow_photomusic_082, this.listThumbnails);
        // Thumbnail taps reach this activity through its ThumbnailClickHost role.
        this.thumbnailAdapter.touchListener = this;
        this.gridViewThumbnail.setAdapter(this.thumbnailAdapter);
        this.gridViewThumbnail.setVisibility(View.VISIBLE);
        new AlbumLoaderTask(folder).execute(new Void[0]);
    }

    public void updateImageCount() {
        // Formats the selection size with text_images and appends "/300)"; the 300 is only
        // displayed here, not checked.
        this.txtTotalImage.setText(String.format(getResources().getString(R.string.text_images), new Object[]{Integer.valueOf(this.application.imageItems.size())}) + "/" + 300 + ")");
    }

    public void onBackPressed() {
        AppExitHelper.handleBackPressed(this);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btnDone) {
            // Two or more chosen photos show the loading overlay and start progressChecker at
            // once; fewer only shows a toast.
            if (this.application.imageItems.size() >= 2) {
                this.rootLoading.setVisibility(View.VISIBLE);
                this.isLoading = true;
                this.handler = new Handler();
                this.handler.postDelayed(this.progressChecker, 0);
                return;
            }
            Toast.makeText(this, "Please select at lease 2 images", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quicksand_main_menu_01, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.btnSort) {
            // Dialog choices are each album's folderPath after the last "/":
            // "/storage/emulated/0/DCIM/Camera" gives "Camera", and a path with no "/" is kept
            // whole because lastIndexOf returns -1.
            String[] folderNames = new String[this.albums.size()];
            for (int i = 0; i < this.albums.size(); i++) {
                String folderPath = this.albums.get(i).folderPath;
                folderNames[i] = folderPath.substring(folderPath.lastIndexOf("/") + 1);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.text_title_dialog_sort_by_album));
            // Item 0 starts checked; PickImageDialogListener receives this activity and handles
            // the choice.
            builder.setSingleChoiceItems(folderNames, 0, new PickImageDialogListener(this));
            this.albumSortDialog = builder.create();
            this.albumSortDialog.show();
        } else if (id == android.R.id.home) {
            // The toolbar's up arrow goes through the same back handling as the system back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 1001 is onCreate's read-storage request. An empty result, as when the request is
        // interrupted, or a denial closes the screen. A grant starts the media load that onCreate
        // skipped.
        if (requestCode == 1001) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish();
            } else {
                new MediaLoaderTask().execute(new Void[0]);
            }
        } else if (requestCode == 1002 && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

    public void onStart() {
        super.onStart();
        // Redraws the strip each time the screen comes back to the foreground, so it reflects the
        // shared imageItems list as it is now.
        if (this.recyclerView != null && this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the photo grid for one folder from the already loaded listAllPhotos, without querying
     * MediaStore again.
     */
    public class AlbumLoaderTask extends AsyncTask<Void, Void, String> {
        public static final int code = 0;
        public String folder;
        // Filled off the UI thread; listThumbnails, which the grid reads, changes only in
        // onPostExecute.
        public ArrayList<ImageItem> found = new ArrayList<>();

        public AlbumLoaderTask(String folder) {
            this.folder = folder;
        }

        public void onPreExecute() {
        }

        public String doInBackground(Void... params) {
            int i = 0;
            while (i <= listAllPhotos.size() - 1) {
                // The key "AllPhotos" in any letter case takes every photo; otherwise a photo is
                // taken when its folderPath equals folder, ignoring case. publishProgress fires
                // once per match, but onProgressUpdate does nothing.
                if (this.folder.equalsIgnoreCase("AllPhotos")) {
                    found.add(listAllPhotos.get(i));
                    publishProgress(new Void[0]);
                } else if (this.folder.equalsIgnoreCase(((ImageItem) listAllPhotos.get(i)).folderPath)) {
                    found.add(listAllPhotos.get(i));
                    publishProgress(new Void[0]);
                }
                i++;
            }
            return "";
        }

        public void onProgressUpdate(Void... params) {
        }

        public void onPostExecute(String result) {
            // Runs on the UI thread, so the grid's list is replaced and notified there.
            listThumbnails.clear();
            listThumbnails.addAll(found);
            try {
                // Orders by FileDateComparator, which reads sortSettings; if sorting throws, the
                // photos keep query order, newest _id first.
                Collections.sort(listThumbnails, FileDateComparator.INSTANCE);
            } catch (Exception e) {
            }
            thumbnailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds listAllPhotos and albums from MediaStore. The constructor runs on the thread that
     * creates the task, the UI thread here, so the overlay appears before the background work
     * starts.
     */
    public class MediaLoaderTask extends AsyncTask<Void, Void, String> {
        public MediaLoaderTask() {
            rootLoading.setVisibility(View.VISIBLE);
        }

        public void onPreExecute() {
        }

        public String doInBackground(Void... params) {
            Uri allPhotosIcon = Uri.parse("file:///android_asset/icon_all_photos.png");
            // The synthetic "All Photos" entry is added first, so it is item 0 in the album grid
            // and in the sort dialog.
            albums.add(new ImageItem("All Photos", allPhotosIcon, "", "AllPhotos"));
            String[] projection = new String[]{
                    "_id", "_data", "mime_type", "width", "height"
            };
            // Rows come in descending _id order, so the most recently added images come first; a
            // null cursor leaves only the "All Photos" entry.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "_id DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    cursor.getString(cursor.getColumnIndexOrThrow(projection[2]));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                    cursor.getInt(cursor.getColumnIndexOrThrow(projection[3]));
                    cursor.getInt(cursor.getColumnIndexOrThrow(projection[4]));
                    Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (long) cursor.getInt(cursor.getColumnIndexOrThrow(projection[0])));
                    File file = new File(path);
                    // Rows whose file is no longer on disk are skipped entirely.
                    if (file.exists()) {
                        // Every existing file is listed, named by its parent folder, before the
                        // album filter below is applied.
                        listAllPhotos.add(new ImageItem(file.getParentFile().getName(), imageUri, file.getAbsolutePath(), file.getParent()));
                        // hidden, empty or non-image files do not start a new album
                        boolean isImage;
                        if (file.isFile()) {
                            isImage = false;
                            String name = file.getName();
                            if (!name.startsWith(".") && file.length() != 0L) {
                                // endsWith is case-sensitive, so a suffix that differs from a
                                // listed extension only in letter case does not match.
                                for (int i = 0; i < ConstantValuesHelper.extensions.size(); i++) {
                                    if (name.endsWith(ConstantValuesHelper.extensions.get(i))) {
                                        isImage = true;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // A path that is not a regular file is treated as qualifying.
                            isImage = true;
                        }
                        // A folder gets its album the first time a qualifying file from it
                        // appears; given the _id DESC order, the album's picture is that folder's
                        // newest qualifying image.
                        boolean alreadyAdded = !listAlbumFolder.isEmpty() && listAlbumFolder.contains(file.getParent());
                        if (!alreadyAdded && isImage) {
                            file.getParent();
                            listAlbumFolder.add(file.getParent());
                            albums.add(new ImageItem(file.getParentFile().getName(), imageUri, file.getAbsolutePath(), file.getParent()));
                        }
                    }
                }
                cursor.close();
            }
            return "";
        }

        public void onProgressUpdate(Void... params) {
        }

        public void onPostExecute(String result) {
            // Back on the UI thread, the album grid gets its adapter only now, after the
            // background thread has stopped adding to albums, and the photo grid opens on
            // "AllPhotos".
            rootLoading.setVisibility(View.GONE);
            if (albums.size() <= 0) {
                Toast.makeText(activity, "Not found Items", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            gridViewThumbnail.setVisibility(View.VISIBLE);
            gridViewAlbum.setAdapter(albumAdapter);
            showAlbum("AllPhotos");
        }
    }
}
