/*
 * Shows the photos chosen for a slideshow and starts its preview. onCreate reads a "class" extra
 * to pick one of two preview modes, wires the buttons, fills a horizontal photo strip from the
 * shared imageItems list, and loads the photo at selectedIndex into the large preview with Glide.
 * onStart reloads that preview and refreshes the strip each time the screen becomes visible again.
 * startPreview opens PreviewActivityVideoSlideshow in one of two ways: it passes the photo paths
 * in a bundle, or in V1 mode it first copies a bundled audio track to a temp file and stores it as
 * the selected item in the shared application state.
 */
package com.app.videomaker.photomusic;

import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.ui.AdapterWrapper;
import app.slideshow.ui.EditPhotosBackClickListener;
import app.slideshow.ui.DataDownloader;
import app.slideshow.ui.EditPhotoClickListener;
import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.PhotoAdapterListener;
import app.slideshow.ui.ImageItem;
import app.slideshow.ui.PhotoListAdapter;
import app.slideshow.ui.VideoItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class EditSelectedPhotoActivityEmpty extends AppCompatActivity implements
        View.OnClickListener {
    
    public ImageView photoPreview;
    public PhotoListAdapter photoListAdapter;
    public PhotoListAdapter photoAdapter;
    public FloatingActionButton addPhotoFab;
    public FloatingActionButton editPhotoFab;
    public LinearLayout movieAddButton;
    
    /**
     * This screen, used as the context for Glide, the adapter and the download dialog.
     */
    public AppCompatActivity activity = EditSelectedPhotoActivityEmpty.this;
    public MyApplicationVideoSlideshow app;
    /**
     * Position in imageItems of the photo shown in the large preview. onCreate sets it to 0, and
     * the edit button hands it to DataDownloader.
     */
    public int selectedIndex = 0;
    /**
     * Picks the startPreview branch: true stores the bundled audio in shared state, and false
     * passes the photo paths as an extra.
     */
    public boolean isV1Mode = true;
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a hint to the runtime to collect garbage once the screen is gone.
        Runtime.getRuntime().gc();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView((R.layout.aa_videomaker_videoslideshow_photomusic_002));
        // The starting intent must carry a "class" extra, since a null value would throw on
        // equalsIgnoreCase. "v1" in any letter case selects V1 mode, and any other value selects
        // the path-list mode.
        String classExtra = getIntent().getStringExtra("class");
        if (classExtra.equalsIgnoreCase("v1")) {
            this.isV1Mode = true;
        } else {
            this.isV1Mode = false;
        }
        this.app =  MyApplicationVideoSlideshow.instance;
        findViewById(R.id.btnBack).setOnClickListener(new EditPhotosBackClickListener(this));
        findViewById(R.id.btnFinish).setOnClickListener(new EditPhotoClickListener(this));
        TextView titleTxt = (TextView) findViewById(R.id.titleBar);
        titleTxt.setText(getString((R.string.photo_preview)));
        this.editPhotoFab = (FloatingActionButton) findViewById(R.id.btnEditPhoto);
        ViewGroup btnPlay = (ViewGroup) findViewById(R.id.movie_add_float);
        this.addPhotoFab = (FloatingActionButton) findViewById(R.id.photo_add_float);
        this.movieAddButton = (LinearLayout) findViewById(R.id.movie_add);
        this.photoPreview = (ImageView) findViewById(R.id.imageViewPhoto);
    
        this.addPhotoFab.setOnClickListener(this);
        this.movieAddButton.setOnClickListener(this);
        this.editPhotoFab.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerPhoto);
        AdapterWrapper wrapperAdapter = new AdapterWrapper();
        wrapperAdapter.initiateOnLongPress = false;
        wrapperAdapter.initiateOnMove = true;
        recyclerView.setLayoutManager(
                new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A reference to app.imageItems, not a copy, so the adapter is handed the same shared list
        // that startPreview and the video service read.
        final ArrayList<ImageItem> photoItems = app.imageItems;
        this.photoListAdapter = new PhotoListAdapter(2, photoItems,
                this.activity, new PhotoAdapterListener(this));
        this.photoAdapter = this.photoListAdapter;
        // Stable ids let RecyclerView keep each row matched to its item when the list changes.
        this.photoAdapter.setHasStableIds(true);
        recyclerView.setAdapter(wrapperAdapter.wrapAdapter(this.photoAdapter));
        wrapperAdapter.attachRecyclerView(recyclerView);
        // With no photos there is nothing to show, so the screen closes. Otherwise the first photo
        // is loaded center-cropped, with a placeholder while it loads and a fallback drawable if
        // the load fails.
        if (app.imageItems.size() > 0) {
            this.selectedIndex = 0;
    
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            options.centerCrop().placeholder(R.drawable.aa_slideshow_video_photo_music_002).error(R.drawable.aa_slideshow_video_photo_music_001);
            RequestManager with = Glide.with(this.activity);
            RequestBuilder request = with.load(app.imageItems.get(selectedIndex).path).apply(options);
            request.thumbnail(0.1f);
            request.into(this.photoPreview);
        } else {
            finish();
        }
    }
    
    
    @Override
    public void onStart() {
        super.onStart();
        // The preview reloads each time the screen becomes visible again, so selectedIndex must
        // still be a valid index into imageItems.
        if (this.photoAdapter != null && this.photoPreview != null) {
            String imagePath = app.imageItems.get(selectedIndex).path;
    
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            options.centerCrop().placeholder(R.drawable.aa_slideshow_video_photo_music_002).error(R.drawable.aa_slideshow_video_photo_music_001);
    
            RequestManager with = Glide.with(this.activity);
            RequestBuilder request = with.load( app.imageItems.get(selectedIndex).path).apply(options);
            request.thumbnail(0.1f);
            request.into(this.photoPreview);
            // Redraws the strip so that changes made to imageItems while this screen was hidden
            // show up.
            this.photoAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onPostResume() {
        super.onPostResume();
    }
    
    @Override
    public void onClick(View btnView) {
        switch (btnView.getId()) {
            case R.id.movie_add_float:
                startPreview();
                return;
            // Both add buttons return to the previous screen by closing this one.
            case R.id.movie_add:
            case R.id.photo_add_float:
                finish();
                return;
            case R.id.btnEditPhoto:
                // The dialog always gets "v1" as its mode, whatever isV1Mode holds.
                new DataDownloader(activity).showDownloadDialog(this.selectedIndex, "v1");
                return;

        }
    }
    public final void startPreview() {
        int i = 0;
        Intent intent;
    
        // The paths are copied into a new list in imageItems order. With fewer than two, a toast
        // is shown and nothing starts.
        if (!isV1Mode) {
            ArrayList<String> arrayList = new ArrayList<>();
			while (i < app.imageItems.size()) {
                arrayList.add(app.imageItems.get(i).path);
                i++;
            }
            this.photoAdapter.notifyDataSetChanged();
            if (arrayList.size() < 2) {
                Toast.makeText(activity, getString(R.string.more_than_3_photos), Toast.LENGTH_SHORT).show();
                return;
            }
            intent = new Intent(activity, PreviewActivityVideoSlideshow.class);
            Bundle bundle = new Bundle();
            // The paths travel under the "PHOTO" key in the same order as imageItems.
            bundle.putStringArrayList("PHOTO", arrayList);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // V1 mode also needs at least two photos; otherwise the else branch shows a toast.
            if (app.imageItems.size() >= 2) {
    
                Application app = this.app;
                try {
                    // Copies the raw sound resource to temp.mp3 in tempAudioDir in 1024-byte
                    // chunks, after deleting any older copy. The read loop ends when read returns
                    // 0 or -1.
                    File tempAudio = AppFileUtils.tempAudioDir;
                    tempAudio.mkdirs();
    
                    File audioFile = new File(tempAudio, "temp.mp3");
                    if (audioFile.exists()) {
                        AppFileUtils.deleteRecursively(audioFile);
                    }
    
                    InputStream is = app.getResources().openRawResource(R.raw.sound_scheck);
                    FileOutputStream fos = new FileOutputStream(audioFile);
    
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, length);
                    }
                    fos.close();
                    is.close();
    
                    VideoItem audioItem = new VideoItem();
                    audioItem.filePath = audioFile.getAbsolutePath();
                    MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                    metadataRetriever.setDataSource(audioFile.getAbsolutePath());
    
                    // The video service reads durationMs as the
                    // track length. If the metadata is missing, parseLong throws and the catch
                    // below swallows it. selectedAudio then keeps its earlier value, yet the
                    // preview still starts.
                    audioItem.durationMs = Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    audioItem.thumbnailPath = "temp";
                    MyApplicationVideoSlideshow.selectedVideoItem = audioItem;
    
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the copy above succeeded. It calls deleteTempFiles, resets
                // previewFlag and empties the shared pathList before the preview opens. Unlike the
                // other branch, this intent carries no extras, so the preview depends on the
                // shared app state alone.
                AppFileUtils.deleteTempFiles();
                this.app.previewFlag = false;
                this.app.pathList.clear();
                intent = new Intent(this, PreviewActivityVideoSlideshow.class);
                startActivity(intent);
            } else {
                Toast.makeText(getApplication(), "Select more than 2 pictures!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
