/*
 * Callback contract through which the overlay category page asks its host to open a given picture
 * sheet; implementers decide how each sheet is shown.
 */
package app.slideshow.ui;

/**
 * One callback per icon of the overlay page (ThemeCategoryFragment); each opens one of the nine
 * picture sheets.
 */
public interface ThemeCategoryListener {
    void showChristmasSheet();
    void showPhrasesSheet();
    void showSayingsSheet();
    void showMotivationSheet();
    void showTravelSheet();
    void showLoveSheet();
    void showFoodSheet();
    void showSummerSheet();
    void showWinterSheet();
}
