/*
 * Static helpers with no instances and no shared state beyond the three public static fields. Each
 * method stands alone. The factories wrap ExoPlayer and billing builders, and the checks query
 * system services and preferences. The bitmap helpers make new bitmaps or blur in place, and the
 * list helpers measure RecyclerView children through the layout manager. View helpers expect the
 * main thread, and checkGlError needs a thread with a current GL context.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLES20;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.slideshow.ui.PaintBuilder;
import app.slideshow.ui.TemplateInfo;

/**
 * The app's shared static helpers: network and permission checks, the mute preference, tool
 * panels, bitmap tint, blur and crop, and the RecyclerView position helpers of the drag list;
 * the player and billing client factories, the two video caches and the current template.
 */
public class SharedHelpers {
    /** Video caches of the music screen (exoCache) and the template editor (exoCache1). */
    public static SimpleCache musicScreenCache, templateEditorCache;
    /** The template being edited. */
    public static TemplateInfo currentTemplate;

    /**
     * The caller owns the new player and must release it when done.
     */
    public static SimpleExoPlayer createPlayer(Context context, DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector) {
        return ExoPlayerFactory.newSimpleInstance(context, renderersFactory, trackSelector);
    }

    public static BillingClient createBillingClient(Context context, PurchasesUpdatedListener listener) {
        // The client still has to connect with startConnection before any request; the listener
        // receives every purchase update.
        return BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
    }

    /** Whether a network connection is up. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, which also counts as
        // offline.
        return info != null && info.isConnected();
    }

    /**
     * True when every permission is granted; otherwise asks for all of them with request code 100
     * and returns false.
     */
    public static boolean checkPermissions(Activity activity, String... permissions) {
        // An empty list returns true without asking anything.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Requests the whole list, granted ones included; the answer arrives in the
                // activity's onRequestPermissionsResult with code 100.
                ActivityCompat.requestPermissions(activity, permissions, 100);
                return false;
            }
        }
        return true;
    }

    /** The "mute_music" preference: true means the sound is on. */
    public static boolean isSoundOn(Context context) {
        // A missing key reads as true, so sound is on until something stores false.
        return context.getSharedPreferences("Utils_SharedPreferences", Context.MODE_PRIVATE).getBoolean("mute_music", true);
    }

    /** Shows a tool panel. */
    public static void showPanel(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Shows bitmap in imageView tinted with color. */
    public static void showTinted(Bitmap bitmap, ImageView imageView, int color) {
        if (bitmap == null || imageView == null) {
            return;
        }
        Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps each pixel's alpha (scaled by color's own alpha) and replaces its colour
        // with color, so a half-transparent pixel becomes color at half opacity.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        // The source is only read; the tinted result is a new bitmap of the same size.
        new Canvas(tinted).drawBitmap(bitmap, 0.0f, 0.0f, paint);
        imageView.setImageBitmap(tinted);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Box blur with the given radius, three passes. With copy set the source stays as it is and a
     * mutable copy is blurred; otherwise the source itself is blurred (it must be mutable).
     */
    public static Bitmap blur(Bitmap source, int radius, boolean copy) {
        // An immutable source is copied even when copy is false, so callers must use the returned
        // bitmap, which may not be source.
        Bitmap bitmap = copy || !source.isMutable() ? source.copy(Bitmap.Config.ARGB_8888, true) : source;
        // A radius below 1 skips blurring, but the copy above may already have been made.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each pass blurs rows into buffer and then columns back into pixels, so pixels holds the
        // result after the loop; three box passes approximate a Gaussian blur.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One box pass over every row (horizontal) or column: a running sum per channel over a window
     * of 2r + 1 pixels, with edge pixels repeated past the ends.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        // Distance between neighbours in the array: 1 along a row, w down a column.
        int step = horizontal ? 1 : w;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            int a = 0, red = 0, gr = 0, bl = 0;
            // Primes the window for position 0: indexes below 0 clamp to the first pixel, so with
            // r 2 that pixel counts three times.
            for (int i = -r; i <= r; i++) {
                int p = in[base + Math.min(Math.max(i, 0), len - 1) * step];
                a += p >>> 24; red += (p >> 16) & 0xFF; gr += (p >> 8) & 0xFF; bl += p & 0xFF;
            }
            // Integer division truncates: a channel sum of 10 with div 3 writes 3.
            int div = 2 * r + 1;
            for (int i = 0; i < len; i++) {
                out[base + i * step] = ((a / div) << 24) | ((red / div) << 16) | ((gr / div) << 8) | (bl / div);
                // Slides the window one step: it adds the pixel entering at i + r + 1 and removes
                // the one leaving at i - r, both clamped to the line.
                int pIn = in[base + Math.min(i + r + 1, len - 1) * step];
                int pOut = in[base + Math.max(i - r, 0) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xFF) - ((pOut >> 16) & 0xFF);
                gr += ((pIn >> 8) & 0xFF) - ((pOut >> 8) & 0xFF);
                bl += (pIn & 0xFF) - (pOut & 0xFF);
            }
        }
    }

    /** A copy cut down to the smallest rectangle holding all non-transparent pixels. */
    public static Bitmap cropToContent(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Bounds start inverted so the first non-transparent pixel sets all four.
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int i = 0; i < w; i++) {
                if ((pixels[y * w + i] >>> 24) != 0) {
                    left = Math.min(left, i);
                    right = Math.max(right, i);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // No pixel has alpha above 0, so right is still -1 and a full mutable copy is returned.
        if (right < 0) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // Example: visible pixels only at (2, 3) and (5, 7) give a 4 by 5 bitmap from (2, 3).
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    public static PaintBuilder newPaintBuilder() {
        return new PaintBuilder(null);
    }

    /** Grey and white checkerboard with squares of size px, repeated. */
    public static Shader checkerboardShader(int size) {
        // Tile of 2 * size pixels, white with grey squares top-left and bottom-right; size 8 gives
        // a 16 pixel tile, and size must be positive for createBitmap.
        Bitmap bitmap = Bitmap.createBitmap(size * 2, size * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(0xFFC8C8C8);
        canvas.drawRect(0, 0, size, size, paint);
        canvas.drawRect(size, size, size * 2, size * 2, paint);
        return new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    /** Throws when the last GL call left an error. */
    public static void checkGlError(String op) {
        // glGetError returns and clears one error flag, so an error left earlier is reported under
        // this op's name.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    /** The item decoration widths around view, into out. */
    public static Rect getDecorationInsets(RecyclerView.LayoutManager layoutManager, View view, Rect out) {
        // Reads the widths the layout manager recorded for view's decorations, so view must be one
        // of its laid-out children.
        out.left = layoutManager.getLeftDecorationWidth(view);
        out.right = layoutManager.getRightDecorationWidth(view);
        out.top = layoutManager.getTopDecorationHeight(view);
        out.bottom = layoutManager.getBottomDecorationHeight(view);
        return out;
    }

    /** The view's margins, into out (zero without margin layout params). */
    public static Rect getMargins(View view, Rect out) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            out.set(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        } else {
            out.setEmpty();
        }
        return out;
    }

    /** 0 horizontal, 1 vertical, -1 for other layout managers. */
    public static int getOrientation(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids report their orientation here
        // too.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        }
        return -1;
    }

    /** Adapter position of the first visible item; -1 without a linear layout manager. */
    public static int findFirstVisiblePosition(RecyclerView recyclerView, boolean includePadding) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grids pass this check because they extend LinearLayoutManager; staggered grids give
        // NO_POSITION.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        View child = findOneVisibleChild(manager, 0, manager.getChildCount(), false, true);
        return child == null ? RecyclerView.NO_POSITION : manager.getPosition(child);
    }

    /**
     * The first child from index from towards to (exclusive) that shows inside the list. With
     * completely set it must show whole; then a partly shown one is the fallback if acceptPartly.
     */
    public static View findOneVisibleChild(LinearLayoutManager manager, int from, int to, boolean completely, boolean acceptPartly) {
        // The visible band is the list's size minus its padding along the scroll axis.
        boolean vertical = manager.getOrientation() == RecyclerView.VERTICAL;
        int start = vertical ? manager.getPaddingTop() : manager.getPaddingLeft();
        int end = vertical ? manager.getHeight() - manager.getPaddingBottom() : manager.getWidth() - manager.getPaddingRight();
        // A from greater than to scans backward, so childCount - 1 to -1 finds the last visible
        // child; equal values scan nothing and give null.
        int next = to > from ? 1 : -1;
        View partly = null;
        for (int i = from; i != to; i += next) {
            View child = manager.getChildAt(i);
            if (child == null) {
                continue;
            }
            int childStart = vertical ? manager.getDecoratedTop(child) : manager.getDecoratedLeft(child);
            int childEnd = vertical ? manager.getDecoratedBottom(child) : manager.getDecoratedRight(child);
            // Overlap is strict: a child that ends exactly at start only touches the band and
            // counts as not shown.
            if (childStart < end && childEnd > start) {
                if (!completely || (childStart >= start && childEnd <= end)) {
                    return child;
                }
                // Only the first partly shown child in scan order is kept as the fallback.
                if (acceptPartly && partly == null) {
                    partly = child;
                }
            }
        }
        return partly;
    }

    /** Whether the layout type is one of the two linear ones (0 horizontal, 1 vertical). */
    public static boolean isLinearLayoutType(int layoutType) {
        // RecyclerView.HORIZONTAL is 0 and VERTICAL is 1, matching what getOrientation returns;
        // its -1 gives false.
        return layoutType == RecyclerView.HORIZONTAL || layoutType == RecyclerView.VERTICAL;
    }
}
