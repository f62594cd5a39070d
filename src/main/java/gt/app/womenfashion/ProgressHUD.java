/*
 * Wraps ProgressDialog with a static factory. The factory applies the message, the indeterminate
 * flag, cancelability and the cancel listener, then shows the dialog and returns it so that the
 * caller can dismiss it later.
 */
package gt.app.womenfashion;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while SaveImage writes a picture.
 */
public class ProgressHUD extends ProgressDialog
{
	public ProgressHUD(Context context) {
		super(context);
	}

	public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate,
			boolean cancelable, OnCancelListener cancelListener)
	{
		ProgressHUD dialog = new ProgressHUD(context);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
