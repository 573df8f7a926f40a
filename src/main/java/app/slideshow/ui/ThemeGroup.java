package app.slideshow.ui;

import java.util.ArrayList;

/**
 * Plain data holder for a group of themes.
 */
public class ThemeGroup {

    public String label;

    public String name;

    /**
     * The lists are not initialised here; they stay null until assigned.
     */
    public ArrayList<String> tags;

    public ArrayList<FrameRangeSettings> items;
}
