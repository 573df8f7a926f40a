/*
 * Holds a bitmap, a frame list and a selected index for a slide. The constructor sets offset to 40
 * per image beyond the first in the shared image list: four images give 120, and an empty list
 * gives -40.
 */
package app.slideshow.ui;

import android.graphics.Bitmap;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

import java.util.ArrayList;

public class SlideFrame {
    public Bitmap bitmap;
    public int offset;
    public ArrayList<Frame> frames;
    public int selectedIndex = 0;

    public SlideFrame() {
        int myfloat = (MyApplicationVideoSlideshow.imageItems.size() - 1);
        this.offset = (int) (myfloat * 40.0f);
        int mINteger = MyApplicationVideoSlideshow.selectedIndex;
    }
}
