/*
 * Manages a SQLite database of favorite effects that ships as an app asset and is copied into the
 * app's databases directory. The constructor sets the static databasePath, which
 * copyDatabaseFromAssets and createIfMissing join with the database name, so a helper must be
 * built before either runs. createIfMissing tries to open the file read-only and copies the asset
 * only when that open fails. insertFavorite and getFavorites then work on the tb_favorite table.
 * onCreate and onUpgrade are empty, so the schema comes wholly from the copied file.
 */
package app.slideshow.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FavoriteDbHelper extends SQLiteOpenHelper {
    /**
     * Static, so the most recently constructed helper sets it for every instance.
     */
    public static String databasePath;
    public Context context;
    public String databaseName;

    @SuppressLint({"SdCardPath"})
    public FavoriteDbHelper(Context context, String name) {
        // Version 3 goes to SQLiteOpenHelper; because onUpgrade has no body, a version change
        // alters nothing in the stored schema.
        super(context, name, null, 3);
        this.context = context;
        this.databaseName = name;
        // Either branch ends the path with a slash, so callers append the bare database name
        // directly.
        if (Build.VERSION.SDK_INT >= 4.2d) {
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(context.getApplicationInfo().dataDir);
            pathBuilder.append("/databases/");
            databasePath = pathBuilder.toString();
            return;
        }

        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append("/data/data/");
        pathBuilder.append(context.getPackageName());
        pathBuilder.append("/databases/");
        databasePath = pathBuilder.toString();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public final void copyDatabaseFromAssets() throws IOException {
        // The asset has the same name as the database file it is copied to.
        InputStream input = this.context.getAssets().open(this.databaseName);
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(databasePath);
        pathBuilder.append(this.databaseName);
        OutputStream fileOutputStream = new FileOutputStream(pathBuilder.toString());
        byte[] buffer = new byte[1024];
        // Copies in 1024-byte chunks; once read returns 0 or -1, the output is flushed and both
        // streams are closed.
        while (true) {
            int read = input.read(buffer);
            if (read > 0) {
                fileOutputStream.write(buffer, 0, read);
            } else {
                fileOutputStream.flush();
                fileOutputStream.close();
                input.close();
                return;
            }
        }
    }

    public void createIfMissing() throws IOException {
        boolean databaseExists = false;
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(databasePath);
        pathBuilder.append(this.databaseName);
        SQLiteDatabase database = null;
        try {
            // A missing or unreadable file throws and leaves database
            // null.
            database = SQLiteDatabase.openDatabase(pathBuilder.toString(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The probe handle is closed at once; only whether the open succeeded is used below.
        if (database != null) {
            database.close();
        }
        if (database != null) {
            databaseExists = true;
        }
        if (!databaseExists) {
            // Opening through the helper first creates the database file at the helper's location,
            // together with its directory, so the copy has somewhere to write; the handle is
            // closed in finally.
            SQLiteDatabase readableDatabase = getReadableDatabase();
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                e.printStackTrace();
                // The IOException is rethrown as an Error, which a catch of Exception will not
                // stop.
                throw new Error("Error copy database");
            } finally {
                readableDatabase.close();
            }
        }
    }

    /**
     * Maps each EffectItem field to its tb_favorite column and returns false only if an exception
     * reaches the catch.
     */
    public boolean insertFavorite(EffectItem effectItem) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id_vid", effectItem.id);
            contentValues.put("category", effectItem.category);
            contentValues.put("title", effectItem.title);
            contentValues.put("videoThumb", effectItem.videoThumb);
            contentValues.put("video_link", effectItem.videoLink);
            contentValues.put("video_zip", effectItem.videoZip);
            contentValues.put("downloads", effectItem.downloads);
            writableDatabase.insert("tb_favorite", null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        writableDatabase.close();
        return true;
    }

    /**
     * Reads every row of tb_favorite and returns the rows in the reverse of the cursor's order,
     * each marked as a favorite.
     */
    public ArrayList<EffectItem> getFavorites() {
        ArrayList<EffectItem> arrayList = new ArrayList<>();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM tb_favorite", null);
        if (rawQuery.moveToFirst()) {
            do {
                EffectItem effectItem = new EffectItem();
                // Columns are read by position, so this depends on the column order in the asset's
                // table: 0 downloads, 1 video_link, 3 id_vid, 4 category, 5 title, 6 videoThumb, 7
                // video_zip. Index 2 is not read.
                effectItem.id = rawQuery.getString(3);
                effectItem.category = rawQuery.getString(4);
                effectItem.downloads = rawQuery.getString(0);
                effectItem.title = rawQuery.getString(5);
                effectItem.videoLink = rawQuery.getString(1);
                effectItem.videoThumb = rawQuery.getString(6);
                effectItem.videoZip = rawQuery.getString(7);
                // Every row in this table is a favorite, so the flag is set without reading a
                // column.
                effectItem.isFavorite = true;
                arrayList.add(effectItem);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        readableDatabase.close();
        ArrayList<EffectItem> reversedList = new ArrayList<>();
        reversedList.clear();
        // Walks from the last index down, so rows A, B, C come back as C, B, A.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            reversedList.add(arrayList.get(size));
        }
        return reversedList;
    }

    @Override
    public void close() {
        super.close();
    }
}
