/*
 * Inflates the subscribe layout and keeps its loading view in a public field that another class
 * can hide. Beyond that the screen has no behaviour of its own.
 */
package com.app.videomaker.photomusic;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Subscription screen: only its loading view, which BillingResultHandler hides once a purchase
 * is acknowledged. Nothing in the app opens it.
 */
public class SubscribeActivityInappbilling extends AppCompatActivity {
    public View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_home_subscribe);
        loadingView = findViewById(R.id.rootLoading);
    }
}
