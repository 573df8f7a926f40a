/*
 * Plugs WAV support into MediaReader: it claims the "wav" extension and returns a new WavCodec
 * from each create call.
 */
package app.slideshow.ui;

public final class WavCodecFactory implements MediaReader.Decoder {
	// ----------------------------------------------------------
	@Override public String[] getExtensions() {
		return new String[] { "wav" }; }
	// ----------------------------------------------------------
	@Override public MediaReader create( ) {
		return new WavCodec(); }
	}
