/*
 * Inflates the settings layout and gives each of its two rows a click listener built with this
 * activity. What the policy row and the rate row actually do lives in those listener classes.
 */
package com.app.videomaker.photomusic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.slideshow.ui.PolicyClickListener;
import app.slideshow.ui.SettingsRateClickListener;

/**
 * Settings screen (home's setting button): the privacy policy link and the rating dialog.
 */
public class SettingsMain extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_home_settings);
        findViewById(R.id.settings_policy).setOnClickListener(new PolicyClickListener(this));
        findViewById(R.id.settings_rate).setOnClickListener(new SettingsRateClickListener(this));
    }
}
