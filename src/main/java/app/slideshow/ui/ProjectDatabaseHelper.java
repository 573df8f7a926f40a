/*
 * SQLite helper for a database that ships as an app asset. prepareDatabase probes the file at
 * databasePath plus the name and copies the asset there if it can't be opened, so it has to run
 * before getProjects reads anything. getProjects walks the project table and, for each project and
 * each of its labels, runs further queries against child tables to build ThemeGroup objects with
 * nested FrameRangeSettings. databasePath is static and shared by every instance.
 */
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

public class ProjectDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static and rewritten by every constructor, so the copy and the probe use the directory of
     * the most recently built helper.
     */
    public static String databasePath;
    public Context myContext;
    public String nameDatabase;

    @SuppressLint("SdCardPath")
    public ProjectDatabaseHelper(Context context, String database) {
        // Schema version 3, with empty onCreate and onUpgrade, so every table comes from the
        // copied asset file.
        super(context, database, null, 3);
        nameDatabase = database;
        myContext = context;
        // SDK_INT is an integer compared with 4.2, so API level 5 and above take this branch and
        // level 4 and below build the /data/data path.
        if (Build.VERSION.SDK_INT >= 4.2) {
            // E.g. a dataDir of /data/user/0/pkg gives /data/user/0/pkg/databases/, with the
            // trailing slash the file name is appended to.
            databasePath = new StringBuilder().append(context.getApplicationInfo().dataDir).append("/databases/").toString();
        } else {
            databasePath = new StringBuilder().append("/data/data/").append(context.getPackageName()).append("/databases/").toString();
        }
    }

    /**
     * Copies the asset whose name equals the database name into databasePath plus that name,
     * replacing any file already there, in 1024-byte chunks.
     */
    public final void copyDatabaseFromAssets() throws IOException {
        InputStream open = myContext.getAssets().open(nameDatabase);
        String outFileName = databasePath + nameDatabase;
        OutputStream fileOutputStream = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        while (true) {
            int read = open.read(buffer);
            // Both end of stream (-1) and a zero-length read end the loop; the output is flushed
            // and closed before the input.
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

    public void prepareDatabase() throws IOException {
        boolean exists = false;
        // Remains null when the read-only open fails, and that null is what marks the file as
        // absent.
        SQLiteDatabase database = null;
        try {
            String path = databasePath + nameDatabase;
            // A missing file raises SQLException, which here just means
            // not yet copied.
            database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The probe connection is closed at once; only whether the open succeeded is used.
        if (database != null) {
            database.close();
        }
        if (database != null) {
            exists = true;
        }
        if (!exists) {
            // Opening through the helper creates the databases directory and an empty file first,
            // which the asset copy then overwrites.
            SQLiteDatabase readableDatabase = getReadableDatabase();
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                e.printStackTrace();
                // An IO failure becomes an unchecked Error, and the finally block still closes the
                // helper's connection.
                throw new Error("Error copy database");
            } finally {
                readableDatabase.close();
            }
        }
    }

    /**
     * Column 0 of each tbnumberproject row is the project key used in every child query, and
     * column 1 is the label. Images come from tbimages and labels from tbproject. Each label's
     * column 1 is its position, and key plus position select rows from four per-label tables. A
     * project or label with no child rows gets an empty list rather than null.
     */
    public ArrayList<ThemeGroup> getProjects() {
        ArrayList<ThemeGroup> arrayList = new ArrayList<ThemeGroup>();
        SQLiteDatabase projectsDb = getReadableDatabase();
        Cursor rawQuery = projectsDb.rawQuery("SELECT * FROM tbnumberproject", null);
        if (rawQuery.moveToFirst()) {
            do {
                ThemeGroup projectGroup = new ThemeGroup();
                // The same key string is passed as the bound argument to every child query for
                // this project.
                String string = rawQuery.getString(0);

                projectGroup.name = string;
                projectGroup.label = rawQuery.getString(1);
                SQLiteDatabase imagesDb = getReadableDatabase();

                Cursor imageRows = imagesDb.rawQuery("SELECT * FROM tbimages WHERE numberproject=?",
                        new String[]{string});
                ArrayList<String> imagePaths = new ArrayList<String>();
                if (imageRows.moveToFirst()) {
                    do {
                        // Only column 1 of each image row is kept, stored in the group's tags list
                        // in query order.
                        imagePaths.add(imageRows.getString(1));
                    }
                    while (imageRows.moveToNext());
                }
                imageRows.close();
                imagesDb.close();
                projectGroup.tags = imagePaths;

                ArrayList<FrameRangeSettings> labelSettings = new ArrayList<FrameRangeSettings>();

                SQLiteDatabase labelsDb = getReadableDatabase();

                Cursor labelRows = labelsDb.rawQuery("SELECT * FROM tbproject WHERE numberproject=?",
                        new String[]{string});
                if (labelRows.moveToFirst()) {
                    do {
                        FrameRangeSettings rangeSettings = new FrameRangeSettings();

                        // Columns 2 to 14 are read as text and parsed, so a non-numeric value
                        // throws NumberFormatException out of getProjects.
                        rangeSettings.style = Integer.parseInt(labelRows.getString(2));
                        rangeSettings.text = labelRows.getString(3);
                        rangeSettings.fontName = labelRows.getString(4);
                        rangeSettings.shadowColor = Integer.parseInt(labelRows.getString(5));
                        rangeSettings.color = Integer.parseInt(labelRows.getString(6));
                        rangeSettings.textSize = Integer.parseInt(labelRows.getString(7));
                        rangeSettings.posX = Float.parseFloat(labelRows.getString(8));
                        rangeSettings.posY = Float.parseFloat(labelRows.getString(9));
                        rangeSettings.shadowRadius = Float.parseFloat(labelRows.getString(10));
                        rangeSettings.shadowDx = Float.parseFloat(labelRows.getString(11));
                        rangeSettings.shadowDy = Float.parseFloat(labelRows.getString(12));
                        rangeSettings.startFrame = Integer.parseInt(labelRows.getString(13));
                        rangeSettings.endFrame = Integer.parseInt(labelRows.getString(14));

                        ArrayList<Integer> colorAlphas = new ArrayList<Integer>();
                        SQLiteDatabase colorAlphasDb = getReadableDatabase();

                        // Key plus this label's position select the alpha rows, and column 2 of
                        // each becomes one integer in colors.
                        Cursor colorAlphaRows = colorAlphasDb.rawQuery(
                                "SELECT * FROM tbarrColorAlpha WHERE numberproject=? AND position=?",
                                new String[]{string, labelRows.getString(1)});
                        if (colorAlphaRows.moveToFirst()) {
                            do {
                                colorAlphas.add(Integer.valueOf(Integer.parseInt(colorAlphaRows.getString(2))));
                            } while (colorAlphaRows.moveToNext());
                        }
                        rangeSettings.colors = colorAlphas;
                        colorAlphaRows.close();
                        colorAlphasDb.close();

                        ArrayList<Integer> shadowAlphas = new ArrayList<Integer>();
                        SQLiteDatabase shadowAlphasDb = getReadableDatabase();

                        // Same key and position lookup, and column 2 of each row goes into
                        // gradientColors.
                        Cursor shadowAlphaRows = shadowAlphasDb.rawQuery(
                                "SELECT * FROM tbarrColorShadowAlpha WHERE numberproject=? AND position=?",
                                new String[]{string, labelRows.getString(1)});
                        if (shadowAlphaRows.moveToFirst()) {
                            do {
                                shadowAlphas.add(Integer.valueOf(Integer.parseInt(shadowAlphaRows.getString(2))));
                            } while (shadowAlphaRows.moveToNext());
                        }
                        rangeSettings.gradientColors = shadowAlphas;
                        shadowAlphaRows.close();
                        shadowAlphasDb.close();

                        ArrayList<Integer> textSizeValues = new ArrayList<Integer>();
                        SQLiteDatabase textSizesDb = getReadableDatabase();

                        // Column 2 of each tbarrTextSize row is parsed and stored in strokeColors.
                        Cursor textSizeRows = textSizesDb.rawQuery(
                                "SELECT * FROM tbarrTextSize WHERE numberproject=? AND position=?",
                                new String[]{string, labelRows.getString(1)});
                        if (textSizeRows.moveToFirst()) {
                            do {
                                textSizeValues.add(Integer.valueOf(Integer.parseInt(textSizeRows.getString(2))));
                            } while (textSizeRows.moveToNext());
                        }
                        rangeSettings.strokeColors = textSizeValues;
                        textSizeRows.close();
                        textSizesDb.close();

                        ArrayList<OffsetData> offsetValues = new ArrayList<OffsetData>();
                        SQLiteDatabase offsetsDb = getReadableDatabase();
                        // Each row yields one OffsetData from column 2 (dx) and column 3 (dy),
                        // kept in query order in layers.
                        Cursor offsetRows = offsetsDb.rawQuery(
                                "SELECT * FROM tbarrDxDy  WHERE numberproject=? AND position=?",
                                new String[]{string, labelRows.getString(1)});
                        if (offsetRows.moveToFirst()) {
                            do {
                                OffsetData layer = new OffsetData();
                                layer.dx = Float.parseFloat(offsetRows.getString(2));
                                layer.dy = Float.parseFloat(offsetRows.getString(3));
                                offsetValues.add(layer);
                            } while (offsetRows.moveToNext());
                        }
                        rangeSettings.layers = offsetValues;
                        offsetRows.close();
                        offsetsDb.close();

                        labelSettings.add(rangeSettings);
                    } while (labelRows.moveToNext());
                }

                projectGroup.items = labelSettings;
                labelRows.close();
                labelsDb.close();

                // A project is added only after all its labels are built, in the order the first
                // query returned them.
                arrayList.add(projectGroup);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        projectsDb.close();
        return arrayList;
    }

    /**
     * Empty because the schema comes from the copied asset rather than from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    /**
     * No migration runs, so a version change leaves the existing file as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    @Override
    public void close() {
        super.close();
    }
}
