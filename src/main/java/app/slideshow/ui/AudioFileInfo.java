/*
 * Loads details for one audio file path: it derives a bare file name, looks through the MediaStore
 * genres for one that lists the file, then reads tags through MediaMetadataRetriever and keeps the
 * artist as title. The constructor runs loadMetadata once and swallows any exception, so fields
 * set before a throwing step keep their values and later ones stay empty.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.Iterator;

public class AudioFileInfo {
    public Activity activity = null;
    public Uri genresUri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
    public String title = "",filePath = "",fileName="";

    public AudioFileInfo(Activity activity, String str) {
        this.activity = activity;
        filePath = str;
        // Takes the text after the last slash, and cuts at the last dot only when that dot lies
        // after the slash: "/music/song.mp3" gives "song", while "/my.dir/track" keeps "track"
        // whole.
        fileName = filePath.substring(filePath.lastIndexOf('/')+1,filePath.lastIndexOf('.') > filePath.lastIndexOf('/') ? filePath.lastIndexOf('.') : filePath.length());
        try {
            loadMetadata();
        } catch (Exception ex) {
        }
    }

    public final void loadMetadata() {

        HashMap hashMap = new HashMap();

        // Builds a genre id to name map first, so each genre's member list can be queried by id
        // afterwards.
        Cursor cur = activity.getContentResolver().query(genresUri, new String[]{"_id",
                "name"}, null, null, null);
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            hashMap.put(cur.getString(0), cur.getString(1));
            cur.moveToNext();
        }
        cur.close();

        Iterator it = hashMap.keySet().iterator();

        while (it.hasNext()) {
            String genreId = (String) it.next();
            // The LIKE argument is the whole path with no added wildcards, so it is compared
            // against the full stored path; only the row count is read.
            Cursor members = activity.getContentResolver().query(Uri.parse(genresUri.toString() + "/" + genreId + "/members"), new String[]{"_data"}, "_data LIKE ?", new String[]{filePath}, null);
            int count = members.getCount();
            members.close();
            if (count != 0) {
                String genre = (String) hashMap.get(genreId);
                // Stops at the first genre that lists the file; HashMap order is unspecified, so
                // with several matches any one of them may be picked.
                break;
            }
        }
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(filePath);
        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
        String artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        String year = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR);
        String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        fileName = filePath.substring(filePath.lastIndexOf('/')+1, filePath.lastIndexOf('.') > filePath.lastIndexOf('/') ? filePath.lastIndexOf('.') : filePath.length());
        title = artist;
        // Integer.parseInt throws on a null or non-numeric tag, which ends the method here after
        // title is already set; the constructor catches it.
        Integer.parseInt(year);
        Integer.parseInt(duration);
    }
}
