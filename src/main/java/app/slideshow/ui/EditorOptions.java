package app.slideshow.ui;

/**
 * Extra options of a PhotoEditorManager; the screens pass none (null).
 */
public class EditorOptions {
}
