package com.app.videomaker.photomusic;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.slideshow.ui.BackPressClickListener;

import java.io.File;

/**
 * Shows one saved image, such as a crop result or a file from the app's folders. Extras: "class"
 * (the caller's mode, "v1") and "data" (the image's file path).
 */
public class ViewPhotoActivity extends AppCompatActivity {
    public String className;
    public String imagePath;
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_photo);
        this.className = getIntent().getStringExtra("class");
        this.imagePath = getIntent().getStringExtra("data");
        findViewById(R.id.btnBack).setOnClickListener(new BackPressClickListener(this));
        this.imageView = (ImageView) findViewById(R.id.imageViewPhoto);
        if (this.imagePath != null) {
            ((TextView) findViewById(R.id.titleBar)).setText(new File(this.imagePath).getName());
            this.imageView.setImageBitmap(BitmapFactory.decodeFile(this.imagePath));
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
