/*
 * Keeps one static list of TextInfo entries shared process-wide.
 */
package app.slideshow.ui;

import java.util.ArrayList;

import app.util.AppUtils;

public class TrackRegistry {

    public static ArrayList<TextInfo> tracks = new ArrayList<>();

    public static void fill(ArrayList<TextInfo> track) {
        // Cleared first, so the list ends up holding only what the loop copies in.
        tracks.clear();
        // refill tracks from the given list
        for (int i = 0; i < track.size(); i = AppUtils.copyItemAndSum(track, i, tracks, i, 1)) {
        }
    }
}
