package app.slideshow.ui;

/**
 * One callback per icon of the overlay page (ThemeCategoryFragment); each opens one of the nine
 * picture sheets.
 */
public interface RatingPlaybackControls {
    void onPlay();
    void showStrokeSheet();
    void showShadowSheet();
    void onSeekStart();
    void onSeekEnd();
    void onVolumeUp();
    void onVolumeDown();
    void onMute();
    void showHighlightSheet();
}
