/*
 * Plugs AmrMediaReader into MediaReader.Decoder. Each getExtensions call builds a new array, so a
 * caller may change the one it receives.
 */
package app.slideshow.ui;

/**
 * Maps the lowercase extensions 3gpp, 3gp and amr to a new AmrMediaReader per create call.
 */
public final class AmrExtensionProvider implements MediaReader.Decoder {
    @Override // app.slideshow.ui.MediaReader.Decoder
    public final MediaReader create() {
        return new AmrMediaReader();
    }

    @Override // app.slideshow.ui.MediaReader.Decoder
    public final String[] getExtensions() {
        return new String[]{"3gpp", "3gp", "amr"};
    }
}
