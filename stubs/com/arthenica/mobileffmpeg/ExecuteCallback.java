// Stand-in for mobile-ffmpeg's ExecuteCallback (com.arthenica.mobileffmpeg), see FFmpeg.java.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
