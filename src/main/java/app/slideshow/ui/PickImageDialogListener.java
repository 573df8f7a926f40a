/*
 * Handles a choice in the album dialog: the clicked row selects an album, its folder is shown,
 * then the sort dialog is dismissed.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

import com.app.videomaker.photomusic.PickImageForSlideshowActivityEmpty;

public final class PickImageDialogListener implements DialogInterface.OnClickListener {

    public final PickImageForSlideshowActivityEmpty activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the clicked row index and must lie within albums, or get throws
        // IndexOutOfBoundsException.
        activity.showAlbum(activity.albums.get(which).folderPath);
        activity.albumSortDialog.dismiss();
    }

    public PickImageDialogListener(PickImageForSlideshowActivityEmpty activity) {
        this.activity = activity;
    }
}
