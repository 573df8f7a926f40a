/*
 * Callback contract for the end of an FFmpeg run, keyed by execution id.
 */
package app.ffmpeg;

/**
 * Told when an FFmpeg run ends, with the run's id and its return code (0 is success).
 */
public interface FFmpegCallback {
    void onComplete(long executionId, int returnCode);
}
