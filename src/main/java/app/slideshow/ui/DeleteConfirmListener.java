/*
 * Confirms deleting one slide frame: a click removes the entry at the stored position from the
 * app's frame list, then refreshes the adapter and the preview.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final LabelAdapter owner;
    public final int position;

    public DeleteConfirmListener(LabelAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Removal comes first so that loadItems, the redraw and rebuildPreview all see the
        // shortened list.
        owner.app.slideFrames.remove(position);
        owner.loadItems();
        owner.notifyDataSetChanged();
        owner.activity.rebuildPreview();
    }
}
