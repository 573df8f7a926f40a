/*
 * Stroke settings panel with a horizontal color list, a picker button and a width slider. Color
 * picks from the ColorAdapter arrive at onColorSelected, and slider moves arrive at the anonymous
 * seek bar listener. Both forward to strokeController only when it is non-null, so events before
 * it is assigned are dropped. The picker button hands this fragment to
 * StrokeColorPickerClickListener.
 */
package app.slideshow.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.RoundFrameLayoutPhotoEditor;

public class StrokeFragment extends Fragment implements ColorAdapter.ColorSelectCallback {
    public static final int DEFAULT_PROGRESS = 0;

    public StrokeListener strokeController;

    public RoundFrameLayoutPhotoEditor btnPickerColorStroke;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_048, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_color_stroke);
        SeekBar progress = view.findViewById(R.id.sb_stroke_width);
        this.btnPickerColorStroke = view.findViewById(R.id.btn_picker_color_stroke);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new ColorAdapter(getActivity(), this));
        this.btnPickerColorStroke.setOnClickListener(new app.slideshow.ui.StrokeColorPickerClickListener(this));
        // The slider runs from 0 to 200, and the width sent is value / 10 in integer division,
        // giving 0 to 20. For example, progress 137 sends 13, and every ten positions send the
        // same width.
        progress.setMax(200);
        // This is set before the listener is attached, so the starting value reaches no
        // controller.
        progress.setProgress(0);
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // With no controller assigned, slider moves change nothing.
                if (StrokeFragment.this.strokeController != null) {
                    StrokeFragment.this.strokeController.onStrokeWidthChanged(value / 10);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }

    /**
     * Colors go to onStrokeColorChanged, and widths to onStrokeWidthChanged. Keep the two paths
     * apart when changing either one.
     */
    @Override
    public void onColorSelected(int colorCode) {
        if (this.strokeController != null) {
            this.strokeController.onStrokeColorChanged(colorCode);
        }
    }
}
