/*
 * Fragment holding the highlight controls: a transparency slider, a radius slider, a horizontal
 * list of color swatches and a button that opens a color picker. Slider and swatch changes are
 * forwarded to the HighlightListener set on the fragment. While that listener is null they are
 * dropped, though the transparency is still kept in alphaHex as a two-digit hex string.
 */
package app.slideshow.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.RoundFrameLayoutPhotoEditor;

public class ColorHighlightFragment extends Fragment implements ColorAdapter.ColorSelectCallback {
    public static final int DEFAULT_INDEX = 0;
    public RoundFrameLayoutPhotoEditor colorPickerFrame;
    /**
     * Set from outside and may be null; every forwarding call checks it first.
     */
    public HighlightListener listener;

    /**
     * Alpha as two hex digits; stays at this value until the transparency slider first moves.
     */
    public String alphaHex = "28";

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.app.videomaker.photomusic.R.layout.aa_videomaker_videoslideshow_photomusic_045, viewGroup, false);
        SeekBar seekBar = (SeekBar) inflate.findViewById(com.app.videomaker.photomusic.R.id.sbTranparencyHighlight);
        SeekBar seekBar2 = (SeekBar) inflate.findViewById(com.app.videomaker.photomusic.R.id.sbRadius);
        RecyclerView colorList = (RecyclerView) inflate.findViewById(com.app.videomaker.photomusic.R.id.recycler_color_highlight);
        // The list's own size does not depend on its contents, which lets RecyclerView skip
        // resizing on adapter updates.
        colorList.setHasFixedSize(true);
        getActivity();
        colorList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        FragmentActivity activity = getActivity();
        // The adapter calls onColorSelected on this fragment when a swatch is picked.
        ColorAdapter colorAdapter = new ColorAdapter(activity, this);
        colorList.setAdapter(colorAdapter);

        // The listener is attached after these calls, so setting the start values does not change
        // alphaHex or notify anyone.
        seekBar.setProgress(0);
        seekBar.setMax(255);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ColorHighlightFragment colorHighlightFragment = ColorHighlightFragment.this;
                // Values below 16 would give one hex digit, so they map to padded two-digit
                // strings, e.g. 10 becomes "0A". From 16 to 255 toHexString already gives two
                // digits, e.g. 200 gives "c8" in lower case.
                if (progress < 16) {
                    String hex;
                    switch (progress) {
                        case 0:
                            hex = "00";
                            break;
                        case 1:
                            hex = "01";
                            break;
                        case 2:
                            hex = "02";
                            break;
                        case 3:
                            hex = "03";
                            break;
                        case 4:
                            hex = "04";
                            break;
                        case 5:
                            hex = "05";
                            break;
                        case 6:
                            hex = "06";
                            break;
                        case 7:
                            hex = "07";
                            break;
                        case 8:
                            hex = "08";
                            break;
                        case 9:
                            hex = "09";
                            break;
                        case 10:
                            hex = "0A";
                            break;
                        case 11:
                            hex = "0B";
                            break;
                        case 12:
                            hex = "0C";
                            break;
                        case 13:
                            hex = "0D";
                            break;
                        case 14:
                            hex = "0E";
                            break;
                        case 15:
                            hex = "0F";
                            break;
                        default:
                            hex = null;
                            break;
                    }
                    colorHighlightFragment.alphaHex = hex;
                } else {
                    colorHighlightFragment.alphaHex = Integer.toHexString(progress);
                }
                HighlightListener colorPickerListener = ColorHighlightFragment.this.listener;
                if (colorPickerListener != null) {
                    // The listener receives the two-digit string, not the raw progress.
                    colorPickerListener.setColorHex(alphaHex);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The radius runs from 0 to 100, and progress is forwarded unchanged.
        seekBar2.setMax(100);
        seekBar2.setProgress(0);
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                HighlightListener colorPickerListener = ColorHighlightFragment.this.listener;
                if (colorPickerListener != null) {
                    colorPickerListener.setFrameRadius(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.colorPickerFrame = (RoundFrameLayoutPhotoEditor) inflate.findViewById(com.app.videomaker.photomusic.R.id.btn_picker_color_highlight);
        // The click listener holds this fragment so the picker it opens can report back here.
        this.colorPickerFrame.setOnClickListener(new HighlightColorPickerClickListener(this));
        return inflate;
    }

    /**
     * Forwards a swatch color picked from the list to the listener as the frame color.
     */
    @Override
    public void onColorSelected(int color) {
        HighlightListener colorPickerListener = this.listener;
        if (colorPickerListener != null) {
            colorPickerListener.setFrameColor(color);
        }
    }
}
