package app.slideshow.ui;

/**
 * Mp3ExtensionProvider – provides the "mp3" extension handled by {@link Mp3Reader}.
 */
public final class Mp3ExtensionProvider implements MediaReader.Decoder {

    @Override
    public MediaReader create() {
        // Each call returns a new Mp3Reader; readers are not shared.
        return new Mp3Reader();
    }

    @Override
    public String[] getExtensions() {
        return new String[]{"mp3"};
    }
}
