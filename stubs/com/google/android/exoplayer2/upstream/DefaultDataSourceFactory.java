// Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer2), no decoding or drawing; see SimpleExoPlayer.java.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    /**
     * Both arguments are ignored; ExoPlayer's factory builds data sources from them.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
