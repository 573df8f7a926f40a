// Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer2), no decoding or drawing; see SimpleExoPlayer.java.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
