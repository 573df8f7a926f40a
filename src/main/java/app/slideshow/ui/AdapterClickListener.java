/*
 * Keeps the library callback and the category strip's adapter, both given at construction, in two
 * final fields; the class declares no methods of its own.
 */
package app.slideshow.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The category strip's listener: the library it loads into and the adapter it refreshes.
 */
public class AdapterClickListener implements TemplateAdapter.TemplateListener {
    public final LibraryTemplateCallback host;
    public final RecyclerView.Adapter adapter;

    public AdapterClickListener(LibraryTemplateCallback host, RecyclerView.Adapter adapter) {
        this.host = host;
        this.adapter = adapter;
    }
}
