package app.slideshow.ui;

import java.util.ArrayList;

/**
 * Plain data holder for a group of themes.
 */
public class ThemeGroup {

    public String page_LikeHomePage;

    public String name;

    /**
     * The lists are not initialised here; they stay null until assigned.
     */
    public ArrayList<String> videoTemplatePackageId;

    public ArrayList<FrameRangeSettings> photoFormat;
}
