/*
 * Applies the waveform view's zoom to the sound-cutter editor when clicked. It calls updateZoom on
 * the waveform, copies its start, end, maximum position and offset into the editor, then redraws
 * the display and refreshes the controls.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.MainSongEditSoundCutter;

public final class SoundCutterApplyClickListener implements View.OnClickListener {
    public final MainSongEditSoundCutter editor;

    public SoundCutterApplyClickListener(MainSongEditSoundCutter mainSongEditSoundCutter) {
        this.editor = mainSongEditSoundCutter;
    }

    @Override
    public final void onClick(View it) {
        MainSongEditSoundCutter mainSongEditSoundCutter = editor;
        // updateZoom runs first, so the positions read next are the values the waveform holds
        // after that call.
        mainSongEditSoundCutter.waveformView.updateZoom();
        mainSongEditSoundCutter.startPosition = mainSongEditSoundCutter.waveformView.getStart();
        mainSongEditSoundCutter.endPosition = mainSongEditSoundCutter.waveformView.getEnd();
        mainSongEditSoundCutter.maxPosition = mainSongEditSoundCutter.waveformView.getMaxPosition();
        // offset and targetOffset get the same value, so both match the waveform's offset once
        // refreshDisplay runs.
        mainSongEditSoundCutter.offset = mainSongEditSoundCutter.targetOffset = mainSongEditSoundCutter.waveformView.getOffset();
        mainSongEditSoundCutter.refreshDisplay();
        mainSongEditSoundCutter.updateControls();
    }
}
