/*
 * Application subclass that holds state shared across the app's screens: static lists, flags,
 * sizes and folders, plus instance fields that other classes reach through the static instance.
 * onCreate runs before any activity, and it sets instance, the storage root, the temp folder for
 * selected photos and the app data folder. It also has helpers that check whether a service class
 * is running, fill the theme list, and add up the slideshow's length from the image durations.
 */
package com.app.videomaker.photomusic;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import app.slideshow.ui.EmptyCallback;
import app.slideshow.ui.FrameRangeSettings;
import app.slideshow.ui.ImageItem;
import app.slideshow.ui.ProgressHost;
import app.slideshow.ui.SlideFrame;
import app.slideshow.ui.ThemeGroup;
import app.slideshow.ui.VideoItem;

import java.io.File;
import java.util.ArrayList;

public class MyApplicationVideoSlideshow extends Application {
    public static VideoItem selectedVideoItem;
    public static ProgressHost progressHost;
    public static EmptyCallback callback;
    /**
     * Assigned in onCreate; other code, such as MainSplashEmpty, reads it to reach the instance
     * fields.
     */
    public static MyApplicationVideoSlideshow instance;
    public static float zoomLevel = 1.0F;
    public static ArrayList<ImageItem> imageItems = new ArrayList<>();
    public static ArrayList<FrameRangeSettings> frameRangeSettingsList = new ArrayList<>();
    public static ArrayList<ThemeGroup> themeGroups = new ArrayList<>();
    public static ArrayList<VideoDataGalleryvideo> galleryVideoList = new ArrayList<>();
    public static int selectedIndex = -1;
    /**
     * The default output size is 720 × 720.
     */
    public static int outputWidth = 720;
    public static int outputHeight = 720;
    public static File appDataDir = null;
    public static ArrayList<VideoItem> videoItems = new ArrayList<>();
    public static boolean pendingFlag;
    public static boolean activeFlag;
    public static boolean enabledFlag = true;
    public static boolean changedFlag;
    public static boolean readyFlag;
    public static String primaryText;
    public static String secondaryText;
    /** Root of the app's folders; AppFileUtils reads it when it loads, so onCreate sets it first. */
    public static File storageDir;
    // Copies of the photos picked for a slideshow; kept apart from the temp folder that the preview empties.
    public static File tempDirectory;
    public static int frameRate = 40;
    /** Seek-bar progress to ObjectEffectApiData.progressValue (ProgressSeekListener). */
    public static float progressScale = 1.0F;
    public static boolean isCancelled, previewReset, isImagesReady, isVideoReady, isCreating, creationFinished;
    public static boolean applyEffectsPending, useSecondaryLists, startVideoAfterImages, imageServiceDestroyed;
    public static boolean restartFrames, framesDone, stopRequested, isPreviewClosed, isEffectLoading;
    public static boolean toolbarBackPressed, isFromProject, isFromGallery, isFromCamera;
    public String selectedValue;
    public String currentFilePath;
    public boolean previewFlag;
    public int progress;
    public String frameName = "";
    public String filterPath = "";
    public String filterName = "";
    public String effectName = "";
    public String framePath = "";
    public String blankFramePath = "";
    public String blankFilterPath = "";
    public int frameCount = 0;
    public float slideSeconds = 1.0F;
    public int alpha = 255;
    public ArrayList<SlideFrame> slideFrames = new ArrayList<>();
    public int durationIndex = 0;
    public ArrayList<ObjectEffectApiData> effectList = new ArrayList<>();
    public ArrayList<ImageItem> selectedImageItems = new ArrayList<>();
    public ObjectImageForVideoVideoSlideshow currentImage;
    public ArrayList<String> pathList = new ArrayList<>();
    public ArrayList<String> pathList2 = new ArrayList<>();
    /**
     * MainSplashEmpty builds the starting theme from this value.
     */
    public THEMES2DVideoSlideshow defaultTheme2D = THEMES2DVideoSlideshow.SKEW_RIGHT_MEARGE;
    public ArrayList<ObjectThemeForVideoVideoSlideshow> themeList = new ArrayList<>();
    public ArrayList<ObjectThemeForVideoVideoSlideshow> themeList2 = new ArrayList<>();
    /**
     * themeName starts as "NO_THEME"; MainSplashEmpty replaces it with the default 2D theme's
     * name.
     */
    public String themeName = "NO_THEME";
    public String themeNameSingle = "NO_THEME_SINGLE";

    /**
     * Matches the fully qualified class name against each entry that ActivityManager reports as
     * running, and returns true on the first match; "activity" is the ACTIVITY_SERVICE key.
     */
    public static boolean isServiceRunning(Context context, Class<?> cls) {
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) context.getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears themeList and adds the given object 300 times, so every slot is the same reference
     * and a change to one entry's fields shows in all of them.
     */
    public void fillThemes(ObjectThemeForVideoVideoSlideshow theme) {
        this.themeList.clear();
        ArrayList<String> arrayList = ConstantValuesHelper.themeNames;
        for (int i = 0; i < 300; i++) {
            this.themeList.add(theme);
        }
    }

    /**
     * Adds up every item's duration plus 40 for each gap between neighbouring items: for durations
     * 2000, 2000 and 2000, the loop gives (40+2000) + 2000 + (40+2000) = 6080. With zero or one
     * item the loop does not run, so the result is 0.
     */
    public float getTotalLength() {
        float total = 0.0F;
        for (int i = 0; i < imageItems.size() - 1; i++) {
            int itemLength = imageItems.get(i).duration;
            // On the last pass the final item's duration is added, because the loop stops one item
            // short of the end.
            if (i == imageItems.size() - 2) {
                total += (float) imageItems.get(i + 1).duration;
            }
            total = total + 40.0F + ((float) itemLength);
        }
        return total;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code that runs later in the process can read instance.
        instance = this;
        storageDir = getExternalFilesDir(null);
        tempDirectory = new File(storageDir, "VideoMakerSlideshow/.temp_selected");
        // getDataDir exists from API 24; older versions fall back to getFilesDir, which lies
        // inside the app data folder.
        if (Build.VERSION.SDK_INT >= 24) {
            appDataDir = getDataDir();
        } else {
            appDataDir = getFilesDir();
        }
    }
}
