/*
 * Checks that MediaReader.open picks a reader for each audio format, that frame count, samples per
 * frame and sample rate together give the file's length, and that writeFrames copies a region into
 * a new file. The sound fixtures come from SoundCutterTest.makeSound, except the AMR file. That
 * one is built byte by byte so that every fifth frame is a SID frame, whose gain the reader must
 * report as zero. A second test shows that a progress listener returning false ends the scan
 * early.
 */
package app.slideshow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.videomaker.photomusic.SoundCutterTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

public class MediaReaderTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Each reader finds a 4 s file's frames and writes its first half as a file of 2 s. */
    @Test
    public void readsEachFormatAndWritesARegion() throws Exception {
        // 200 AMR frames of 20 ms: 12.2 kbit/s speech (type 7, 31 bytes), every fifth a SID (type 8).
        ByteArrayOutputStream amr = new ByteArrayOutputStream();
        amr.write("#!AMR\n".getBytes("US-ASCII"));
        for (int i = 0; i < 200; i++) {
            // Array lengths count the header byte: 32 is 1 header byte plus 31 speech bytes, and 6
            // is 1 plus 5 for a SID frame. Frames 4, 9, 14 and so on are the SID ones.
            byte[] frame = new byte[i % 5 == 4 ? 6 : 32];
            // Payload bytes are filled from the frame index, so the payloads differ from frame to
            // frame.
            for (int k = 1; k < frame.length; k++) frame[k] = (byte) (i + k);
            frame[0] = (byte) (i % 5 == 4 ? 0x44 : 0x3C);
            amr.write(frame);
        }
        Files.write(new File(dir.getRoot(), "speech.amr").toPath(), amr.toByteArray());
        for (String name : new String[]{"tone.mp3", "tone.wav", "tone.aac", "tone.m4a", "speech.amr"}) {
            File in = new File(dir.getRoot(), name);
            // Only the AMR file exists beforehand; the other formats are generated 4 s long.
            if (!in.exists()) SoundCutterTest.makeSound(in, 4);
            MediaReader reader = MediaReader.open(in.getAbsolutePath(), null);
            // The length is frames × samples per frame ÷ sample rate, within 0.1 s; for the AMR
            // file, 200 frames of 20 ms make 4 s.
            assertEquals(name, 4.0, reader.getFrameCount() * (double) reader.getSamplesPerFrame() / reader.getSampleRate(), 0.1);
            File half = new File(dir.getRoot(), "half_" + name.replace("m4a", "aac"));
            // Half the frames, counted from frame 0, must give 2 s; the m4a's region is written
            // under an .aac name.
            reader.writeFrames(half, 0, reader.getFrameCount() / 2);
            assertEquals(name, 2.0, SoundCutterTest.seconds(half), 0.1);
        }
        // The tone is loud; the speech file's SID frames are silent.
        assertTrue(((Mp3Reader) MediaReader.open(new File(dir.getRoot(), "tone.mp3").getPath(), null)).gains[50] > 100);
        AmrMediaReader speech = (AmrMediaReader) MediaReader.open(new File(dir.getRoot(), "speech.amr").getPath(), null);
        // Frame 4 is the first SID frame (i % 5 == 4), and frame 3 is a speech frame.
        assertEquals(0, speech.gains[4]);
        assertTrue(speech.gains[3] > 0);
    }

    /** A progress listener that answers false stops the reading. */
    @Test
    public void stopsWhenTheListenerSaysSo() throws Exception {
        File mp3 = SoundCutterTest.makeSound(new File(dir.getRoot(), "long.mp3"), 4);
        int[] calls = {0};
        // The listener runs once per frame here: calls 1 to 9 answer true and the tenth answers
        // false, so the count stops at 10.
        assertEquals(10, MediaReader.open(mp3.getAbsolutePath(), d -> ++calls[0] < 10).getFrameCount());
    }
}
