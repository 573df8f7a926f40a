/*
 * Declares an empty public class that holds no state or behavior.
 */
package app.slideshow.ui;

public class PlaceholderStub {
}
