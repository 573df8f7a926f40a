/*
 * Base type for audio file readers, chosen by file extension. A static table built at class load
 * maps each extension a decoder reports to that decoder. open takes the lowercase last
 * dot-separated part of the file name, picks the decoder, creates a reader, attaches the callback
 * and loads the file. Subclasses supply the frame and sample data, because the base methods throw.
 */
package app.slideshow.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class MediaReader {
    public static Decoder[] decoders = {new AacExtensionProvider(), new AmrExtensionProvider(), new Mp3ExtensionProvider(), new WavCodecFactory()};
    public static ArrayList<String> supportedExtensions = new ArrayList();
    public static HashMap<String, Decoder> decoderByExtension = new HashMap();
    public ProgressCallback listener = null;
    public File file = null;

    /**
     * For Song.MP3 the key is mp3. A name with no dot, or an extension that no decoder lists,
     * returns null; a missing file throws FileNotFoundException.
     */
    public static MediaReader open(String path, ProgressCallback progressCallback) throws FileNotFoundException, IOException {
        File audioFile = new File(path);
        if (audioFile.exists()) {
            String[] split = audioFile.getName().toLowerCase().split("\\.");
            if (split.length < 2) {
                return null;
            }
            Decoder decoder = decoderByExtension.get(split[split.length - 1]);
            if (decoder == null) {
                return null;
            }
            MediaReader reader = decoder.create();
            reader.listener = progressCallback;
            reader.load(audioFile);
            return reader;
        }
        throw new FileNotFoundException(path);
    }

    public int getFrameCount() {
        throw null;
    }

    public int getFrameDuration(int i) {
        return -1;
    }

    public int getSamplesPerFrame() {
        throw null;
    }

    public int[] getFrameGains() {
        throw null;
    }

    public int getSampleRate() {
        throw null;
    }

    public void load(File file) throws FileNotFoundException, IOException {
        throw null;
    }

    public void writeFrames(File outFile, int startFrame, int numFrames) throws IOException {
        throw null;
    }

    static {
        // This block must stay after the three static fields, because static initializers run in
        // textual order. A repeated extension maps to the last decoder and appears twice in
        // supportedExtensions.
        for (Decoder decoder : decoders) {
            for (String str : decoder.getExtensions()) {
                supportedExtensions.add(str);
                decoderByExtension.put(str, decoder);
            }
        }
    }

    public interface Decoder {
        MediaReader create();

        String[] getExtensions();
    }

    public interface ProgressCallback {
        boolean onProgress(double d);
    }
}
