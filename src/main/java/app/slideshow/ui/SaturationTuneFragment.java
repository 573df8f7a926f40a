/*
 * Fragment that inflates a layout holding one CustomSeekBarHelper and a progress TextView. On
 * every slider change it shows the shifted value and passes it up a chain of objects to
 * onSaturationChanged. tuneListener is assigned from outside and may stay null; in that case the
 * label still updates but nothing is forwarded. progressText is set in onCreateView, so the slider
 * callback relies on the view having been created.
 */
package app.slideshow.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.videomaker.photomusic.CustomSeekBarHelper;
import com.app.videomaker.photomusic.R;

/**
 * Fragment with one slider whose value is shown and forwarded as an offset centred on zero.
 */
public class SaturationTuneFragment extends Fragment {
    public TextView progressText;
    /**
     * Assigned by outside code. The slider callback reads this field on each change, so a listener
     * set after the view was built still receives later values.
     */
    public TuneListener tuneListener;

    /**
     * This interface has no methods; the callback reaches the real target through the concrete
     * TunePagerAdapter type.
     */
    public interface TuneListener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_049, container, false);

        CustomSeekBarHelper mSeekBar = v.findViewById(R.id.seekbar_tune);
        progressText = (TextView) v.findViewById(R.id.tvTuneProgress);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int seekbarValue, boolean isChanged) {
                // The slider position is shifted by 50: position 0 gives -50, 50 gives 0.
                int resultValue = seekbarValue - 50;
                // The label updates on every change, whether or not a listener is attached and
                // whether or not the change came from the user.
                progressText.setText(String.valueOf(resultValue));
                TuneListener tuneListener = SaturationTuneFragment.this.tuneListener;
                // The listener must be a TunePagerAdapter; the value goes to the screen's onSaturationChanged.
                if (tuneListener != null) {
                    ((TuneTabFragment.TuneForwarder) ((TunePagerAdapter) tuneListener).shareListener).fragment.listener.onSaturationChanged(resultValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return v;
    }
}
