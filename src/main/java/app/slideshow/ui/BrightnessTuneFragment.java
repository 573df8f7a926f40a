/*
 * Fragment page with one seekbar whose progress, shifted by 50, is shown in valueLabel and passed
 * on to onBrightnessChanged. It shares its layout with ContrastTuneFragment. The offset reaches
 * its target through a chain of fields: listener, then the TunePagerAdapter's shareListener, then
 * the forwarder's fragment, then that fragment's listener. valueLabel is assigned in onCreateView
 * before the seekbar listener is attached, so the callback never sees it null.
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
 * One tune page showing the seek value as an offset from 50.
 */
public class BrightnessTuneFragment extends Fragment {

    /**
     * Typed as the empty TuneSeekListener, so it is used only through the cast in
     * onProgressChanged; while it is null, changes update the label only.
     */
    public TuneSeekListener listener;

    public TextView valueLabel;

    /**
     * Declares no methods; it only gives listener a type.
     */
    public interface TuneSeekListener {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_049, container, false);

        // A SeekBar subclass, since it takes a standard SeekBar.OnSeekBarChangeListener.
        CustomSeekBarHelper seekBar = root.findViewById(R.id.seekbar_tune);
        valueLabel = root.findViewById(R.id.tvTuneProgress);

        seekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar v, int progress, boolean fromUser) {
                        // the bar is centred on 50, so report the offset from the middle
                        valueLabel.setText(String.valueOf(progress - 50));
                        // listener must be a TunePagerAdapter whose shareListener is a TuneForwarder, or
                        // the cast throws. The forwarded fragment needs its listener set. This
                        // fires on programmatic changes too. Example: progress 30 reports -20.
                        if (listener != null) {
                            ((TuneTabFragment.TuneForwarder) ((TunePagerAdapter) listener).shareListener)
                                    .fragment.listener.onBrightnessChanged(progress - 50);
                        }
                    }

                    // Touch start and stop are ignored; every change is handled in
                    // onProgressChanged.
                    @Override
                    public void onStartTrackingTouch(SeekBar v) {}

                    @Override
                    public void onStopTrackingTouch(SeekBar v) {}
                }
        );
        return root;
    }
}
