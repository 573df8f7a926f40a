/*
 * Applies the filter overlay picked from a filter list row. It writes the choice into the owner
 * adapter's app state (filterPath and filterName), shows it through setFilterImage, and refreshes
 * the list. Row 0 picks the blank filter. Other rows use a cached file in filterDir when one
 * exists. Otherwise Glide loads the item's color value as a bitmap, which is saved as a PNG named
 * after the item text before it is applied. A progress dialog covers the download and is closed on
 * success and on failure.
 */
package app.slideshow.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

import java.io.File;
import java.io.FileOutputStream;

public class FilterClickListener implements View.OnClickListener {

    public final FilterListAdapter owner;
    public final FilterListAdapter.ThemeViewHolder holder;
    public final int position;
    public final TextStyle item;
    public final File localFile;

    public FilterClickListener(FilterListAdapter filterListAdapter, FilterListAdapter.ThemeViewHolder rowHolder, int rowIndex, TextStyle filterItem, File cachedFile) {
        owner = filterListAdapter;
        holder = rowHolder;
        position = rowIndex;
        item = filterItem;
        localFile = cachedFile;
    }

    /**
     * A row whose checkBox is already checked does nothing, so clicking the active filter again
     * has no effect.
     */
    @Override
    public void onClick(View view) {
        if (holder.checkBox.isChecked()) {
            return;
        }
        // Position 0 points the filter path at blankFilterPath, stores the item text as filterName
        // and removes filterImageFile.
        if (position == 0) {
            owner.app.filterPath = owner.app.blankFilterPath;
            owner.activity.setFilterImage(owner.app.filterPath);
            owner.app.filterName = item.text;
            if (AppFileUtils.filterImageFile.exists()) {
                AppFileUtils.filterImageFile.delete();
            }
            owner.notifyDataSetChanged();
            return;
        }
        String filterName = item.text;
        // Returns early when the name is empty, or when it is the same String object as the
        // activity's appState.filterName.
        if (filterName == owner.activity.appState.filterName || filterName.equalsIgnoreCase("")) {
            return;
        }
        // The cached file is used directly, with no download. In this path filterImageFile is left
        // as it is.
        if (localFile.exists()) {
            owner.app.filterPath = localFile.getAbsolutePath();
            owner.activity.setFilterImage(owner.app.filterPath);
            String str = owner.app.filterPath;
            // filterName keeps only the part after the last slash, so a path ending in
            // /filters/warm.png gives warm.png.
            owner.app.filterName = str.substring(str.lastIndexOf("/") + 1);
            owner.notifyDataSetChanged();
            return;
        }
        // Until the bitmap is saved, filterPath holds item.color rather than a file path.
        owner.app.filterPath = item.color;
        final ProgressDialog progressDialog = ProgressDialog.show(owner.activity, "Wait", "Downloading Filter");
        progressDialog.setCancelable(true);
        // Glide loads from filterPath, which at this point holds item.color, as set above.
        com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(owner.activity).asBitmap();
        request.load(owner.app.filterPath);
        request.into(new com.bumptech.glide.request.target.SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                Bitmap bitmap = (Bitmap) resource;
                bitmap.getHeight();
                progressDialog.dismiss();
                try {
                    if (!AppFileUtils.filterDir.exists()) {
                        AppFileUtils.filterDir.mkdirs();
                    }
                    // The saved file is named after item.text. Any existing file or directory with
                    // that name is removed first, so the new bitmap replaces it.
                    File filterFile = new File(AppFileUtils.filterDir, item.text);
                    if (filterFile.exists()) {
                        AppFileUtils.deleteRecursively(filterFile);
                    }
                    FileOutputStream fOut = new FileOutputStream(filterFile);
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    System.gc();
                    // filterPath becomes the saved file only after the write succeeds. If an
                    // exception is caught above this line, filterPath keeps the color value.
                    owner.app.filterPath = filterFile.getAbsolutePath();
                    owner.activity.setFilterImage(owner.app.filterPath);
                    owner.app.filterName = filterFile.getName();
                    if (AppFileUtils.filterImageFile.exists()) {
                        AppFileUtils.filterImageFile.delete();
                    }
                    // Hides the name label of the row that was clicked, before the list is
                    // refreshed.
                    holder.nameText.setVisibility(View.GONE);
                    owner.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    String str = "error:" + e;
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Dismisses the progress, refreshes the host, shows a toast, resets filterPath to
                // blankFilterPath and clears filterName.
                progressDialog.dismiss();
                owner.notifyDataSetChanged();
                Toast.makeText(owner.activity, "Can't load this Filter!", Toast.LENGTH_SHORT).show();
                owner.app.filterPath = owner.app.blankFilterPath;
                owner.app.filterName = "";
            }
        });
    }
}
