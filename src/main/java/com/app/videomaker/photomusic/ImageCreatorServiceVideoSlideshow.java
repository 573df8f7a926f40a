/*
 * Renders a photo slideshow into numbered JPEG frame files in the background and records their
 * paths for a later video step. onHandleWork reads the shared state of
 * MyApplicationVideoSlideshow.instance, copies the theme and slide lists, and walks the slides in
 * pairs. Each pair gives still frames of the outgoing photo and then transition frames built by a
 * 2D, 3D or mix mask effect. Every frame passes through applyOverlays, which stacks timed
 * overlays, text, a filter, a frame image and a per-frame effect. Progress goes to a notification
 * and the progress screen, and static flags (isCancelled, useSecondaryLists,
 * startVideoAfterImages, finished) link the job to the rest of the app.
 */
package com.app.videomaker.photomusic;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import app.slideshow.ui.BitmapUtils;
import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.FrameFragment;
import app.slideshow.ui.FrameRangeSettings;
import app.slideshow.ui.ImageItem;
import app.slideshow.ui.FrameProgressRunnable;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageCreatorServiceVideoSlideshow extends JobIntentService {
    /**
     * Static, so other classes can poll it. It is set to false when a job starts and to true when
     * the job ends, both when there are no themes and after all slides are rendered or cancelled.
     */
    public static boolean finished;

    /**
     * Enqueues this job under job id 1. The video step that follows is enqueued under job id 2 at
     * the end of onHandleWork.
     */
    public static void startSlideshowJob(Context context, Intent intent) {
        enqueueWork(context, ImageCreatorServiceVideoSlideshow.class, 1,intent);
    }
    /**
     * Themes indexed by slide position. Slide c uses themes.get(c), including the last slide, so
     * this list must hold at least as many entries as slides, or the loop throws
     * IndexOutOfBoundsException.
     */
    public ArrayList<ObjectThemeForVideoVideoSlideshow> themes;
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    /**
     * Chooses both the inputs (themeList2 and selectedImageItems instead of themeList and
     * imageItems) and the output list (pathList2 instead of pathList) for this run.
     */
    public boolean useAltList = false;
    public MyApplicationVideoSlideshow videoState;
    public ArrayList<ImageItem> slides;
    /**
     * Running frame index across the whole show, not per slide. It names each file, is published
     * as frameCount, and selects which timed overlays, texts and effectList entry applyOverlays
     * draws. It is reset to 0 at the start of each job.
     */
    public int frameCounter = 0;
    public Bitmap frameOverlayBitmap;
    /**
     * Cache for the decoded filter image. It is decoded again only when videoState.filterPath
     * differs from filterPath, so a job does not decode the same file for every frame.
     */
    public Bitmap filterBitmap;
    public String filterPath;

    public ImageCreatorServiceVideoSlideshow() {
        themes = new ArrayList<ObjectThemeForVideoVideoSlideshow>();
    }

    @Override
    public void onHandleWork(Intent intent) {
        // onHandleWork runs on the JobIntentService worker thread, so the decoding and file writes
        // below stay off the UI thread.
        videoState = MyApplicationVideoSlideshow.instance;
        Context context = getApplicationContext();
        // On API 23 and up the notification is built here. On API 26 and up it uses a silent
        // low-importance channel "channel-01". Older devices use showNotification. All paths post
        // under id 1201, which updateProgress updates and the end of this method cancels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String NOTIFICATION_CHANNEL_ID = "channel-01";
                String channelName = "Channel Name";
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationBuilder = new NotificationCompat.Builder(context, "channel-01")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("Preparing Video")
                    .setSound(null)
                    .setContentText("Making in progress");
            notificationManager.notify(1201, notificationBuilder.build());
        } else {
            showNotification("Preparing Video", "Making in progress");
        }
        // The static flag is captured into the field before it is reset, so the rest of this run
        // keeps the choice made at start.
        useAltList = MyApplicationVideoSlideshow.useSecondaryLists;
        // A one-transition preview is asked for once; the next request renders the whole show.
        MyApplicationVideoSlideshow.useSecondaryLists = false;

        System.currentTimeMillis();

        // Both path lists are emptied even though only one is filled, so updateProgress starts
        // counting from zero and no stale paths from an earlier run remain.
        slides = new ArrayList<ImageItem>();
        slides.clear();
        videoState.pathList.clear();
        videoState.pathList2.clear();
        finished = false;
        MyApplicationVideoSlideshow.isCancelled = false;
        this.themes.clear();


        // The slides and themes are copied into lists owned by this job. Later additions to the
        // shared lists therefore do not change how many slides this loop visits.
        if (useAltList == false) {
            int themePos = 0;
            while (themePos < videoState.themeList.size()) { themes.add(videoState.themeList.get(themePos)); themePos++;  }
            int slidePos = 0;
            while (slidePos < videoState.imageItems.size()) { slides.add(videoState.imageItems.get(slidePos)); slidePos++; }
        } else {
            int themePos = 0;
            while (themePos < videoState.themeList2.size()) { themes.add(videoState.themeList2.get(themePos)); themePos++; }
            int slidePos = 0;
            while (slidePos < videoState.selectedImageItems.size()) { slides.add(videoState.selectedImageItems.get(slidePos)); slidePos++; }
        }

        // With no themes nothing is rendered: the Glide disk cache is cleared, finished is raised
        // and the job stops. Glide requires clearDiskCache to run off the main thread, which holds
        // here.
        if (this.themes.size() <= 0) {
            Glide.get(this).clearDiskCache();
            finished = true;
            stopSelf();
            return;
        }
        // The frame image is cropped to the video size and saved as PNG to
        // AppFileUtils.frameImageFile. Any failure is only logged. If decoding returns null, the
        // exception is caught and frameOverlayBitmap stays null, so no frame is drawn.
        if (videoState.framePath != null) {
            try {
                frameOverlayBitmap = BitmapFactory.decodeFile(videoState.framePath);
                if (frameOverlayBitmap.getWidth() != MyApplicationVideoSlideshow.outputWidth || frameOverlayBitmap.getHeight() != MyApplicationVideoSlideshow.outputHeight) {
                    frameOverlayBitmap = BitmapUtils.centerCrop(frameOverlayBitmap, MyApplicationVideoSlideshow.outputWidth, MyApplicationVideoSlideshow.outputHeight);
                }

                OutputStream frameOverlayOut = new FileOutputStream(AppFileUtils.frameImageFile);
                frameOverlayBitmap.compress(Bitmap.CompressFormat.PNG, 100, frameOverlayOut);
                frameOverlayOut.flush();
                frameOverlayOut.close();
                System.gc();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        System.currentTimeMillis();

        Bitmap previousFrameBitmap = null;
        frameCounter = 0;


            // The total frame count is kept in durationIndex for other readers and is the target
            // length for the effect list below.
            int totalVideoFrames = (int) videoState.getTotalLength();
            videoState.durationIndex = totalVideoFrames;
            // repeat the effect frames until they cover the whole video
            if (videoState.effectList.size() > 0) {
                // Only the first effectListSize entries are appended again, so the original
                // sequence repeats. For example, 30 effects and 100 frames give ratio 3: the size
                // goes 30, 60, 90, 120, and the size check then stops the loop. The list can end
                // longer than the video, and applyOverlays only reads indexes below frameCounter's
                // range. A total of 0 stops at once.
                int effectListSize = videoState.effectList.size();
                int ratio = totalVideoFrames / videoState.effectList.size();
                int i = 0;
                while (true) {
                    if (i > ratio){
                        break;
                    }
                    if (videoState.effectList.size() >= totalVideoFrames) {
                        break;
                    }
                    int d = 0;
                    while (d < effectListSize) {
                        videoState.effectList.add(videoState.effectList.get(d));
                        d++;
                    }
                    i++;
                }
            }


        for (int c = 0; c < slides.size(); c++) {
                // Each slide except the last produces durationFrames + 40 frames. Frames
                // 0..duration hold the current photo, and the remaining 39 play the
                // transition with mask steps 1..39. For example, durationFrames 60 gives 100
                // frames: 61 still and 39 transition.
                if (c < slides.size() - 1) {  // every slide but the last one blends into the next one

                    // Checked once before each transition slide. The last slide has no check here
                    // and relies on the one inside its frame loop.
                    if (MyApplicationVideoSlideshow.isCancelled) {
                        break;
                    }

                        // Despite its name, this is the slide's still-frame count. Steps above it
                        // are transition steps.
                        int transitionDuration = slides.get(c).duration;

                        // Only the first slide, or a later one whose carried-over bitmap is
                        // missing or recycled, is decoded here. Otherwise previousFrameBitmap is
                        // the incoming picture kept from the previous pass.
                        if (c == 0) {
                            Bitmap firstPhoto = BitmapUtils.decodeRotatedBitmap(slides.get(c).path);
                            previousFrameBitmap = BitmapUtils.centerCrop(firstPhoto, MyApplicationVideoSlideshow.outputWidth, MyApplicationVideoSlideshow.outputHeight);
                            previousFrameBitmap = BitmapUtils.drawOnBlurredBackground(firstPhoto, previousFrameBitmap, MyApplicationVideoSlideshow.outputWidth, MyApplicationVideoSlideshow.outputHeight);
                            // decode, crop, blur
                            System.gc();
                        } else if (previousFrameBitmap == null || previousFrameBitmap.isRecycled()) {
                            Bitmap currentPhoto = BitmapUtils.decodeRotatedBitmap(slides.get(c).path);
                            previousFrameBitmap = BitmapUtils.centerCrop(currentPhoto, MyApplicationVideoSlideshow.outputWidth, MyApplicationVideoSlideshow.outputHeight);
                            previousFrameBitmap = BitmapUtils.drawOnBlurredBackground(currentPhoto, previousFrameBitmap, MyApplicationVideoSlideshow.outputWidth, MyApplicationVideoSlideshow.outputHeight);
                        }
                        // next photo, cropped and drawn on its blurred background
                        Bitmap nextPhoto = BitmapUtils.decodeRotatedBitmap(slides.get(c + 1).path);
                        Bitmap nextFrameBitmap = BitmapUtils.centerCrop(nextPhoto, MyApplicationVideoSlideshow.outputWidth, MyApplicationVideoSlideshow.outputHeight);
                        Bitmap nextSlideBitmap = BitmapUtils.drawOnBlurredBackground(nextPhoto, nextFrameBitmap, MyApplicationVideoSlideshow.outputWidth, MyApplicationVideoSlideshow.outputHeight);
                        System.gc();

                        // The switch uses the enum ordinal: 0 is handled as a 2D mask, 1 as 3D and
                        // 2 as mix, matching the casts in each case. Any other ordinal writes no
                        // frames for this slide, but the incoming bitmap is still carried forward.
                        ObjectThemeForVideoVideoSlideshow currentTheme = this.themes.get(c);
                        Enum themeType = currentTheme.type;
                        themeType.toString();

                        switch (themeType.ordinal()) {
                            case 0:
                                File themeDir2D = AppFileUtils.getTempImageDir("THEME_2D", c);
                                // reset the grid used by the 2D masks
                                FinalMaskBitmap2DVideoSlideshow.maskGrid = new int[40][40];
                                for (int row = 0; row < FinalMaskBitmap2DVideoSlideshow.maskGrid.length; row++) {
                                    for (int col = 0; col < FinalMaskBitmap2DVideoSlideshow.maskGrid[row].length; col++) {
                                        FinalMaskBitmap2DVideoSlideshow.maskGrid[row][col] = 0;
                                    }
                                }
                                // Only the first effect in the theme's list is used for the whole
                                // transition.
                                FinalMaskBitmap2DVideoSlideshow.EFFECT2D currentEffect2D = (FinalMaskBitmap2DVideoSlideshow.EFFECT2D) currentTheme.theme2D.getTheme().get(0);
                                // Holds the picture written for each frame. It starts as the
                                // outgoing photo for the still frames and is replaced by a new
                                // composite on every transition step.
                                Bitmap blankBitmap = previousFrameBitmap;
                                int frame2D = 0;
                                while (((float) frame2D) < ((float) transitionDuration + 40)) {
                                    if (MyApplicationVideoSlideshow.isCancelled) {
                                        break;
                                    }
                                    if (frame2D > transitionDuration) {
                                        if (MyApplicationVideoSlideshow.isCancelled) {
                                            break;
                                        }
                                        // Builds a copy of the outgoing photo with the mask region
                                        // cut out by DST_OUT, then draws the incoming slide and
                                        // this cut copy on top. Where the mask is opaque the next
                                        // slide shows through. The step passed is frame2D minus
                                        // the duration; with duration 60, frame 61 gives step 1
                                        // and frame 99 gives step 39.
                                        Bitmap maskBitmap = Bitmap.createBitmap(MyApplicationVideoSlideshow.outputWidth, MyApplicationVideoSlideshow.outputHeight, Bitmap.Config.ARGB_8888);
                                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                                        PorterDuffXfermode xferMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
                                        paint.setXfermode(xferMode);
                                        Canvas maskCanvas = new Canvas(maskBitmap);
                                        maskCanvas.drawBitmap(previousFrameBitmap, 0.0f, 0.0f, null);
                                        maskCanvas.drawBitmap(currentEffect2D.getMask(MyApplicationVideoSlideshow.outputWidth, MyApplicationVideoSlideshow.outputHeight, frame2D - transitionDuration), 0.0f, 0.0f, paint);
                                        blankBitmap = Bitmap.createBitmap(MyApplicationVideoSlideshow.outputWidth, MyApplicationVideoSlideshow.outputHeight, Bitmap.Config.ARGB_8888);
                                        Canvas maskResultCanvas = new Canvas(blankBitmap);
                                        maskResultCanvas.drawBitmap(nextSlideBitmap, 0.0f, 0.0f, null);
                                        maskResultCanvas.drawBitmap(maskBitmap, 0.0f, 0.0f, new Paint());
                                    }

                                    Bitmap transitionResultBitmap = applyOverlays(blankBitmap);
                                    // %02d pads only to two digits, so frames 0 to 9 become img00
                                    // to img09 and higher numbers keep all their digits, such as
                                    // img123. Files go to a folder per theme type and slide index.
                                    File frameFile = new File(themeDir2D, String.format("img%02d.JPEG", frameCounter));
                                    boolean written = false;
                                    try {
                                        if (frameFile.exists()) {
                                            frameFile.delete();
                                        }
                                        FileOutputStream out2D = new FileOutputStream(frameFile);
                                        // written records the compress result. A false or an
                                        // exception leaves it false, and the path is then not
                                        // listed.
                                        written = transitionResultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out2D);
                                        out2D.close();
                                        // currentFilePath and frameCount are published before
                                        // updateProgress. The percentage it computes counts only
                                        // frames already listed, which does not yet include this
                                        // one.
                                        videoState.currentFilePath = frameFile.getAbsolutePath();
                                        videoState.frameCount = frameCounter;
                                        updateProgress();
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (IOException writeError) {
                                        writeError.printStackTrace();
                                    }


                                    // A cancel that arrives while a frame is being written empties
                                    // both lists, so no partial set of paths is left behind. The
                                    // loop then exits at its next check.
                                    if (MyApplicationVideoSlideshow.isCancelled) {
                                        this.videoState.pathList2.clear();
                                        this.videoState.pathList.clear();
                                    } else if (!written) {
                                        // A frame that could not be written is left out.
                                    } else if (useAltList) {
                                        this.videoState.pathList2.add(frameFile.getAbsolutePath());
                                    } else {
                                        this.videoState.pathList.add(frameFile.getAbsolutePath());
                                    }

                                    // The counter advances even when the write failed, so file
                                    // names and overlay timing stay tied to the frame's position
                                    // in the video.
                                    frameCounter++;
                                    frame2D++;
                                }
                                break;


                            case 1:
                                File themeDir3D = AppFileUtils.getTempImageDir("THEME_3D", c);
                                FinalMaskBitmap3DVideoSlideshow.EFFECT currentEffect3D = (FinalMaskBitmap3DVideoSlideshow.EFFECT) this.themes.get(c).theme3D.getTheme().get(0);
                                // The 3D effect is given both pictures before any getMask call.
                                // Each transition step then returns a full composed frame, which
                                // replaces bmpMask3D directly, unlike the 2D case that composes
                                // the mask here.
                                currentEffect3D.initBitmaps(previousFrameBitmap, nextSlideBitmap);
                                Bitmap bmpMask3D = previousFrameBitmap;
                                int frame3D = 0;
                                while (true) {
                                    if (((float) frame3D) >= ((float) transitionDuration) + 40.0f) {
                                        break;
                                    }
                                    if (MyApplicationVideoSlideshow.isCancelled) {
                                        break;
                                    }
                                    if (frame3D > transitionDuration) {
                                        if (MyApplicationVideoSlideshow.isCancelled) {
                                            break;
                                        }
                                        bmpMask3D = currentEffect3D.getMask(previousFrameBitmap, nextSlideBitmap, frame3D - transitionDuration);
                                    }
                                    Bitmap result3D = applyOverlays(bmpMask3D);
                                    File file3D = new File(themeDir3D, String.format("img%02d.JPEG", frameCounter));
                                    boolean written = false;
                                    try {
                                        if (file3D.exists()) {
                                            file3D.mkdirs();
                                        }
                                        FileOutputStream out3D = new FileOutputStream(file3D);
                                        written = result3D.compress(Bitmap.CompressFormat.JPEG, 100, out3D);
                                        out3D.close();
                                        file3D.getAbsolutePath();
                                        this.videoState.currentFilePath = file3D.getAbsolutePath();
                                        this.videoState.frameCount = this.frameCounter;
                                        updateProgress();
                                    } catch (FileNotFoundException notFound) {
                                        notFound.printStackTrace();
                                    } catch (IOException writeError) {
                                        writeError.printStackTrace();
                                    }
                                    if (MyApplicationVideoSlideshow.isCancelled) {
                                        this.videoState.pathList2.clear();
                                        this.videoState.pathList.clear();
                                    } else if (!written) {
                                        // A frame that could not be written is left out.
                                    } else if (useAltList) {
                                        this.videoState.pathList2.add(file3D.getAbsolutePath());
                                    } else {
                                        this.videoState.pathList.add(file3D.getAbsolutePath());
                                    }

                                    frameCounter++;
                                    frame3D++;
                                }
                                break;


                            case 2:
                                File themeDirMix = AppFileUtils.getTempImageDir("THEME_MIX", c);
                                FinalMaskBitmapMixVideoSlideshow.EFFECT currentEffectMix = (FinalMaskBitmapMixVideoSlideshow.EFFECT) this.themes.get(c).themeMix.getTheme().get(0);
                                // Same pattern as the 3D case: the mix effect gets both pictures
                                // first, and getMask returns the finished frame for steps 1 to 39.
                                currentEffectMix.initBitmaps(previousFrameBitmap, nextSlideBitmap);
                                Bitmap bmpMaskMix = previousFrameBitmap;
                                int frameMix = 0;
                                while (true) {
                                    if (((float) frameMix) >= ((float) transitionDuration) + 40.0f) {
                                        break;
                                    }
                                    if (MyApplicationVideoSlideshow.isCancelled) {
                                        break;
                                    }
                                    if (frameMix > transitionDuration) {
                                        if (MyApplicationVideoSlideshow.isCancelled) {
                                            break;
                                        }
                                        bmpMaskMix = currentEffectMix.getMask(previousFrameBitmap, nextSlideBitmap, frameMix - transitionDuration);
                                    }
                                    Bitmap mixMaskResultBitmap = applyOverlays(bmpMaskMix);
                                    File mixFile = new File(themeDirMix, String.format("img%02d.JPEG", frameCounter));
                                    boolean written = false;
                                    try {
                                        if (mixFile.exists()) {
                                            mixFile.mkdirs();
                                        }
                                        FileOutputStream outMix = new FileOutputStream(mixFile);
                                        written = mixMaskResultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outMix);
                                        outMix.close();
                                        this.videoState.currentFilePath = mixFile.getAbsolutePath();
                                        this.videoState.frameCount = this.frameCounter;
                                        updateProgress();
                                    } catch (FileNotFoundException notFound) {
                                        notFound.printStackTrace();
                                    } catch (IOException writeError) {
                                        writeError.printStackTrace();
                                    }
                                    if (MyApplicationVideoSlideshow.isCancelled) {
                                        this.videoState.pathList2.clear();
                                        this.videoState.pathList.clear();
                                    } else if (!written) {
                                        // A frame that could not be written is left out.
                                    } else if (useAltList) {
                                        this.videoState.pathList2.add(mixFile.getAbsolutePath());
                                    } else {
                                        this.videoState.pathList.add(mixFile.getAbsolutePath());
                                    }

                                    frameCounter++;
                                    frameMix++;
                                }
                                break;
                        }
                        // The incoming picture becomes the next slide's outgoing one, so each
                        // photo after the first is decoded only once, as the next photo.
                        previousFrameBitmap = nextSlideBitmap;
                } else {
                        // The last slide gets only its still frames and no transition. For
                        // example, three slides of duration 60 give 100 + 100 + 60 = 260 frames.
                        int slideFrameCount = slides.get(c).duration;
                        Enum themeType = this.themes.get(c).type;
                        themeType.toString();
                        File frameDir = null;
                        // The folder follows the same ordinal mapping as the transition cases, so
                        // the last slide's frames land beside frames of the same theme type.
                        switch (themeType.ordinal()) {
                            case 0:
                                frameDir = AppFileUtils.getTempImageDir("THEME_2D", c);
                                break;
                            case 1:
                                frameDir = AppFileUtils.getTempImageDir("THEME_3D", c);
                                break;
                            case 2:
                                frameDir = AppFileUtils.getTempImageDir("THEME_MIX", c);
                                break;
                        }
                        // A one-slide show reaches here with no carried-over bitmap, so its single
                        // photo is decoded and prepared here.
                        if (previousFrameBitmap == null || previousFrameBitmap.isRecycled()) {
                            Bitmap bitmapReady = BitmapUtils.decodeRotatedBitmap(slides.get(c).path);
                            Bitmap background = BitmapUtils.centerCrop(bitmapReady, MyApplicationVideoSlideshow.outputWidth, MyApplicationVideoSlideshow.outputHeight);
                            previousFrameBitmap = BitmapUtils.drawOnBlurredBackground(bitmapReady, background, MyApplicationVideoSlideshow.outputWidth, MyApplicationVideoSlideshow.outputHeight);
                            // last frame
                        }
                        System.gc();
                        int d = 0;
                        while (d < slideFrameCount) {
                            if (MyApplicationVideoSlideshow.isCancelled) {
                                break;
                            }
                            Bitmap finalBitmap = applyOverlays(previousFrameBitmap);
                            File finalFile = new File(frameDir, String.format("img%02d.JPEG", frameCounter));
                            boolean written = false;
                            try {
                                if (finalFile.exists()) {
                                    finalFile.mkdirs();
                                }
                                FileOutputStream finalOut = new FileOutputStream(finalFile);
                                written = finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, finalOut);
                                finalOut.close();
                                this.videoState.currentFilePath = finalFile.getAbsolutePath();
                                this.videoState.frameCount = frameCounter;
                                updateProgress();
                            } catch (FileNotFoundException notFound) {
                                notFound.printStackTrace();
                            } catch (IOException writeError) {
                                writeError.printStackTrace();
                            }
                            if (MyApplicationVideoSlideshow.isCancelled) {
                                this.videoState.pathList2.clear();
                                this.videoState.pathList.clear();
                            } else if (!written) {
                                // A frame that could not be written is left out.
                            } else if (useAltList) {
                                this.videoState.pathList2.add(finalFile.getAbsolutePath());
                            } else {
                                this.videoState.pathList.add(finalFile.getAbsolutePath());
                            }


                            frameCounter++;
                            d++;
                        }
                }
        }

                // Runs after the loop ends, whether all slides were rendered or cancelled. The
                // progress notification is removed, the Glide disk cache is cleared and finished
                // is raised.
                NotificationManager notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(1201);
                Glide.get(ImageCreatorServiceVideoSlideshow.this).clearDiskCache();
                finished = true;

                if (MyApplicationVideoSlideshow.startVideoAfterImages){
                    // The flag is cleared before enqueuing, so one request starts exactly one
                    // video job (id 2). That job can then read the path list this run filled.
                    MyApplicationVideoSlideshow.startVideoAfterImages = false;
                    Intent startCreatingVideoService = new Intent(ImageCreatorServiceVideoSlideshow.this, CreateVideoServiceVideoSlideshow.class);
                    enqueueWork(getApplication(), CreateVideoServiceVideoSlideshow.class, 2, startCreatingVideoService);
                }
                stopSelf();
    }

    /**
     * Returns a mutable copy so the source bitmap, which is reused for many frames, is never drawn
     * on. Layers are drawn bottom to top: timed overlays in list order, then the filter, then the frame
     * image, then the effect at index frameCounter.
     */
    public final Bitmap applyOverlays(Bitmap bitmap) {
        // Every layer is drawn on this copy, which is the returned frame. Callers pass the same
        // outgoing or incoming bitmap for many frames.
        Bitmap originalBitmap = bitmap.copy(bitmap.getConfig(), true);
        Canvas canvas = new Canvas(originalBitmap);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, paint);


        // The loop stops early once isCancelled is set, so a cancelled frame may lack some timed
        // overlays.
        int c = 0;
        while (true) {
            if (c < videoState.slideFrames.size()) {
                if (!MyApplicationVideoSlideshow.isCancelled) {
                    // Both bounds (selectedIndex, offset) are inclusive. An overlay from 10 to 20
                    // appears on 11 frames.
                    if (videoState.slideFrames.get(c).selectedIndex <= frameCounter && frameCounter <= videoState.slideFrames.get(c).offset) {
                        if (videoState.slideFrames.get(c).bitmap != null){
                            canvas.drawBitmap(videoState.slideFrames.get(c).bitmap, new Matrix(), null);
                        }
                    }
                    c++;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        // Text settings use the same inclusive range rule on startFrame and endFrame, and entries
        // with null text are skipped. They are drawn after the timed overlays and before the
        // filter.
        for (FrameRangeSettings text : MyApplicationVideoSlideshow.frameRangeSettingsList) {
            if (text.startFrame <= frameCounter && frameCounter <= text.endFrame && text.text != null) {
                FrameFragment.drawText(text, canvas, new Paint(Paint.ANTI_ALIAS_FLAG));
            }
        }

        // The filter chosen in the preview (its path in outputPath), at the alpha slider's value and
        // stretched to the frame as the preview's filter view shows it, under the frame overlay.
        if (!videoState.filterPath.equals(filterPath)) {
            // If decoding fails, filterBitmap stays null and no filter is drawn. The same path is
            // not tried again until filterPath changes.
            filterPath = videoState.filterPath;
            filterBitmap = BitmapFactory.decodeFile(filterPath);
        }
        if (filterBitmap != null) {
            Paint filterPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            filterPaint.setAlpha(videoState.alpha);
            // A null source rect uses the whole filter image, and the destination rect stretches
            // it to the canvas size whatever its own size. FILTER_BITMAP_FLAG smooths that
            // scaling.
            canvas.drawBitmap(filterBitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), filterPaint);
        }

        if (frameOverlayBitmap != null) {
            canvas.drawBitmap(frameOverlayBitmap, new Matrix(), null);
        }

        // Effects are indexed by the global frame number. Frames past the end of effectList, or
        // entries with a null preview, get no effect layer.
        if (videoState.effectList.size() > 0) {
            if (videoState.effectList.size() > frameCounter) {
                if (videoState.effectList.get(frameCounter).preview != null) {
                    canvas.drawBitmap(videoState.effectList.get(frameCounter).preview, new Matrix(), null);
                }
            }
        }
        return originalBitmap;
    }

    /**
     * Used only below API 23. The builder is created without a channel and posts under the same id
     * 1201, so updateProgress later updates this same notification.
     */
    public final void showNotification(String title, String content) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this)

                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))

                .setContentText(content)
                .setAutoCancel(true)
                /*Set notification sound*/
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setSmallIcon(R.drawable.ea_slideshow_video_photo_music_061);
        notificationBuilder.setSound(null);
        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        notificationManager.notify(1201, notificationBuilder.build());
    }





    public final void updateProgress() {

            // Percentage is listed frames times 100 over the total length. For example, 130 listed
            // of 260 gives 50. Only the list in use this run is counted. With a total length of
            // zero, the float division gives infinity or NaN, which the int cast turns into
            // Integer.MAX_VALUE or 0.
            float percentage;
            if (useAltList) { percentage = (videoState.pathList2.size() * 100.0f) / videoState.getTotalLength(); }
            else { percentage = (videoState.pathList.size() * 100.0f) / videoState.getTotalLength();}
            int percentInt = (int) percentage;
            // The bar is determinate with a maximum of 100. Each call reposts the notification
            // under id 1201.
            notificationBuilder.setProgress(100, percentInt, false);
            notificationManager.notify(1201, notificationBuilder.build());

            // The UI is updated only when both the registered progress screen and its progress view
            // are non-null.
            if (videoState.progressHost != null) {

                // The registered host must be a MainProgressCreateVideoSlideshow, or this cast
                // throws ClassCastException.
                MainProgressCreateVideoSlideshow progressActivity = (MainProgressCreateVideoSlideshow) videoState.progressHost;
                if (MainProgressCreateVideoSlideshow.imageProgressView != null) {

                    // The update goes through runOnUiThread because this method runs on the job's
                    // worker thread, and views may only be touched on the UI thread.
                    progressActivity.runOnUiThread(new FrameProgressRunnable(progressActivity, percentage));

                }
            }
        }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Raised whenever the service is destroyed. Nothing in this class lowers it again.
        MyApplicationVideoSlideshow.imageServiceDestroyed = true;
    }
}
