/*
 * Wraps a StickerTabFragment so it can be passed wherever a StickerPagerAdapter.DataSource is
 * expected.
 */
package app.slideshow.ui;

public final class DataSourceHolder implements StickerPagerAdapter.DataSource {
    public final StickerTabFragment dataSource;

    public DataSourceHolder(StickerTabFragment dataSource) {
        this.dataSource = dataSource;
    }
}
