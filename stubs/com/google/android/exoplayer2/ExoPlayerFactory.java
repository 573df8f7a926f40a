// Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer2), no decoding or drawing; see SimpleExoPlayer.java.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    /**
     * The renderers factory and track selector are ignored here, unlike in the real method.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector) {
        return new SimpleExoPlayer.Builder(context).build();
    }
}
