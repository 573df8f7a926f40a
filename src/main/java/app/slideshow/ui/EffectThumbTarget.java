/*
 * Glide target for a loaded thumbnail bitmap. It writes the bitmap as a PNG into the effect's
 * folder under the app directory, then makes the adapter rebind so its rows can pick up the saved
 * file.
 */
package app.slideshow.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps an effect's thumbnail beside its downloaded zip, as datasourceEffect<id>/<name>/<name>.png,
 * where EffectAdapter looks for it.
 */
public class EffectThumbTarget extends CustomTarget<Bitmap> {
    public final EffectAdapter adapter;
    public final String name;

    public EffectThumbTarget(EffectAdapter adapter, String name) {
        this.adapter = adapter;
        this.name = name;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // For effectTypeId 2 and name "fx7" the file is datasourceEffect2/fx7/fx7.png.
        File dir = new File(AppFileUtils.appDir, "datasourceEffect" + adapter.effectTypeId + "/" + name);
        dir.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
            // PNG is lossless, so the quality value of 100 has no effect.
            resource.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs even when writing failed, so the adapter rebinds either way.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
