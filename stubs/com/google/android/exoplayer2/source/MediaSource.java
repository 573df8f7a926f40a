// Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer2), no decoding or drawing; see SimpleExoPlayer.java.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    /** The media this source reads (stand-in member, used by SimpleExoPlayer). */
    Uri getUri();
}
