// Stand-in for mobile-ffmpeg's Statistics (com.arthenica.mobileffmpeg): the time reached by a
// running ffmpeg command, read from the progress lines of Debian's ffmpeg program.
package com.arthenica.mobileffmpeg;

/**
 * Only getTime is offered; the real class also has getters for frame, size, bitrate and speed.
 */
public class Statistics {
    private final long executionId;
    private final int time;

    public Statistics(long executionId, int time) {
        this.executionId = executionId;
        this.time = time;
    }

    /** Milliseconds of output written so far. */
    public int getTime() {
        return time;
    }
}
