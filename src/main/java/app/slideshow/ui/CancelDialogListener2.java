/*
 * A dialog button listener that cancels its dialog; the ThemeAdapter passed in is not kept.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

public class CancelDialogListener2 implements DialogInterface.OnClickListener
{

	public CancelDialogListener2(ThemeAdapter fragment)
	{
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
