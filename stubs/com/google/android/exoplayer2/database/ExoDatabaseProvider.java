// Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer2), no decoding or drawing; see SimpleExoPlayer.java.
package com.google.android.exoplayer2.database;

import android.content.Context;

public final class ExoDatabaseProvider implements DatabaseProvider {
    /**
     * Opens no database, unlike the real provider.
     */
    public ExoDatabaseProvider(Context context) {
    }
}
