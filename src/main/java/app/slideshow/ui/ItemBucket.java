package app.slideshow.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The reference is final but the list is mutable.
 */
public class ItemBucket {
    public final List<HolderItem> items = new ArrayList<>();
}
