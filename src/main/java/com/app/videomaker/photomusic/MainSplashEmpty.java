/*
 * Startup screen that prepares shared state and then hands control to
 * PermissionActivityCheckPermission without waiting for user input. onCreate writes a blank frame
 * image and a blank filter image, makes them the current frame and filter, and fills the
 * application's theme list with the default 2D theme. It opens the ExoPlayer media cache once per
 * process through static fields, clearing the cache folder if it has grown past a limit. It also
 * stores the screen size, minus the status bar, in ScreenSize, and starts the ad-preference and
 * config tasks only when a network is available.
 */
package com.app.videomaker.photomusic;

import app.util.SharedHelpers;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.slideshow.ui.AdPrefs;
import app.slideshow.ui.AdPrefsLoadTask;
import app.slideshow.ui.ApiDataParser;
import app.slideshow.ui.ConfigFetchTask;
import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.ScreenSize;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;

import java.io.File;

public class MainSplashEmpty extends AppCompatActivity {
    /**
     * Held in static fields so the evictor, database provider and cache are made once per process
     * and reused by later launches of this activity.
     */
    public static LeastRecentlyUsedCacheEvictor cacheEvictor= null;
    public static SimpleCache cache;
    /**
     * The byte limit for the LRU evictor: 94371840 = 90 × 1024 × 1024, or 90 MiB.
     */
    public static Long cacheSizeBytes = 94371840L;
    public static ExoDatabaseProvider databaseProvider = null;
    public int heightPixel = 480;
    public int widthPixel = 720;
    public MyApplicationVideoSlideshow slideshowApplication;
    /**
     * Deletes a file, or a folder and everything under it, depth first, and returns true only if
     * everything was removed; null or a path that does not exist gives false. For example, a
     * folder holding one file and an empty subfolder deletes the file, then the subfolder, then
     * itself.
     */
    public boolean deleteDir(File file) {
        boolean allDeleted;
        if (file == null || !file.isDirectory()) {
            if (file == null || !file.isFile()) {
                return false;
            }
            return file.delete();
        }
        String[] list = file.list();
        int i = 0;
        // Stops at the first child that cannot be deleted; later children and the folder itself
        // are then left in place and false is returned.
        while (true) {
            if (i >= list.length) {
                allDeleted = true;
                break;
            } else if (!deleteDir(new File(file, list[i]))) {
                allDeleted = false;
                break;
            } else {
                i++;
            }
        }
        if (allDeleted) {
            return file.delete();
        }
        return false;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_009);
        this.slideshowApplication = MyApplicationVideoSlideshow.instance;
        slideshowApplication.blankFramePath = AppFileUtils.frameImageFile.getAbsolutePath();
        AppFileUtils.copyTransparentTo(this, slideshowApplication.blankFramePath);
        slideshowApplication.blankFilterPath = AppFileUtils.filterImageFile.getAbsolutePath();
        AppFileUtils.copyTransparentTo(this, slideshowApplication.blankFilterPath);

        // The current frame and filter start as the blank images just written.
        slideshowApplication.framePath = slideshowApplication.blankFramePath;
        slideshowApplication.filterPath = slideshowApplication.blankFilterPath;
        ObjectThemeForVideoVideoSlideshow theme = new ObjectThemeForVideoVideoSlideshow();
        theme.type = ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_2D;
        theme.theme2D = slideshowApplication.defaultTheme2D;
        slideshowApplication.themeName = theme.theme2D.getTheme().toString();
        // fillThemes puts this one theme object into every slot of themeList.
        slideshowApplication.fillThemes(theme);
        if (cacheEvictor== null) {
            cacheEvictor= new LeastRecentlyUsedCacheEvictor(cacheSizeBytes);
        }
        if (databaseProvider== null) {
            databaseProvider= new ExoDatabaseProvider(this);
        }
        // Only one SimpleCache instance may use a folder at a time, which is why the instance is
        // kept in a static field and built only when none exists.
        if (cache== null) {
            cache= new SimpleCache(getCacheDir(), cacheEvictor, databaseProvider, null, false, false);
            // If the space already used by the cache reaches this threshold, the whole cache
            // folder is deleted and garbage collection is requested.
            if (cache.getCacheSpace() >= 400207768L) {
                try {
                    deleteDir(getCacheDir());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.runFinalization();
                Runtime.getRuntime().gc();
                System.gc();
            }
            Log.i("TAG", "onCreate: " + cache.getCacheSpace());
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.widthPixel = displayMetrics.widthPixels;
        this.heightPixel = displayMetrics.heightPixels;
        ScreenSize.screenWidth = this.widthPixel;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The status bar height is taken off the display height; for example, 1920 px with a 63 px
        // status bar gives 1857. If the dimension resource is not found, the id is 0 and the full
        // height is used.
        ScreenSize.screenHeight = this.heightPixel - (resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0);
        Context applicationContext = getApplication();
        // The cancel call is wrapped so that a failure here does not stop startup.
        try {
            ((NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1201);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Both tasks run in the background; this activity finishes below without waiting for them.
        if (SharedHelpers.isOnline(this)) {
            AdPrefs adPrefs = new AdPrefs(this);
            new AdPrefsLoadTask(adPrefs).execute(new Void[0]);
            ApiDataParser parser = new ApiDataParser(this);
            new ConfigFetchTask(parser).execute(new Void[0]);
        }
        startActivity(new Intent(this, PermissionActivityCheckPermission.class));
        // Finishing removes the splash from the back stack, so Back from later screens does not
        // return here.
        finish();
    }
}
