/*
 * Static helpers that bundle small repeated steps. They fill maps, lists and ContentValues, join
 * text by concatenation or StringBuilder, create Paints, set up dialog windows, inflate layouts
 * and draw bitmaps. Each helper makes exactly the calls written, in the order of its parameters.
 * Several perform a side effect and then return an unrelated value, so callers get both results
 * from one call.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class AppUtils {
    /**
     * Entries go in from key1 to key4, and a repeated key keeps the later value. The ints are
     * stored boxed as Integer.
     */
    public static void putIntEntries(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }
    public static void appendToBuilder(String text, String suffix) {
        new StringBuilder(text).append(suffix);
    }
    /**
     * Appends in argument order, so (3, "x", 4, "y") adds "3x4y".
     */
    public static void appendAll(StringBuilder builder, int first, String second, int third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }
    public static void addAllStrings(ArrayList list, String first, String second, String third, String fourth) {
        list.add(first); list.add(second); list.add(third); list.add(fourth);
    }
    /**
     * Copies source[index] to the end of target and returns first + second. The sum does not
     * depend on the lists and wraps on int overflow.
     */
    public static int copyItemAndSum(ArrayList source, int index, ArrayList target, int first, int second) {
        target.add(source.get(index)); return first + second;
    }
    public static Paint createPaint(int color, boolean antiAlias) {
        Paint paint = new Paint(); paint.setColor(color); paint.setAntiAlias(antiAlias); return paint;
    }
    /**
     * Returns the view with that id in the dialog's content, or null when there is none.
     */
    public static View setupDialogView(int color, Window window, Dialog dialog, boolean cancelable, int viewId) {
        window.setBackgroundDrawable(new ColorDrawable(color)); dialog.setCancelable(cancelable); return dialog.findViewById(viewId);
    }
    /**
     * The inflater's context comes from contextSource, which need not be the same view as root.
     */
    public static View inflateLayout(ViewGroup contextSource, int layoutId, ViewGroup root, boolean attachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(contextSource.getContext()); return inflater.inflate(layoutId, root, attachToRoot);
    }
    /**
     * Computes base + scale * (value - offset); for example, value 5, offset 2, scale 3 and base 1
     * give 1 + 3 * 3 = 10.
     */
    public static float lerpScaled(float value, float offset, float scale, float base) {
        return base + scale * (value - offset);
    }
    /**
     * The put happens first, so an index outside the list throws only after values has already
     * changed.
     */
    public static Object putFloatAndGet(float value, ContentValues values, String key, ArrayList list, int index) {
        values.put(key, value); return list.get(index);
    }
    public static Object putIntAndGet(int value, ContentValues values, String key, ArrayList list, int index) {
        values.put(key, value); return list.get(index);
    }
    /**
     * Plain string concatenation, so a null argument appears as "null".
     */
    public static String concatInt(String text, int value) { return text + value; }
    public static String concatIntString(String text, int value, String suffix) { return text + value + suffix; }
    public static String concatLong(String text, long value) { return text + value; }
    public static String concatLongString(String text, long value, String suffix) { return text + value + suffix; }
    public static String concatUri(String text, Uri uri) { return text + uri; }
    /**
     * The fragment appears through its toString.
     */
    public static String concatFragment(String text, Fragment fragment, String suffix) { return text + fragment + suffix; }
    public static String concatFile(String text, File file) { return text + file; }
    public static String concatFileString(String text, File file, String suffix) { return text + file + suffix; }
    public static String concat(String first, String second) { return first + second; }
    public static String concatThree(String first, String second, String third) { return first + second + third; }
    /**
     * Appends to the caller's builder, which keeps the added text after the call returns.
     */
    public static String appendFloatAndBuild(StringBuilder builder, float value, String suffix) {
        builder.append(value); builder.append(suffix); return builder.toString();
    }
    public static String appendIntAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value); builder.append(suffix); return builder.toString();
    }
    public static String appendTwoAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first); builder.append(second); return builder.toString();
    }
    /**
     * Adds the parser's position description, then the suffix.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription()); builder.append(suffix); return builder.toString();
    }
    /**
     * Adds the built text to list and returns a fresh empty builder; the builder passed in still
     * holds the text.
     */
    public static StringBuilder appendResourceAndReset(Activity activity, int resId, StringBuilder builder, String suffix, ArrayList list) {
        builder.append(activity.getString(resId)); builder.append(suffix); list.add(builder.toString()); return new StringBuilder();
    }
    public static StringBuilder newBuilderWith(String text) { return new StringBuilder().append(text); }
    public static StringBuilder newBuilderWithIntAnd(String text, int value, String suffix) {
        return new StringBuilder().append(text).append(value).append(suffix);
    }
    /**
     * The arithmetic wraps on overflow. For example, "a" has hash code 97, so offset 3 and factor
     * 2 give (97 + 3) * 2 = 200.
     */
    public static int hashCodeMix(String text, int offset, int factor) { return (text.hashCode() + offset) * factor; }
    public static StringBuilder newBuilderWithTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
    /**
     * A new Paint is made on every call from the given flags, such as Paint.FILTER_BITMAP_FLAG.
     */
    public static void drawBitmapWithAlpha(int flags, Canvas canvas, Bitmap bitmap, Matrix matrix) {
        canvas.drawBitmap(bitmap, matrix, new Paint(flags));
    }
}
