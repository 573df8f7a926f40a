/*
 * Stores the template library activity for TemplateLoadTask results and declares no callback
 * methods of its own.
 */
package app.slideshow.ui;

import com.app.videomaker.photomusic.LibraryActivityVideoTemplate;

public class LibraryTemplateCallback implements TemplateLoadTask.ResultCallback {
    public final LibraryActivityVideoTemplate activity;

    public LibraryTemplateCallback(LibraryActivityVideoTemplate template) {
        this.activity = template;
    }
}
