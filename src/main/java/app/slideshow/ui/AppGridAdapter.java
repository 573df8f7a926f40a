/*
 * Binds each TextInfo ad entry of the app list to a plain TextView cell showing its genre field,
 * which AdPrefsLoadTask fills with the app's name.
 */
package app.slideshow.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid cells of the full-screen app list: one title per listed app, columnWidth wide. A tapped
 * cell opens the app and reports the click, as the local banner does.
 */
public class AppGridAdapter extends BaseAdapter {
    public final Context context;
    public final int columnWidth;
    /**
     * As with any BaseAdapter, changes to items show only after notifyDataSetChanged.
     */
    public ArrayList<TextInfo> items = new ArrayList<>();

    public AppGridAdapter(Context context, int columnWidth) {
        this.context = context;
        this.columnWidth = columnWidth;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only if it is a TextView, and its layout params are set again
        // on every bind.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setLayoutParams(new AbsListView.LayoutParams(columnWidth, AbsListView.LayoutParams.WRAP_CONTENT));
        view.setText(items.get(position).genre);
        final TextInfo info = items.get(position);
        // The listener is replaced on every bind, so a recycled cell always opens the row it
        // currently shows. The ad's id and package name go to AdLinkReporter with the label
        // Interal.
        view.setOnClickListener(v -> AdLinkReporter.openAndReport(context, info.title, info.artist, "Interal"));
        return view;
    }
}
