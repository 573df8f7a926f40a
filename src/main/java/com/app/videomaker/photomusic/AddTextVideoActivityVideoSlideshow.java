/*
 * Lists the timed texts through FrameFragment and adds new ones. Add opens a dialog whose range
 * bar runs from 0 to the slideshow's total length. FrameRangeChangeListener keeps the new item's
 * start and end frames and the two labels in step with the pins, and ApplyTextClickListener takes
 * over when Apply is pressed. Done only closes the screen.
 */
package com.app.videomaker.photomusic;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.slideshow.ui.ApplyTextClickListener;
import app.slideshow.ui.FrameFragment;
import app.slideshow.ui.FrameRangeChangeListener;
import app.slideshow.ui.FrameRangeSettings;

/**
 * Timed text on the slideshow: texts typed here go, each with its frame range, into
 * MyApplicationVideoSlideshow.frameRangeSettingsList; the list rows set colour, font, size,
 * shadow, position and range. The preview starts it through DataDownloader (the fonts are the data
 * pack's) for request 105 and rebuilds itself when it returns.
 */
public class AddTextVideoActivityVideoSlideshow extends AppCompatActivity {
    public Context context;
    public FrameFragment adapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_044);
        this.context = this;
        this.adapter = new FrameFragment(this);
        ((ListView) findViewById(R.id.lvTextVideo)).setAdapter(this.adapter);
        final EditText input = findViewById(R.id.edtTextVideo);
        findViewById(R.id.btnAddTextVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty or only whitespace is ignored. Otherwise the untrimmed text
                // is passed on, and the field is cleared once the dialog is up.
                if (input.getText().toString().trim().length() > 0) {
                    showRangeDialog(input.getText().toString());
                    input.setText("");
                }
            }
        });
        findViewById(R.id.btnDoneTextVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** The new text's frame range; Apply adds it to the list. */
    public void showRangeDialog(String text) {
        FrameRangeSettings item = new FrameRangeSettings();
        item.text = text;
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_050);
        TextView startText = dialog.findViewById(R.id.tvStartFrame);
        TextView endText = dialog.findViewById(R.id.tvEndFrame);
        RangeBarVideoSlideshow rangeBar = dialog.findViewById(R.id.rangebarText);
        rangeBar.setTickStart(0);
        // max(1, ...) keeps the bar's end above its start when the total length, truncated to int,
        // is below 1, for example when there are no slides.
        rangeBar.setTickEnd(Math.max(1, (int) MyApplicationVideoSlideshow.instance.getTotalLength()));
        FrameRangeChangeListener rangeListener = new FrameRangeChangeListener(this, startText, endText, item);
        rangeBar.setOnRangeBarChangeListener(rangeListener);
        // The pins start at the item's initial startFrame and endFrame.
        rangeBar.setRangePinsByValue(item.startFrame, item.endFrame);
        // Called directly so the start and end labels show the initial range before any pin is
        // moved. The two text arguments are passed empty.
        rangeListener.onRangeChanged(rangeBar, item.startFrame, item.endFrame, "", "");
        dialog.findViewById(R.id.btnApplyText).setOnClickListener(new ApplyTextClickListener(this, dialog, item));
        dialog.show();
    }
}
