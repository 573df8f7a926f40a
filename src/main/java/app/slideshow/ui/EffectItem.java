/*
 * Plain mutable data with no logic. Even id and downloads are kept as text; only the favourite
 * flag is a boolean.
 */
package app.slideshow.ui;

/**
 * One template video of the library: server id, title, thumbnail, stream and zip links, download
 * count, category and whether it is a favourite.
 */
public class EffectItem {
    public String id;
    public String title;
    public String videoThumb;
    public String videoLink;
    public String videoZip;
    public String downloads;
    public String category;
    public String fileName;
    public boolean isFavorite;
}
