package app.slideshow.ui;

/**
 * Marks the object a TunePagerAdapter hands its slider values on through (TuneTabFragment.TuneForwarder).
 */
public interface ShareListener {
}
