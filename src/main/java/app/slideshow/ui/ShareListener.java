package app.slideshow.ui;

/**
 * Marks the object a TuneOwner hands its slider values on through (TuneTabFragment.TuneForwarder).
 */
public interface ShareListener {
}
