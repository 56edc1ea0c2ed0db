/*
 * Builds a delete-confirmation dialog from its own layout, shows it and returns it. Both buttons
 * dismiss the dialog, but only the yes view then calls the caller's listener.
 */
package com.garvitix.jyvet.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvitix.jyvet.R;

public class DeleteDialog {

	public static Dialog showDeleteDialog(Activity activity, final View.OnClickListener okOnClickListenter){
		final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
		View view = LayoutInflater.from(activity).inflate(R.layout.view_dialog_delete, null);
		TextView yesView = (TextView) view.findViewById(R.id.yes);
		TextView noView = (TextView) view.findViewById(R.id.no);

		yesView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first means the listener runs after the dialog is already closed.
				dialog.dismiss();
				okOnClickListenter.onClick(v);
			}
		});
		noView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setContentView(view);
		dialog.show();
		return dialog;
	}
}
