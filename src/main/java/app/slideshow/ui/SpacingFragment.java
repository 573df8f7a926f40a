/*
 * Inflates two seek bars for text spacing and forwards their values to a TextSpacingListener.
 * Letter spacing comes from a 0–90 bar scaled down to 0–4.5, and line height comes from a 0–250
 * bar and is passed on unchanged. The listener field is public and can be set after the view
 * exists; changes made while it is null are dropped.
 */
package app.slideshow.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

public class SpacingFragment extends Fragment {
    public TextSpacingListener listener;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.app.videomaker.photomusic.R.layout.aa_videomaker_videoslideshow_photomusic_047,
                viewGroup, false);
        SeekBar seekBar = (SeekBar) inflate.findViewById(com.app.videomaker.photomusic.R.id.sbLetterSpacing);
        SeekBar seekBar2 = (SeekBar) inflate.findViewById(com.app.videomaker.photomusic.R.id.sbLineHeight);
        // Progress i becomes i * 0.5 / 10, which is i / 20: 90 gives 4.5 and 20 gives 1.0.
        seekBar.setMax(90);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Moving the bar before a listener is assigned has no effect.
                if (SpacingFragment.this.listener != null) {
                    SpacingFragment.this.listener.setLetterSpacing((((float) i) * 0.5f) / 10.0f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Line height is sent as the raw progress, from 0 to 250.
        seekBar2.setMax(250);
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                if (SpacingFragment.this.listener != null) {
                    SpacingFragment.this.listener.setLineHeight(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return inflate;
    }
}
