/*
 * load reads the whole file and takes its frames either from the samr track found by
 * AacMediaReader.Mp4Track or from the bytes after the six-byte #!AMR header. readFrames records
 * each frame's position, size and level in parallel arrays that it doubles on demand. writeFrames
 * re-reads those byte ranges from the same file, so the file must be unchanged since load.
 */
package app.slideshow.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;

/**
 * Reads AMR-NB speech, from an .amr file or the samr track of a 3GP file. Every frame is 20 ms
 * (160 samples at 8 kHz). The level of a frame comes from its mode: comfort noise and empty frames
 * (silence under DTX) are 0, speech frames grow with the mode's bit rate. writeFrames writes the
 * chosen frames as an .amr file.
 */
public class AmrMediaReader extends MediaReader {
    /** Speech bytes after the one-byte frame header, by frame type. */
    static final int[] FRAME_SIZES = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};

    public int frameCount;
    public int[] offsets = new int[256];
    public int[] lengths = new int[256];
    public int[] gains = new int[256];

    @Override
    public int getFrameCount() {
        return frameCount;
    }

    @Override
    public int getSamplesPerFrame() {
        return 160;
    }

    @Override
    public int[] getFrameGains() {
        return gains;
    }

    @Override
    public int getSampleRate() {
        return 8000;
    }

    @Override
    public void load(File file) throws IOException {
        this.file = file;
        byte[] data = FileUtils.readFileToByteArray(file);
        // A 3GP sample may hold several frames, so readFrames walks each sample's byte range. A
        // false return means the listener cancelled, and the loop stops at once.
        AacMediaReader.Mp4Track track = AacMediaReader.Mp4Track.find(data, "samr");
        if (track != null) {
            for (int s = 0; s < track.count; s++) {
                if (!readFrames(data, track.offsets[s], track.offsets[s] + track.sizes[s])) break;
            }
        } else if (new String(data, 0, Math.min(6, data.length), "US-ASCII").equals("#!AMR\n")) {
            readFrames(data, 6, data.length);
        }
        if (frameCount == 0) {
            throw new IOException("No AMR frames found");
        }
    }

    public boolean readFrames(byte[] data, int pos, int end) {
        while (pos < end) {
            // Bits 3 to 6 of the header byte are the frame type, which the size table turns into
            // the full length. Type 7 is 1 + 31 = 32 bytes, and types 9 to 15 are the header byte
            // alone.
            int type = (data[pos] >> 3) & 0xF;
            int length = 1 + FRAME_SIZES[type];
            // A frame cut off by the end of the range is dropped and the range is left.
            if (pos + length > end) break;
            if (frameCount == offsets.length) {
                offsets = Arrays.copyOf(offsets, frameCount * 2);
                lengths = Arrays.copyOf(lengths, frameCount * 2);
                gains = Arrays.copyOf(gains, frameCount * 2);
            }
            offsets[frameCount] = pos;
            lengths[frameCount] = length;
            // Speech types 0 to 7 map to levels 8 to 64 in steps of 8.
            gains[frameCount] = type < 8 ? 8 * (type + 1) : 0;
            frameCount++;
            pos += length;
            // Progress is the absolute byte position over the file size, so it also rises
            // correctly inside a 3GP track.
            if (listener != null && !listener.onProgress(pos / (double) data.length)) return false;
        }
        return true;
    }

    @Override
    public void writeFrames(File outFile, int startFrame, int numFrames) throws IOException {
        RandomAccessFile in = new RandomAccessFile(file, "r");
        FileOutputStream out = new FileOutputStream(outFile);
        try {
            out.write("#!AMR\n".getBytes("US-ASCII"));
            // 32 bytes hold the largest frame, type 7.
            byte[] buf = new byte[32];
            for (int f = startFrame; f < startFrame + numFrames && f < frameCount; f++) {
                in.seek(offsets[f]);
                in.readFully(buf, 0, lengths[f]);
                out.write(buf, 0, lengths[f]);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
