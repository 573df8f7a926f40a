/*
 * Built per row with the adapter, the row's index and its ThemeGroup. A tap shows a system alert
 * dialog themed from the adapter's activity; yes hands all three to ProjectDeleteListener, while
 * no goes to NoOpDialogClickListener.
 */
package app.slideshow.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks for confirmation before deleting a project entry. The dialog is themed from the adapter's
 * activity.
 */
public class ProjectDeleteClickListener implements View.OnClickListener {
    public final ProjectListAdapter owner;
    /**
     * Row index captured when the listener was created; it is not refreshed if the list changes
     * before the tap.
     */
    public final int index;
    public final ThemeGroup entry;

    public ProjectDeleteClickListener(ProjectListAdapter projectListAdapter, int index, ThemeGroup themeGroup) {
        this.owner = projectListAdapter;
        this.index = index;
        this.entry = themeGroup;
    }

    @Override
    public void onClick(View view) {
        // Only the yes handler gets the entry and its index. The no handler gets just the adapter.
        new AlertDialog.Builder(owner.activity, android.R.style.Theme_Material_Dialog_Alert).setTitle("Delete entry")
                .setMessage("Are you sure you want to delete this entry?")
                .setPositiveButton(android.R.string.yes, new ProjectDeleteListener(owner, entry, index))
                .setNegativeButton(android.R.string.no, new NoOpDialogClickListener(owner))
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }
}
