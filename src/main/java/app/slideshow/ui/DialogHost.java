/*
 * One static int shared process-wide, reading 0 until something assigns it.
 */
package app.slideshow.ui;

/** Shared dialog state that the colour dialogs' Cancel buttons read; nothing sets it yet. */
public class DialogHost {
    public static int state;
}
