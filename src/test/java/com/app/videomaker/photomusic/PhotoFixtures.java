/*
 * Photo fixtures for the picker tests. A small in-memory content provider is installed under the
 * MediaStore authority to serve the images table, and helpers write real JPEG files and register
 * each one as a row. installMediaStore must run before addPhoto, which inserts through the
 * application's resolver at that authority. Each insert appends a row with the next id, and
 * addPhoto then ties that row's Uri to a fresh stream on the file.
 */
package com.app.videomaker.photomusic;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Test photos: real image files, registered in a MediaStore images table served under "media". */
public class PhotoFixtures {

    /** The device's MediaStore images table, with the columns the pick screen reads. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Rows are kept in insert order, and each row's id is its index plus one.
         */
        final List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues v) {
            // Ids start at 1 and follow the insert count. For example, the third insert gets id 3
            // and the Uri .../3.
            long id = rows.size() + 1;
            rows.add(new Object[]{id, v.getAsString("_data"), v.getAsString("mime_type"), v.getAsInteger("width"), v.getAsInteger("height")});
            return ContentUris.withAppendedId(uri, id);
        }

        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String sort) {
            String[] cols = {"_id", "_data", "mime_type", "width", "height"};
            // A null projection gives all five columns. A given projection picks and orders the
            // columns, but it may only name these five, since an unknown name gives index -1.
            MatrixCursor c = new MatrixCursor(projection == null ? cols : projection);
            List<Object[]> order = new ArrayList<>(rows);
            // Selection is ignored, and any sort containing DESC reverses insert order. Inserts
            // t1, t2, f1 therefore come back as f1, t2, t1.
            if (sort != null && sort.contains("DESC")) java.util.Collections.reverse(order);
            for (Object[] r : order) {
                Object[] out = new Object[c.getColumnCount()];
                // Each output column takes the row value stored at that column name's position in
                // cols.
                for (int i = 0; i < out.length; i++) out[i] = r[java.util.Arrays.asList(cols).indexOf(c.getColumnName(i))];
                c.addRow(out);
            }
            return c;
        }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    public static MediaProvider installMediaStore() {
        return Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Writes a real w x h JPEG file. */
    public static File image(File file, int w, int h) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // One red pixel at the origin keeps the picture from being all black.
        img.setRGB(0, 0, 0xff0000);
        ImageIO.write(img, "jpg", file);
        return file;
    }

    /** Writes an image into album folder `album` on external storage and registers it in the MediaStore. */
    public static File addPhoto(MediaProvider store, String album, String name, int w, int h) throws Exception {
        // The folder under DCIM is the album, so two photos in "Trip" share one parent folder.
        File f = image(new File(Environment.getExternalStorageDirectory(), "DCIM/" + album + "/" + name), w, h);
        ContentValues v = new ContentValues();
        v.put("_data", f.getAbsolutePath());
        v.put("mime_type", "image/jpeg");
        v.put("width", w);
        v.put("height", h);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        // The file's bytes behind the content Uri, as the media provider serves them.
        shadowOf(resolver).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(f);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return f;
    }
}
