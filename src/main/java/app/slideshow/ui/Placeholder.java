/*
 * Empty class with no fields and only a no-argument constructor.
 */
package app.slideshow.ui;

public class Placeholder {
    public Placeholder() {
    }
}
