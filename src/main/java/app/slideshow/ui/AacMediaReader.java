/*
 * load reads the whole file into memory and first asks Mp4Track for an mp4a track; if there is
 * none, it scans for ADTS sync words instead. Both paths pass each frame's payload position to
 * addFrame, which grows three parallel arrays and derives the frame's level through globalGain.
 * Mp4Track walks the box tree in scan, resolves sample positions in table and locates the codec
 * setup in decoderConfig. writeFrames reopens the same file and copies payloads from the recorded
 * offsets, so the file must not change between load and write.
 */
package app.slideshow.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;

/**
 * Reads AAC audio, either an ADTS stream (.aac) or the first AAC track of an MP4 file (.m4a).
 * Every frame holds 1024 samples; its level is the global gain of its first channel element.
 * writeFrames writes the chosen frames as an ADTS stream.
 */
public class AacMediaReader extends MediaReader {
    /**
     * Indexed by the 4-bit sampling frequency index; indices 13 to 15 have no entry and make load
     * fail with the same message as an empty file.
     */
    static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    public int sampleRate;
    /**
     * Holds the audio object type. The MP4 path reads it directly and the ADTS path adds one to
     * the 2-bit profile field, and writeFrames subtracts one again.
     */
    public int profile = 2;
    public int rateIndex;
    public int channelConfig;
    public int frameCount;
    /**
     * Parallel arrays that start at 256 and are doubled together by addFrame. Only the first
     * frameCount entries are valid, and getFrameGains hands out the whole array including the
     * unused tail.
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
        return 1024;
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
        Mp4Track track = Mp4Track.find(data, "mp4a");
        if (track != null) {
            // AudioSpecificConfig: 5 bits object type, 4 bits rate index, 4 bits channels.
            int asc = track.decoderConfig(data);
            profile = Mp3Reader.bits(data, asc * 8, 5);
            rateIndex = Mp3Reader.bits(data, asc * 8 + 5, 4);
            channelConfig = Mp3Reader.bits(data, asc * 8 + 9, 4);
            for (int s = 0; s < track.count; s++) {
                addFrame(data, track.offsets[s], track.sizes[s]);
                // A false reply from the listener stops loading but keeps the frames read so far;
                // the fraction is samples done over the sample count.
                if (listener != null && !listener.onProgress((s + 1) / (double) track.count)) break;
            }
        } else {
            int pos = 0;
            while (pos + 7 <= data.length) {
                // Byte two must match 1111x00x: the end of the sync word and layer 0, with the
                // MPEG version and protection-absent bits left free. On a mismatch the scan moves
                // on by one byte to resync.
                if ((data[pos] & 0xFF) != 0xFF || (data[pos + 1] & 0xF6) != 0xF0) {
                    pos++;
                    continue;
                }
                int length = Mp3Reader.bits(data, pos * 8 + 30, 13);
                int header = (data[pos + 1] & 1) == 1 ? 7 : 9;
                // frame_length counts the header, which is 9 bytes when a CRC is present. A length
                // no larger than the header, or one running past the data, ends the scan instead
                // of resyncing, so a truncated last frame is dropped.
                if (length <= header || pos + length > data.length) break;
                profile = Mp3Reader.bits(data, pos * 8 + 16, 2) + 1;
                rateIndex = Mp3Reader.bits(data, pos * 8 + 18, 4);
                channelConfig = Mp3Reader.bits(data, pos * 8 + 23, 3);
                // Example: a frame at pos 0 without CRC and with frame_length 200 stores payload
                // offset 7 and length 193, and the next search starts at 200. Every frame
                // overwrites profile, rate and channels, so the last frame's values are the ones
                // written back.
                addFrame(data, pos + header, length - header);
                pos += length;
                if (listener != null && !listener.onProgress(pos / (double) data.length)) break;
            }
        }
        if (frameCount == 0 || rateIndex >= SAMPLE_RATES.length) {
            throw new IOException("No AAC frames found");
        }
        sampleRate = SAMPLE_RATES[rateIndex];
    }

    public void addFrame(byte[] data, int offset, int length) {
        if (frameCount == offsets.length) {
            offsets = Arrays.copyOf(offsets, frameCount * 2);
            lengths = Arrays.copyOf(lengths, frameCount * 2);
            gains = Arrays.copyOf(gains, frameCount * 2);
        }
        offsets[frameCount] = offset;
        lengths[frameCount] = length;
        gains[frameCount] = globalGain(data, offset * 8);
        frameCount++;
    }

    /**
     * The global gain of the first element of a raw data block: it follows the element's id and
     * tag in a single or LFE channel element, and the common ics_info and M/S mask in a pair.
     */
    static int globalGain(byte[] data, int bit) {
        // The first 3 bits are id_syn_ele: 0 is a single channel element, 1 a channel pair and 3
        // an LFE element. Any other first element gives level 0, and the next 7 bits skipped are
        // the id and the instance tag.
        int id = Mp3Reader.bits(data, bit, 3);
        bit += 7;
        if (id == 0 || id == 3) return Mp3Reader.bits(data, bit, 8);
        if (id != 1) return 0;
        if (Mp3Reader.bits(data, bit++, 1) == 1) {
            // ics_info opens with a reserved bit, so window_sequence is read one bit later, and
            // the value 2 means eight short windows. The 4 bits skipped are the reserved bit,
            // window_sequence and window_shape.
            boolean eightShort = Mp3Reader.bits(data, bit + 1, 2) == 2;
            bit += 4;
            int maxSfb, groups = 1;
            if (eightShort) {
                maxSfb = Mp3Reader.bits(data, bit, 4);
                // Each zero in the 7-bit scale factor grouping starts a new window group. For
                // example, 1011011 has two zeros, so groups is 3.
                for (int k = 0; k < 7; k++) groups += 1 - Mp3Reader.bits(data, bit + 4 + k, 1);
                bit += 11;
            } else {
                maxSfb = Mp3Reader.bits(data, bit, 6);
                bit += 7;
            }
            int msMask = Mp3Reader.bits(data, bit, 2);
            // With ms_mask_present 1, one bit follows per group and band, so 3 groups with max_sfb
            // 10 skip 30 bits. Mask values 0 and 2 add nothing.
            bit += 2 + (msMask == 1 ? groups * maxSfb : 0);
        }
        return Mp3Reader.bits(data, bit, 8);
    }

    @Override
    public void writeFrames(File outFile, int startFrame, int numFrames) throws IOException {
        RandomAccessFile in = new RandomAccessFile(file, "r");
        FileOutputStream out = new FileOutputStream(outFile);
        try {
            for (int f = startFrame; f < startFrame + numFrames && f < frameCount; f++) {
                int length = lengths[f] + 7;
                byte[] frame = new byte[length];
                frame[0] = (byte) 0xFF;
                frame[1] = (byte) 0xF1;
                // The header has no CRC, so frame_length is the payload plus 7. That length is
                // split into 2, 8 and 3 bits over bytes 3 to 5: a 193-byte payload gives 200,
                // written as 0, 25 and 0.
                frame[2] = (byte) (((profile - 1) & 3) << 6 | rateIndex << 2 | (channelConfig >> 2) & 1);
                frame[3] = (byte) ((channelConfig & 3) << 6 | (length >> 11) & 3);
                frame[4] = (byte) (length >> 3);
                // 0x1F and 0xFC set the 11-bit buffer fullness to all ones and leave the raw data
                // block count at 0, which means one block per frame.
                frame[5] = (byte) ((length & 7) << 5 | 0x1F);
                frame[6] = (byte) 0xFC;
                in.seek(offsets[f]);
                in.readFully(frame, 7, lengths[f]);
                out.write(frame);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * The samples of the first track of an MP4/3GP file whose sample entry has the given type,
     * from its sample table (stsd, stsz, stsc, stco/co64).
     */
    public static class Mp4Track {
        public int entry;
        public int count;
        public int[] offsets;
        public int[] sizes;
        int stsd, stsz, stsc, stco;
        boolean co64;

        public static Mp4Track find(byte[] data, String type) {
            return scan(data, 0, data.length, type, null);
        }

        /**
         * Walks sibling boxes in [start, end). Outside a track, trak is null and the first
         * matching track is passed back up the calls. Inside a track, the same object travels
         * down, collects table offsets and is returned even when nothing was found.
         */
        static Mp4Track scan(byte[] data, int start, int end, String type, Mp4Track trak) {
            int pos = start;
            while (pos + 8 <= end) {
                long size = u32(data, pos);
                int header = 8;
                if (size == 1) {
                    size = (long) u32(data, pos + 8) << 32 | u32(data, pos + 12);
                    header = 16;
                } else if (size == 0) {
                    size = end - pos;
                }
                if (size < header || pos + size > end) break;
                String name = new String(data, pos + 4, 4);
                int body = pos + header, stop = (int) (pos + size);
                if (name.equals("trak")) {
                    Mp4Track t = scan(data, body, stop, type, new Mp4Track());
                    // The stsd body holds version and flags, the entry count and then the entry's
                    // size, so the entry's type sits at stsd + 12. A track with another type is
                    // passed over and the walk continues.
                    if (t != null && t.stsd > 0 && new String(data, t.stsd + 12, 4).equals(type)) {
                        t.entry = t.stsd + 8;
                        return t.table(data);
                    }
                } else if (name.equals("moov") || name.equals("mdia") || name.equals("minf") || name.equals("stbl")) {
                    Mp4Track t = scan(data, body, stop, type, trak);
                    if (t != null && trak == null) return t;
                } else if (trak != null) {
                    if (name.equals("stsd")) trak.stsd = body;
                    else if (name.equals("stsz")) trak.stsz = body;
                    else if (name.equals("stsc")) trak.stsc = body;
                    else if (name.equals("stco") || name.equals("co64")) {
                        trak.stco = body;
                        trak.co64 = name.equals("co64");
                    }
                }
                pos = stop;
            }
            return trak;
        }

        Mp4Track table(byte[] data) {
            int fixed = (int) u32(data, stsz + 4);
            count = (int) u32(data, stsz + 8);
            sizes = new int[count];
            offsets = new int[count];
            int chunks = (int) u32(data, stco + 4), runs = (int) u32(data, stsc + 4);
            int s = 0;
            for (int c = 0; c < chunks && s < count; c++) {
                int perChunk = 0;
                // stsc entries are 12 bytes, and their first-chunk numbers count from 1; the last
                // run starting at or before chunk c + 1 applies. For example, runs (1, 4) and (3,
                // 2) give chunks 1 and 2 four samples each and every later chunk two.
                for (int r = 0; r < runs && u32(data, stsc + 8 + r * 12) <= c + 1; r++) {
                    perChunk = (int) u32(data, stsc + 12 + r * 12);
                }
                long offset = co64 ? u32(data, stco + 8 + c * 8) << 32 | u32(data, stco + 12 + c * 8) : u32(data, stco + 8 + c * 4);
                for (int k = 0; k < perChunk && s < count; k++, s++) {
                    sizes[s] = fixed != 0 ? fixed : (int) u32(data, stsz + 12 + s * 4);
                    offsets[s] = (int) offset;
                    offset += sizes[s];
                }
            }
            // When the chunks run out first, count shrinks to the number of samples actually
            // placed.
            count = s;
            return this;
        }

        /** Offset of the AudioSpecificConfig in the esds box of an mp4a sample entry. */
        public int decoderConfig(byte[] data) throws IOException {
            // Skips the entry's box header and the 28 bytes of audio sample entry fields, then
            // steps through the child boxes by size until it reaches esds.
            int pos = entry + 8 + 28;
            while (!new String(data, pos + 4, 4).equals("esds")) {
                pos += (int) u32(data, pos);
                if (pos + 8 > data.length) throw new IOException("No esds");
            }
            pos += 12;
            // ES_Descriptor (3), DecoderConfigDescriptor (4), DecoderSpecificInfo (5).
            for (int tag = 3; tag <= 5; tag++) {
                if (data[pos] != tag) throw new IOException("Bad esds");
                pos++;
                while ((data[pos++] & 0x80) != 0) ;
                if (tag == 3) {
                    int flags = data[pos + 2] & 0xFF;
                    // ES_ID and the flags byte take 3 bytes. Flag 0x80 adds a 2-byte dependency
                    // id, 0x40 a length byte plus a URL, and 0x20 a 2-byte OCR id.
                    pos += 3 + ((flags & 0x80) != 0 ? 2 : 0) + ((flags & 0x40) != 0 ? 1 + (data[pos + 3] & 0xFF) : 0) + ((flags & 0x20) != 0 ? 2 : 0);
                } else if (tag == 4) {
                    pos += 13;
                }
            }
            return pos;
        }

        static long u32(byte[] data, int pos) {
            // Reads a big-endian unsigned value. 0xFFL keeps the top byte's shift in long, so
            // values of 0x80000000 and above do not turn negative.
            return (data[pos] & 0xFFL) << 24 | (data[pos + 1] & 0xFF) << 16 | (data[pos + 2] & 0xFF) << 8 | (data[pos + 3] & 0xFF);
        }
    }
}
