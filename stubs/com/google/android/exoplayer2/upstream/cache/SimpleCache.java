// Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer2), no decoding or drawing; see SimpleExoPlayer.java.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.DatabaseProvider;

import java.io.File;

/** Counts the bytes of the files under its folder; nothing is written to it here. */
public final class SimpleCache implements Cache {
    private final File cacheDir;

    /**
     * Ignores all but cacheDir, and allows two instances on one folder, which ExoPlayer's
     * SimpleCache refuses by throwing.
     */
    public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider,
                       byte[] secretKey, boolean encrypt, boolean preferLegacyIndex) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    @Override
    public long getCacheSpace() {
        return size(cacheDir);
    }

    static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }
}
