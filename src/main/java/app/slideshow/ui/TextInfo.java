/*
 * Holds a path plus title, album, artist and genre strings; each setter stores its argument as
 * given, null included, with no checks.
 */
package app.slideshow.ui;

public class TextInfo {

    public String album;

    public String artist;

    public String genre;

    public String path;

    public String title;

    public void setPath(String str) {
        this.path = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setAlbum(String str) {
        this.album = str;
    }

    public void setArtist(String str) {
        this.artist = str;
    }

    public void setGenre(String str) {
        this.genre = str;
    }
}
