/*
 * Lets MediaReader open aac and m4a files with AacMediaReader, handing out a separate reader
 * object on every create call.
 */
package app.slideshow.ui;

public final class AacExtensionProvider implements MediaReader.Decoder {
    /**
     * Each call returns a new reader.
     */
    public MediaReader create() {
        return new AacMediaReader();
    }

    /**
     * Extensions are listed without dots, and both use the AAC reader.
     */
    public String[] getExtensions() {
        return new String[]{"aac", "m4a"};
    }
}
