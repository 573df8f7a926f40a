/*
 * Implements MediaReader for uncompressed WAV. load checks the RIFF header and walks the chunks to
 * find the format and the sample data. It then reads the data once, frame by frame, to fill levels
 * and report progress. writeFrames reuses the format, dataOffset and dataLength that load stored,
 * so load must succeed on the same instance first. It copies a range of raw data bytes behind a
 * new 44-byte header.
 */
package app.slideshow.ui;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a PCM WAV file (8 or 16 bit). Every frame is 1024 samples per channel, and its level is
 * the frame's peak amplitude. writeFrames writes the chosen frames as a new WAV file.
 */
public class WavCodec extends MediaReader {
    public static final int SAMPLES_PER_FRAME = 1024;
    public int sampleRate;
    public int channels;
    public int bitsPerSample;
    /**
     * File position of the first sample byte; it stays 0 until the data chunk is found, which also
     * ends the chunk loop.
     */
    public long dataOffset;
    public long dataLength;
    public int frameCount;
    public int[] levels;

    @Override
    public int getFrameCount() {
        return frameCount;
    }

    @Override
    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    @Override
    public int[] getFrameGains() {
        return levels;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public void load(File file) throws IOException {
        this.file = file;
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            byte[] head = new byte[12];
            in.readFully(head);
            if (!new String(head, 0, 4, "US-ASCII").equals("RIFF") || !new String(head, 8, 4, "US-ASCII").equals("WAVE")) {
                throw new IOException("Not a WAV file");
            }
            byte[] chunk = new byte[8];
            while (dataOffset == 0) {
                // A file with no data chunk runs out of bytes here, and readFully throws
                // EOFException.
                in.readFully(chunk);
                String id = new String(chunk, 0, 4, "US-ASCII");
                long size = le32(chunk, 4) & 0xFFFFFFFFL;
                if (id.equals("fmt ")) {
                    byte[] fmt = new byte[(int) size];
                    in.readFully(fmt);
                    if (le16(fmt, 0) != 1) {
                        throw new IOException("Only PCM WAV is supported");
                    }
                    channels = le16(fmt, 2);
                    sampleRate = le32(fmt, 4);
                    bitsPerSample = le16(fmt, 14);
                    // RIFF chunks are padded to an even length, so an odd-sized chunk has one pad
                    // byte after it.
                    if (size % 2 == 1) in.skipBytes(1);
                } else if (id.equals("data")) {
                    dataOffset = in.getFilePointer();
                    // Clamped to the bytes really in the file, for a size field that runs past its
                    // end.
                    dataLength = Math.min(size, in.length() - dataOffset);
                } else {
                    in.seek(in.getFilePointer() + size + (size % 2));
                }
            }
            // Also fails when the data chunk comes before any fmt chunk, since channels is then
            // still 0.
            if (channels == 0 || (bitsPerSample != 8 && bitsPerSample != 16)) {
                throw new IOException("Bad WAV format");
            }
            // Example: stereo 16-bit gives 1024 * 2 * 16 / 8 = 4096 bytes per frame.
            int frameBytes = SAMPLES_PER_FRAME * channels * bitsPerSample / 8;
            // Rounds up: 10000 data bytes at 4096 per frame give 3 frames, the last holding 1808
            // bytes.
            frameCount = (int) ((dataLength + frameBytes - 1) / frameBytes);
            levels = new int[frameCount];
            byte[] buf = new byte[frameBytes];
            for (int f = 0; f < frameCount; f++) {
                int n = (int) Math.min(frameBytes, dataLength - (long) f * frameBytes);
                in.readFully(buf, 0, n);
                int peak = 0;
                // Steps one sample at a time across all channels; a trailing partial sample is
                // ignored.
                for (int i = 0; i + bitsPerSample / 8 <= n; i += bitsPerSample / 8) {
                    // 16-bit samples are signed; 8-bit ones are unsigned around 128 and are
                    // shifted to the same scale, so byte 0 gives -32768 and 255 gives 32512.
                    int v = bitsPerSample == 16 ? (short) le16(buf, i) : ((buf[i] & 0xFF) - 128) << 8;
                    peak = Math.max(peak, Math.abs(v));
                }
                // Peaks of 0 to 32768 become levels of 0 to 256.
                levels[f] = peak >> 7;
                // A listener returning false stops the scan; later levels stay 0 and frameCount is
                // unchanged.
                if (listener != null && !listener.onProgress((f + 1) / (double) frameCount)) {
                    break;
                }
            }
        } finally {
            in.close();
        }
    }

    @Override
    public void writeFrames(File outFile, int startFrame, int numFrames) throws IOException {
        int frameBytes = SAMPLES_PER_FRAME * channels * bitsPerSample / 8;
        // Both values are clamped to the data, so a start past the end writes a header with no
        // samples.
        long start = Math.min((long) startFrame * frameBytes, dataLength);
        long length = Math.min((long) numFrames * frameBytes, dataLength - start);
        FileInputStream in = new FileInputStream(file);
        DataOutputStream out = new DataOutputStream(new FileOutputStream(outFile));
        try {
            int byteRate = sampleRate * channels * bitsPerSample / 8;
            out.writeBytes("RIFF");
            // DataOutputStream writes big-endian, so every number is byte-reversed into WAV's
            // little-endian order; the RIFF size is the data length plus the 36 header bytes after
            // the size field.
            out.writeInt(Integer.reverseBytes((int) (36 + length)));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) channels));
            out.writeInt(Integer.reverseBytes(sampleRate));
            out.writeInt(Integer.reverseBytes(byteRate));
            out.writeShort(Short.reverseBytes((short) (channels * bitsPerSample / 8)));
            out.writeShort(Short.reverseBytes((short) bitsPerSample));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes((int) length));
            in.skip(dataOffset + start);
            byte[] buf = new byte[8192];
            while (length > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, length));
                if (n < 0) break;
                out.write(buf, 0, n);
                length -= n;
            }
        } finally {
            in.close();
            out.close();
        }
    }

    static int le16(byte[] b, int o) {
        // Unsigned little-endian 16-bit: bytes 0x34 then 0x12 give 0x1234.
        return (b[o] & 0xFF) | (b[o + 1] & 0xFF) << 8;
    }

    static int le32(byte[] b, int o) {
        // The result is a signed int, so a value with the top bit set comes out negative unless
        // the caller masks it.
        return le16(b, o) | le16(b, o + 2) << 16;
    }
}
