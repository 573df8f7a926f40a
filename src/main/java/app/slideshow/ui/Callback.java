/*
 * A one-method interface for passing a no-argument action that is run later through execute.
 */
package app.slideshow.ui;

public interface Callback { public abstract void execute(); }
