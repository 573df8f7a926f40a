package app.slideshow.ui;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

import java.util.ArrayList;

/**
 * Holds text drawing settings with their defaults.
 */
public class FrameRangeSettings {
    public int style = 0;
    public String text;
    public int shadowColor = -1;
    /**
     * -16777216 is 0xFF000000, opaque black; shadowColor -1 is 0xFFFFFFFF, opaque white.
     */
    public int color = -16777216;
    public int textSize = 20;
    /**
     * The middle of the output, read when the object is created; integer division truncates
     * before the float cast.
     */
    public float posX = (float) (MyApplicationVideoSlideshow.outputWidth / 2);
    public float posY = (float) (MyApplicationVideoSlideshow.outputHeight / 2);
    public float shadowRadius = 5.0f;
    public float shadowDx = 5.0f;
    public float shadowDy = 5.0f;
    public String fontName;
    public ArrayList<Integer> colors = new ArrayList<>();
    public ArrayList<Integer> gradientColors = new ArrayList<>();
    public ArrayList<Integer> strokeColors = new ArrayList<>();
    public ArrayList<OffsetData> layers = new ArrayList<>();
    public int startFrame = 0;
    public int endFrame = 30;
    /** Set by the row's seek bars: offset -50..50 (CenteredSeekListener), level 0..100. */
    public int offset;
    public int level;
}
