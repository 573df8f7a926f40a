/*
 * Asks for confirmation before a label is deleted. A click opens an AlertDialog in the owning
 * LabelAdapter's activity, and only its Delete button passes the adapter and the stored index to a
 * DeleteConfirmListener. Cancel has a null listener, so it just closes the dialog.
 */
package app.slideshow.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.videomaker.photomusic.R;

public final class DeleteLabelClickListener implements View.OnClickListener {
    public final LabelAdapter owner;
    public final int labelIndex;

    @Override
    public final void onClick(final View view) {
        final LabelAdapter owner = this.owner;
        final int position = this.labelIndex;
        final AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity, R.style.dialog);
        builder.setTitle("Delete Label !");
        // The raw stored index is joined with no space, so index 0 reads "Label0".
        builder.setMessage("Are you sure to delete Label" + position + " ?");
        final DialogInterface.OnClickListener confirmListener = new DeleteConfirmListener(owner, position);
        builder.setPositiveButton("Delete", confirmListener);
        final DialogInterface.OnClickListener cancelListener = null;
        builder.setNegativeButton("Cancel", cancelListener);
        builder.show();
    }

    public DeleteLabelClickListener(final LabelAdapter owner, final int labelPosition) {
        this.owner = owner;
        labelIndex = labelPosition;
    }
}
