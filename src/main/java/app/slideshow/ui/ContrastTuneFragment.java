/*
 * Seekbar page built like BrightnessTuneFragment on the same layout, but it forwards the offset to
 * onContrastChanged. There is no null check, so callback and the whole forwarding chain must be in
 * place before the bar first changes, including programmatic changes. Example: progress 70 shows
 * 20 and sends onContrastChanged(20).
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
 * Shows the tune seekbar and forwards each offset value through the callback's adapter to
 * onContrastChanged.
 */
public class ContrastTuneFragment extends Fragment {
    /**
     * Typed as the empty ContrastCallback, so it is used only after the cast to TunePagerAdapter.
     */
    public ContrastCallback callback;
    /**
     * Assigned in onCreateView and rewritten with each centred value.
     */
    public TextView speedLabel;

    /**
     * Declares no methods; it only gives callback a type.
     */
    public interface ContrastCallback {
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_049, container, false);
        // Held as a plain SeekBar, so only SeekBar methods are used on it.
        SeekBar seekBar = (CustomSeekBarHelper) view.findViewById(R.id.seekbar_tune);
        this.speedLabel = (TextView) view.findViewById(R.id.tvTuneProgress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The touch callbacks do nothing; touch and code changes alike are handled in
            // onProgressChanged.
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar2) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar2) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar2, int progress, boolean fromUser) {
                // Centres the value on 50: progress 80 gives 30, 50 gives 0, 20 gives -30.
                int progress2 = progress - 50;
                ContrastTuneFragment.this.speedLabel.setText(String.valueOf(progress2));
                // callback must be a TunePagerAdapter; anything else throws ClassCastException, and a
                // null callback throws on owner.shareListener.
                TunePagerAdapter owner = (TunePagerAdapter) ContrastTuneFragment.this.callback;
                ((TuneTabFragment.TuneForwarder) owner.shareListener).fragment.listener.onContrastChanged(progress2);
            }
        });
        return view;
    }
}
