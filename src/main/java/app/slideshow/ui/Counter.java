/*
 * A single static int counter, starting at zero, shared process-wide.
 */
package app.slideshow.ui;

public class Counter {

    public static int count = 0;
}
