/*
 * Shows one image file, decoded in full into the ImageView, with its file name as the title. When
 * a list of paths comes with the intent, a Next button steps through them in order and wraps
 * around. show() is the single place that changes the current path, the title and the bitmap.
 */
package com.app.videomaker.photomusic;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.slideshow.ui.BackPressClickListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows one saved image, such as a crop result or a file from the app's folders. Extra: "data"
 * (the image's file path); the callers' "class" extra is not read. With "paths" (the images of a
 * folder), Next goes on to the following one, after the last back to the first.
 */
public class ViewPhotoActivity extends AppCompatActivity {
    public String imagePath;
    public ImageView imageView;
    public ArrayList<String> imagePaths;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_photo);
        this.imagePath = getIntent().getStringExtra("data");
        this.imagePaths = getIntent().getStringArrayListExtra("paths");
        findViewById(R.id.btnBack).setOnClickListener(new BackPressClickListener(this));
        this.imageView = (ImageView) findViewById(R.id.imageViewPhoto);
        // Without a path the image view and the title keep their layout defaults.
        if (this.imagePath != null) {
            show(this.imagePath);
        }
        View next = findViewById(R.id.btnNext);
        // Next appears only when there are at least two images to move between.
        next.setVisibility(this.imagePaths != null && this.imagePaths.size() > 1 ? View.VISIBLE : View.GONE);
        // Uses the position of the current path in the list. With [a, b, c] showing c, (2 + 1) % 3
        // = 0 gives a. A current path missing from the list gives indexOf -1, so Next shows the
        // first image.
        next.setOnClickListener(v -> show(this.imagePaths.get((this.imagePaths.indexOf(this.imagePath) + 1) % this.imagePaths.size())));
    }

    public void show(String path) {
        // Stored before display, so the next Next press starts counting from this path.
        this.imagePath = path;
        ((TextView) findViewById(R.id.titleBar)).setText(new File(path).getName());
        // BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves the view
        // with no image.
        this.imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
