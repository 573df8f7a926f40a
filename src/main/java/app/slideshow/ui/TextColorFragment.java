/*
 * Builds a text color panel with a horizontal color list, a picker button and a transparency seek
 * bar. Picks from the list reach onColorSelected and go on to onValueChanged, and seek bar moves
 * go to onProgressChanged with values 0..255. ColorPickDialogListener reads textStyleController
 * and colorPickerButton from this fragment to apply dialog picks. Every forward is skipped while
 * textStyleController is null.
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

public class TextColorFragment extends Fragment implements ColorAdapter.ColorSelectCallback {
    /**
     * Not assigned here; while it is null, color and transparency changes are dropped.
     */
    public TextColorListener textStyleController;
    /**
     * Assigned in onCreateView. ColorPickDialogListener repaints it, so the view must exist before
     * a dialog pick arrives.
     */
    public RoundFrameLayoutPhotoEditor colorPickerButton;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_041, container, false);

        SeekBar transparencySeekBar = (SeekBar) view.findViewById(R.id.sbTranparencyText);
        RecyclerView colorRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_color_text);

        colorRecyclerView.setHasFixedSize(true);
        
        getActivity();
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter reports picks back through onColorSelected, since this fragment is passed as
        // its callback.
        colorRecyclerView.setAdapter(new ColorAdapter(getActivity(), this));

        colorPickerButton = (RoundFrameLayoutPhotoEditor) view.findViewById(R.id.btn_picker_color_text);
        colorPickerButton.setOnClickListener(new ColorPickerOpenListener(this));

        transparencySeekBar.setMax(255);
        // The listener is attached after the progress is set, so the starting value of 255 is
        // never reported.
        transparencySeekBar.setProgress(255);
        transparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (textStyleController != null) {
                    textStyleController.onProgressChanged(progress);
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

    @Override
    public void onColorSelected(int colorIndex) {
        if (textStyleController != null) {
            textStyleController.onValueChanged(colorIndex);
        }
    }
}
