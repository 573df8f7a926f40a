/*
 * Inflates the format page and routes all seven style and alignment buttons through one onClick,
 * which tells them apart by view id. It also connects the caps checkbox and two seek bars to the
 * shared formatListener. The button and seek-bar handlers skip their call while formatListener is
 * null, so it has to be set before user input for changes to reach the editor.
 */
package app.slideshow.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.app.videomaker.photomusic.R;

/**
 * Format page of the text tools: style (1 bold-italic, 2 bold, 3 italic, 4 normal) and caps
 * (5 on, 6 off) go to onItemChanged, alignment (1 left, 2 centre, 3 right) to onItemMoved, the
 * text size to onItemSelected and the padding of the text background to onItemRemoved.
 */
public class FormatFragment extends Fragment implements View.OnClickListener {
    /**
     * Set from outside after creation. While it is null, button and seek-bar events are dropped.
     */
    public TextFormatListener formatListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_editor_format, container, false);
        // All seven buttons share this fragment as their click listener. onClick maps each id to a
        // code.
        int[] ids = {R.id.btnBoldItalic, R.id.btnBold, R.id.btnItalic, R.id.btnNormal, R.id.btnAlignLeft, R.id.btnAlignCenter, R.id.btnAlignRight};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        ((CompoundButton) view.findViewById(R.id.cbAllCaps)).setOnCheckedChangeListener(new AllCapsToggleListener(this));
        SeekBar size = view.findViewById(R.id.sbTextSize);
        size.setMax(100);
        // Progress 0 to 100 maps to sizes 10 to 110, so this starting value of 30 stands for 40.
        // It is set before the listener is attached, so that starting value is never sent.
        size.setProgress(30);
        size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 10 sp at the far left.
                if (formatListener != null) {
                    formatListener.onItemSelected(progress + 10);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        SeekBar padding = view.findViewById(R.id.sbTextPadding);
        // Padding runs from 0 to 60 and is sent unchanged. No starting progress is set, so the bar
        // begins at SeekBar's default.
        padding.setMax(60);
        padding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (formatListener != null) {
                    // Padding changes travel through the onItemRemoved callback of the format
                    // listener.
                    formatListener.onItemRemoved(progress);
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
    public void onClick(View view) {
        if (formatListener == null) {
            return;
        }
        int id = view.getId();
        // An id outside the seven buttons matches no branch and sends nothing.
        if (id == R.id.btnBoldItalic) {
            formatListener.onItemChanged(1);
        } else if (id == R.id.btnBold) {
            formatListener.onItemChanged(2);
        } else if (id == R.id.btnItalic) {
            formatListener.onItemChanged(3);
        } else if (id == R.id.btnNormal) {
            formatListener.onItemChanged(4);
        } else if (id == R.id.btnAlignLeft) {
            formatListener.onItemMoved(1);
        } else if (id == R.id.btnAlignCenter) {
            formatListener.onItemMoved(2);
        } else if (id == R.id.btnAlignRight) {
            formatListener.onItemMoved(3);
        }
    }
}
