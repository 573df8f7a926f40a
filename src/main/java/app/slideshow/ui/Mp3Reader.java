/*
 * Parses an MP3 file into a table of frames, so callers can read per-frame levels and copy out a
 * range of frames. load reads the whole file into memory, skips any ID3v2 tag, then scans byte by
 * byte for valid frame headers. For each frame it records the offset, length and gain in three
 * parallel arrays that grow by doubling. sampleRate and samplesPerFrame come from the last frame
 * accepted. writeFrames must run after load, because it reopens the stored file and copies the
 * recorded byte ranges.
 */
package app.slideshow.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;

/**
 * Reads the frames of an MPEG audio Layer III file. A frame's level is its global gain from the
 * side information (the loudest channel of the first granule); writeFrames copies whole frames.
 */
public class Mp3Reader extends MediaReader {
    /**
     * Kbit/s by bitrate index 0-14 for MPEG-1 Layer III. Index 15 is rejected before any lookup.
     */
    static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    /**
     * Kbit/s for MPEG-2 and MPEG-2.5 Layer III, with the same indexing.
     */
    static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    public int sampleRate;
    public int samplesPerFrame;
    public int frameCount;
    /**
     * Parallel per-frame arrays, valid only in [0, frameCount). Entries past that are zero
     * padding, and getFrameGains returns the padded array.
     */
    public int[] offsets = new int[256];
    public int[] lengths = new int[256];
    public int[] gains = new int[256];

    @Override
    public int getFrameCount() {
        return frameCount;
    }

    @Override
    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    @Override
    public int[] getFrameGains() {
        return gains;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public void load(File file) throws IOException {
        this.file = file;
        byte[] data = FileUtils.readFileToByteArray(file);
        int pos = 0;
        // An ID3v2 tag: "ID3", version, flags, then a 28-bit size in four 7-bit bytes.
        if (data.length > 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            // Example: size bytes 00 00 02 01 give 2<<7 | 1 = 257, so scanning starts at 267.
            pos = 10 + ((data[6] & 0x7F) << 21 | (data[7] & 0x7F) << 14 | (data[8] & 0x7F) << 7 | (data[9] & 0x7F));
            if ((data[5] & 0x10) != 0) pos += 10;
        }
        while (pos + 4 <= data.length) {
            int b1 = data[pos + 1] & 0xFF, b2 = data[pos + 2] & 0xFF, b3 = data[pos + 3] & 0xFF;
            int version = (b1 >> 3) & 3, bitrateIndex = b2 >> 4, rateIndex = (b2 >> 2) & 3;
            // Rejects anything without a sync word, the reserved version 1, a layer other than III
            // (layer bits 01), a free or invalid bitrate index, or the reserved rate index. After
            // a rejection the scan moves on by one byte.
            if ((data[pos] & 0xFF) != 0xFF || (b1 & 0xE0) != 0xE0 || version == 1 || ((b1 >> 1) & 3) != 1
                    || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                pos++;
                continue;
            }
            boolean mpeg1 = version == 3;
            // Example: rateIndex 0 gives 44100 for MPEG-1, 22050 for MPEG-2 (version 2) and 11025
            // for MPEG-2.5 (version 0).
            int rate = SAMPLE_RATES[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
            int bitrate = (mpeg1 ? BITRATES_V1 : BITRATES_V2)[bitrateIndex];
            // Example: 128 kbps at 44100 gives 144000*128/44100 = 417 bytes, or 418 with the
            // padding bit.
            int size = (mpeg1 ? 144000 : 72000) * bitrate / rate + ((b2 >> 1) & 1);
            // A truncated last frame ends the scan and is left out.
            if (pos + size > data.length) break;
            sampleRate = rate;
            samplesPerFrame = mpeg1 ? 1152 : 576;
            int channels = (b3 >> 6) == 3 ? 1 : 2;
            // Side information starts after the 4-byte header, plus a 2-byte CRC when the
            // protection bit is 0.
            int bit = (pos + 4 + ((b1 & 1) == 0 ? 2 : 0)) * 8;
            // Skips main_data_begin, the private bits and, for MPEG-1, scfsi: 18 or 20 bits for
            // MPEG-1, 9 or 10 for MPEG-2.
            bit += mpeg1 ? (channels == 1 ? 9 + 5 + 4 : 9 + 3 + 8) : (channels == 1 ? 8 + 1 : 8 + 2);
            int gain = 0;
            for (int c = 0; c < channels; c++) {
                // global_gain lies 21 bits into each granule-channel block, after the 12-bit
                // part2_3_length and 9-bit big_values. A block is 59 bits in MPEG-1 and 63 in
                // MPEG-2, so channel c's gain is c blocks further on.
                gain = Math.max(gain, bits(data, bit + 21 + c * (mpeg1 ? 59 : 63), 8));
            }
            String head = new String(data, pos, Math.min(size, 64), "ISO-8859-1");
            if (frameCount == 0 && (head.contains("Xing") || head.contains("Info") || head.contains("VBRI"))) {
                // A VBR/info header frame holds the whole file's frame count, not sound: a cut must
                // not carry it.
                pos += size;
                continue;
            }
            // Doubling from 256 to 512, 1024 and so on keeps appends cheap on average.
            if (frameCount == offsets.length) {
                offsets = Arrays.copyOf(offsets, frameCount * 2);
                lengths = Arrays.copyOf(lengths, frameCount * 2);
                gains = Arrays.copyOf(gains, frameCount * 2);
            }
            offsets[frameCount] = pos;
            lengths[frameCount] = size;
            gains[frameCount] = gain;
            frameCount++;
            pos += size;
            // The listener gets the fraction of bytes scanned so far. Returning false stops
            // loading and keeps the frames already found.
            if (listener != null && !listener.onProgress(pos / (double) data.length)) {
                break;
            }
        }
        // Reached for an empty file or one with no valid frame header.
        if (frameCount == 0) {
            throw new IOException("No MP3 frames found");
        }
    }

    @Override
    public void writeFrames(File outFile, int startFrame, int numFrames) throws IOException {
        // Reads from the file recorded by load, so load must have run first.
        RandomAccessFile in = new RandomAccessFile(file, "r");
        FileOutputStream out = new FileOutputStream(outFile);
        try {
            // The largest frame these tables allow is 1441 bytes (320 kbps at 32000 Hz, or 160
            // kbps at 8000 Hz), so one frame always fits.
            byte[] buf = new byte[4096];
            // Frames past frameCount are skipped, so a range that runs off the end is cut short
            // instead of failing. startFrame must not be negative.
            for (int f = startFrame; f < startFrame + numFrames && f < frameCount; f++) {
                in.seek(offsets[f]);
                in.readFully(buf, 0, lengths[f]);
                out.write(buf, 0, lengths[f]);
            }
        } finally {
            // Both streams are closed even when a read or write fails.
            in.close();
            out.close();
        }
    }

    /** Reads n bits (big-endian) starting at bit offset bit; bits past the end read as zero. */
    static int bits(byte[] data, int bit, int n) {
        int v = 0;
        for (int k = 0; k < n; k++, bit++) {
            // Example: bit 10 is in byte 1, and shifting by 7-2=5 takes its third-highest bit.
            int b = bit / 8 < data.length ? data[bit / 8] >> (7 - bit % 8) & 1 : 0;
            v = v << 1 | b;
        }
        return v;
    }
}
