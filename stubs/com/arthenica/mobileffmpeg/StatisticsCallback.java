// Stand-in for mobile-ffmpeg's StatisticsCallback (com.arthenica.mobileffmpeg), see FFmpeg.java.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
