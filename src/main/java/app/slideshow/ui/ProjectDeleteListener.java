/*
 * Handles the confirm button of a delete-project dialog. It removes the project's file and its
 * images in the temp folder from disk, then deletes the project's rows from seven SQLite tables by
 * numberproject. Finally it drops the entry from MyApplicationVideoSlideshow.themeGroups and
 * refreshes the owning ProjectListAdapter. position must still be the project's index in
 * themeGroups when the dialog is confirmed.
 */
package app.slideshow.ui;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

import java.io.File;

public class ProjectDeleteListener implements DialogInterface.OnClickListener
{
    public final ProjectListAdapter owner;
    public final ThemeGroup project;
    public final int position;

    public ProjectDeleteListener(ProjectListAdapter owner, ThemeGroup project, int position)
    {
        this.owner = owner;
        this.project = project;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        File file = new File(project.label);
        if (file.exists())
        {
            // The file at label is deleted only if that path contains the project's name.
            if (project.label.indexOf(project.name) != -1)
            {
                String projectName = project.label;
                file.delete();
            }
        }
        // Each tag is an image path. A missing file is skipped.
        for (int index = 0; index < project.tags.size(); index++)
        {
            File file2 = new File(project.tags.get(index));
            if (file2.exists())
            {
                // Only images inside AppFileUtils.tempDir are deleted. Paths elsewhere stay on disk.
                if (project.tags.get(index).indexOf(AppFileUtils.tempDir.getAbsolutePath()) != -1)
                {
                    String imageFile = project.tags.get(index);
                    file2.delete();
                }
                else
                {
                    String imageFile = project.tags.get(index);
                }
            }
        }
        // Database file errors from prepareDatabase are only printed, and the row deletes still
        // run afterwards.
        ProjectDatabaseHelper myDb = new ProjectDatabaseHelper(this.owner.activity, "dataProjects.sqlite");
        try
        {
            myDb.prepareDatabase();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // The same argument is bound in every delete below, so all tables are matched on the
        // project's name.
        String[] whereArgs = new String[]{String.valueOf(this.project.name)};
        myDb.getWritableDatabase().delete("tbimages", "numberproject=?", whereArgs);
        SQLiteDatabase mDatabase = myDb.getWritableDatabase();
        mDatabase.delete("tbarrColorAlpha", "numberproject=?", whereArgs);
        mDatabase.close();
        // getWritableDatabase opens a new handle after the previous close, so each table gets its
        // own open-delete-close cycle.
        mDatabase = myDb.getWritableDatabase();
        mDatabase.delete("tbarrColorShadowAlpha", "numberproject=?", whereArgs);
        mDatabase.close();
        mDatabase = myDb.getWritableDatabase();
        mDatabase.delete("tbarrTextSize", "numberproject=?", whereArgs);
        mDatabase.close();
        mDatabase = myDb.getWritableDatabase();
        mDatabase.delete("tbarrDxDy", "numberproject=?", whereArgs);
        mDatabase.close();
        mDatabase = myDb.getWritableDatabase();
        mDatabase.delete("tbnumberproject", "numberproject=?", whereArgs);
        mDatabase.close();
        mDatabase = myDb.getWritableDatabase();
        mDatabase.delete("tbproject", "numberproject=?", whereArgs);
        mDatabase.close();
        // Removed only after disk and database cleanup. notifyDataSetChanged then redraws the list
        // without the entry.
        MyApplicationVideoSlideshow.themeGroups.remove(this.position);
        this.owner.notifyDataSetChanged();
    }
}
