/*
 * Wraps a non-cancelable AlertDialog with a custom progress layout. The constructor builds the
 * dialog, shows it at once, and then looks up its message and progress views. dismiss and show log
 * failures as warnings instead of throwing.
 */
package com.drarerex.frame.provider.widget.dialog;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;

public class FrameProgressDialog {

	protected final String tag = getClass().getSimpleName();

	private final TextView messageView;
	private final ProgressBar progressBar;
	private final AlertDialog dialog;

	public FrameProgressDialog(AppCompatActivity appCompatActivity) {
		AlertDialogBuilder builder = new AlertDialogBuilder();
		builder.setCustomView(R.layout.e);
		builder.setCancelable(false);
		dialog = builder.create2(appCompatActivity);
		// AlertDialog installs its content when shown, so findViewById below only finds the views
		// after this call.
		dialog.show();
		messageView = dialog.findViewById(R.id.q);
		progressBar = dialog.findViewById(R.id.p);
	}

	public void dismiss() {
		try {
			dialog.dismiss();
		} catch (Exception e) {
			BreadcrumbHelper.logWarning(tag, "show: ", e);
		}
	}

	/**
	 * Changes the text inside the dialog; unlike dismiss and show, this call is not wrapped in a
	 * try block.
	 */
	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}

	public void show() {
		try {
			dialog.show();
		} catch (Exception e) {
			BreadcrumbHelper.logWarning(tag, "show: ", e);
		}
	}
}
