package com.app.videomaker.photomusic;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.slideshow.ui.BackPressClickListener;

import java.io.File;

/**
 * Shows one saved image, such as a crop result or a file from the app's folders. Extra: "data"
 * (the image's file path); the callers' "class" extra is not read.
 */
public class ViewPhotoActivity extends AppCompatActivity {
    public String imagePath;
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_photo);
        this.imagePath = getIntent().getStringExtra("data");
        findViewById(R.id.btnBack).setOnClickListener(new BackPressClickListener(this));
        this.imageView = (ImageView) findViewById(R.id.imageViewPhoto);
        if (this.imagePath != null) {
            ((TextView) findViewById(R.id.titleBar)).setText(new File(this.imagePath).getName());
            this.imageView.setImageBitmap(BitmapFactory.decodeFile(this.imagePath));
        }
    }
}
