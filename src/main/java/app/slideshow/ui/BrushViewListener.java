/*
 * Declares an empty interface; implementing it adds no methods or behavior.
 */
package app.slideshow.ui;

public interface BrushViewListener
{
}
