package app.slideshow.ui;

import android.annotation.SuppressLint;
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

/**
 * Serves a database shipped in assets, copied into the app's databases folder on first use;
 * version 3 with empty onCreate and onUpgrade, so no schema change ever runs here.
 */
public class ProjectDatabaseHelper extends SQLiteOpenHelper {
    public static String databasePath;
    public Context myContext;
    public String nameDatabase;

    @SuppressLint("SdCardPath")
    public ProjectDatabaseHelper(Context context, String database) {
        super(context, database, null, 3);
        nameDatabase = database;
        myContext = context;
        // The int SDK level is compared with 4.2, so level 5 and above use dataDir from
        // ApplicationInfo.
        if (Build.VERSION.SDK_INT >= 4.2) {
            databasePath = new StringBuilder().append(context.getApplicationInfo().dataDir).append("/databases/").toString();
        } else {
            databasePath = new StringBuilder().append("/data/data/").append(context.getPackageName()).append("/databases/").toString();
        }
    }

    /**
     * Overwrites databasePath + nameDatabase with the asset of the same name, 1 KB at a time; the
     * loop ends on the first read that returns 0 or -1.
     */
    public final void copyDatabaseFromAssets() throws IOException {
        InputStream open = myContext.getAssets().open(nameDatabase);
        String outFileName = databasePath + nameDatabase;
        OutputStream fileOutputStream = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        while (true) {
            int read = open.read(buffer);
            if (read > 0) {
                fileOutputStream.write(buffer, 0, read);
            } else {
                fileOutputStream.flush();
                fileOutputStream.close();
                open.close();
                return;
            }
        }
    }

    /**
     * Copies the asset only when the file cannot be opened; an existing database is never
     * replaced, even when the asset changes.
     */
    public void prepareDatabase() throws IOException {
        boolean exists = false;
        SQLiteDatabase database = null;
        try {
            String path = databasePath + nameDatabase;
            // Flag 1 is OPEN_READONLY; a missing file raises SQLException, which here just means
            // not yet copied.
            database = SQLiteDatabase.openDatabase(path, null, 1);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (database != null) {
            database.close();
        }
        if (database != null) {
            exists = true;
        }
        if (!exists) {
            // Opening through the helper first creates the database file and its folder, which the
            // copy then overwrites.
            SQLiteDatabase readableDatabase = getReadableDatabase();
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy becomes an Error, so a caller catching IOException will not see
                // it.
                throw new Error("Error copy database");
            } finally {
                readableDatabase.close();
            }
        }
    }

    /**
     * Builds one ThemeGroup per row of tbnumberproject, filled from the child tables keyed by
     * numberproject; an empty table yields an empty list. Columns are read by position, so their
     * order in the shipped schema must not change.
     */
    public ArrayList<ThemeGroup> getProjects() {
        ArrayList<ThemeGroup> arrayList = new ArrayList<ThemeGroup>();
        SQLiteDatabase readableDatabase2 = getReadableDatabase();
        Cursor rawQuery = readableDatabase2.rawQuery("SELECT * FROM tbnumberproject", null);
        if (rawQuery.moveToFirst()) {
            do {
                ThemeGroup eventItem = new ThemeGroup();
                // Column 0 is the project key used in every child query below.
                String string = rawQuery.getString(0);

                eventItem.name = string;
                eventItem.label = rawQuery.getString(1);
                SQLiteDatabase readableDatabase3 = getReadableDatabase();

                Cursor rawQuery3 = readableDatabase3.rawQuery("SELECT * FROM tbimages WHERE numberproject=?",
                        new String[]{string});
                ArrayList<String> arrayList2 = new ArrayList<String>();
                if (rawQuery3.moveToFirst()) {
                    do {
                        // Column 1 of each tbimages row becomes one tag.
                        arrayList2.add(rawQuery3.getString(1));
                    }
                    while (rawQuery3.moveToNext());
                }
                rawQuery3.close();
                readableDatabase3.close();
                eventItem.tags = arrayList2;

                ArrayList<FrameRangeSettings> arrayList3 = new ArrayList<FrameRangeSettings>();

                SQLiteDatabase readableDatabase4 = getReadableDatabase();

                Cursor rawQuery4 = readableDatabase4.rawQuery("SELECT * FROM tbproject WHERE numberproject=?",
                        new String[]{string});
                if (rawQuery4.moveToFirst()) {
                    do {
                        FrameRangeSettings rangeSettings = new FrameRangeSettings();

                        // Columns 2 to 14 must hold numeric text where parsed; a non-numeric or
                        // null value throws and aborts the whole load.
                        rangeSettings.style = Integer.parseInt(rawQuery4.getString(2));
                        rangeSettings.text = rawQuery4.getString(3);
                        rangeSettings.fontName = rawQuery4.getString(4);
                        rangeSettings.shadowColor = Integer.parseInt(rawQuery4.getString(5));
                        rangeSettings.color = Integer.parseInt(rawQuery4.getString(6));
                        rangeSettings.textSize = Integer.parseInt(rawQuery4.getString(7));
                        rangeSettings.posX = Float.parseFloat(rawQuery4.getString(8));
                        rangeSettings.posY = Float.parseFloat(rawQuery4.getString(9));
                        rangeSettings.shadowRadius = Float.parseFloat(rawQuery4.getString(10));
                        rangeSettings.shadowDx = Float.parseFloat(rawQuery4.getString(11));
                        rangeSettings.shadowDy = Float.parseFloat(rawQuery4.getString(12));
                        rangeSettings.startFrame = Integer.parseInt(rawQuery4.getString(13));
                        rangeSettings.endFrame = Integer.parseInt(rawQuery4.getString(14));

                        ArrayList<Integer> arrayList4 = new ArrayList<Integer>();
                        SQLiteDatabase readableDatabase5 = getReadableDatabase();

                        Cursor rawQuery5 = readableDatabase5.rawQuery(
                                "SELECT * FROM tbarrColorAlpha WHERE numberproject=? AND position=?",
                                new String[]{string, rawQuery4.getString(1)});
                        if (rawQuery5.moveToFirst()) {
                            do {
                                // Only column 2 is kept from each row, in cursor order.
                                arrayList4.add(Integer.valueOf(Integer.parseInt(rawQuery5.getString(2))));
                            } while (rawQuery5.moveToNext());
                        }
                        rangeSettings.colors = arrayList4;
                        rawQuery5.close();
                        readableDatabase5.close();

                        ArrayList<Integer> arrayList5 = new ArrayList<Integer>();
                        SQLiteDatabase readableDatabase6 = getReadableDatabase();

                        Cursor rawQuery6 = readableDatabase6.rawQuery(
                                "SELECT * FROM tbarrColorShadowAlpha WHERE numberproject=? AND position=?",
                                new String[]{string, rawQuery4.getString(1)});
                        if (rawQuery6.moveToFirst()) {
                            do {
                                arrayList5.add(Integer.valueOf(Integer.parseInt(rawQuery6.getString(2))));
                            } while (rawQuery6.moveToNext());
                        }
                        rangeSettings.gradientColors = arrayList5;
                        rawQuery6.close();
                        readableDatabase6.close();

                        ArrayList<Integer> arrayList6 = new ArrayList<Integer>();
                        SQLiteDatabase readableDatabase7 = getReadableDatabase();

                        Cursor rawQuery7 = readableDatabase7.rawQuery(
                                "SELECT * FROM tbarrTextSize WHERE numberproject=? AND position=?",
                                new String[]{string, rawQuery4.getString(1)});
                        if (rawQuery7.moveToFirst()) {
                            do {
                                arrayList6.add(Integer.valueOf(Integer.parseInt(rawQuery7.getString(2))));
                            } while (rawQuery7.moveToNext());
                        }
                        rangeSettings.strokeColors = arrayList6;
                        rawQuery7.close();
                        readableDatabase7.close();

                        ArrayList<OffsetData> arrayList7 = new ArrayList<OffsetData>();
                        SQLiteDatabase readableDatabase8 = getReadableDatabase();
                        Cursor rawQuery8 = readableDatabase8.rawQuery(
                                "SELECT * FROM tbarrDxDy  WHERE numberproject=? AND position=?",
                                new String[]{string, rawQuery4.getString(1)});
                        if (rawQuery8.moveToFirst()) {
                            do {
                                OffsetData layer = new OffsetData();
                                // Columns 2 and 3 give one dx, dy pair per row.
                                layer.dx = Float.parseFloat(rawQuery8.getString(2));
                                layer.dy = Float.parseFloat(rawQuery8.getString(3));
                                arrayList7.add(layer);
                            } while (rawQuery8.moveToNext());
                        }
                        rangeSettings.layers = arrayList7;
                        rawQuery8.close();
                        readableDatabase8.close();

                        arrayList3.add(rangeSettings);
                    } while (rawQuery4.moveToNext());
                }

                eventItem.items = arrayList3;
                rawQuery4.close();
                readableDatabase4.close();

                arrayList.add(eventItem);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        readableDatabase2.close();
        return arrayList;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int i, int i2) {
    }

    @Override
    public void close() {
        super.close();
    }
}
