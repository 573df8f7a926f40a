/*
 * Declares an empty class with no fields, constructors or methods.
 */
package app.slideshow.ui;

public class EmptyPlaceholder{

}
