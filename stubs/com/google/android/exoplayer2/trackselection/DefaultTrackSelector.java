// Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer2), no decoding or drawing; see SimpleExoPlayer.java.
package com.google.android.exoplayer2.trackselection;

/**
 * Selects nothing in this stub, unlike ExoPlayer's, which picks tracks.
 */
public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector() {
    }
}
