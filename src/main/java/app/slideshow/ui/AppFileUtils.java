/*
 * Resolves every working folder of the app under storageDir/VideoMakerSlideshow once, in the
 * static initializer, and creates a few of them right away. deleteRecursively removes trees and
 * adds the sizes it removes to bytesDeleted, both when called directly and from the
 * FileDeleteThread workers that deleteTempFiles starts. The other helpers copy a bundled raw
 * resource, format durations and create numbered image folders under tempDir.
 */
package app.slideshow.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Static paths under storageDir. The static block runs on first use of this class, so storageDir
 * must already be set by then.
 */
public class AppFileUtils {

    public static File root,appDir, tempDir, cropImageDir, tempAudioDir, cropAudioDir, changeMusicDir, tempVideoDir, frameLandscapeDir, framePortraitDir, frameSquareDir, filterDir;
    /**
     * Running total of File.length values, each taken just before a delete and counted even when
     * that delete fails. It is shared by every deletion thread, which is why it is atomic.
     */
    public static final AtomicLong bytesDeleted = new AtomicLong();

    static {



        root = MyApplicationVideoSlideshow.storageDir;
        // The result is unused, but the call throws a NullPointerException when storageDir is
        // still null, which surfaces as an ExceptionInInitializerError on first use of the class.
        root.getAbsolutePath();
        appDir = new File(root, "VideoMakerSlideshow");

        tempDir = new File(appDir, ".temp1");
        cropImageDir = new File(appDir, "CropIMG");
        tempAudioDir = new File(appDir, ".temp_audio");
        cropAudioDir = new File(appDir, "CropAudio");
        changeMusicDir = new File(appDir, "ChangeVideoMusic");
        tempVideoDir = new File(tempDir, ".temp_vid");

        frameLandscapeDir = new File(appDir, ".temp_frame_landscape");
        framePortraitDir = new File(appDir, ".temp_frame_portrait");
        frameSquareDir = new File(appDir, ".temp_frame_square");

        filterDir = new File(appDir, ".temp_filter");

        // Only these four directories are created here. The other directories are not created in
        // this class.
        if (!tempDir.exists())
            tempDir.mkdirs();


        if (!tempVideoDir.exists())
            tempVideoDir.mkdirs();

        if (!frameLandscapeDir.exists())
            frameLandscapeDir.mkdirs();

        if (!framePortraitDir.exists())
            framePortraitDir.mkdirs();

    }

    /**
     * Creating an instance resets the shared byte counter.
     */
    public AppFileUtils() {
        bytesDeleted.set(0);
    }

    /**
     * Returns false for null or a missing file. Otherwise it returns whether the top-level delete
     * succeeded, and results for children are ignored.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null)
            return false;

        boolean deleted = false;
        if (file.exists()) {
            if (file.isDirectory()) {
                // Children go first because File.delete removes only an empty directory. A null
                // listing skips them.
                File[] dirFiles = file.listFiles();
                if (dirFiles != null && dirFiles.length > 0) {
                    for (File currentFile : dirFiles) {
                        deleteRecursively(currentFile);
                    }
                }

                bytesDeleted.addAndGet(file.length());
                deleted = file.delete();
            } else  {
                bytesDeleted.addAndGet(file.length());
                deleted = file.delete();
            }
        }

        return deleted;
    }


    /**
     * Copies a raw resource to tempFile in 1 KB chunks. The path is returned even if the copy
     * failed, and errors are only printed.
     */
    public static String copyTransparentTo(Context context, String tempFile) {
        try {
            InputStream is = context.getResources().openRawResource(R.raw.tranferent);
            // An existing file at tempFile is truncated and overwritten.
            FileOutputStream out = new FileOutputStream(tempFile);
            byte[] buff = new byte[1024];
            int read = 0;
            try {
                while ((read = is.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
            } finally {
                is.close();
                out.close();
            }
            new File(tempFile).exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempFile;
    }

    /**
     * Starts one thread per top-level entry. The method returns before the deletions finish, and
     * they run concurrently.
     */
    public static void deleteTempFiles() {
        // Only the entries inside tempDir are handed to threads; tempDir itself is kept.
        if (tempDir.length() > 0) {
            File[] files = tempDir.listFiles();
            for (File file : files) {
                FileDeleteThread deleteThread = new FileDeleteThread(file);
                deleteThread.start();
            }
        }
    }

    /**
     * Each thread removes one entry of tempDir and adds to bytesDeleted at the same time as the
     * others.
     */
    public static class FileDeleteThread extends Thread {
        public final File file;

        public FileDeleteThread(File file) {
            this.file = file;
        }

        @Override
        public void run() {


            deleteRecursively(file);
        }
    };

    /**
     * Formats minutes and seconds within the hour, dropping whole hours. For example, 3,725,000 ms
     * (1 h 2 min 5 s) gives "02:05".
     */
    @SuppressLint("DefaultLocale")
    public static String formatDuration(long duration) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
    }

    /**
     * Creates and returns tempDir/str/IMG_nnn, e.g. i = 7 gives "IMG_007". i of 1000 or more
     * yields four digits.
     */
    public static File getTempImageDir(String str, int i) {
        File file = new File(tempDir, str);
        if (!file.exists())
            file.mkdirs();

        file = new File(file, String.format("IMG_%03d", i));
        // mkdirs results are not checked, so the File is returned whether or not the folder now
        // exists.
        if (!file.exists())
            file.mkdirs();
        return file;
    }

    /**
     * These initializers run after the static block in textual order, so appDir is already set.
     */
    public static File frameImageFile = new File(appDir, ".frame.png"),  filterImageFile = new File(appDir, ".filter.png");

    private static File tempEffectVideoDir1 = new File(appDir, ".temp_effects1");
    private static File tempEffectVideoDir2 = new File(appDir, ".temp_effects2");
    private static File tempEffectVideoDir3 = new File(appDir, ".temp_effects3");
}
