/*
 * Two static helpers that each build a Dialog in the transparent frame style, inflate a layout
 * into it, show it and return it, so the caller can dismiss it later. The delete dialog has yes
 * and no buttons: both dismiss, and only yes forwards the click to the caller. The select dialog
 * lists the given strings through DialogAdapter and forwards a tapped item to the caller after
 * dismissing.
 */
package com.garvitix.jyvet.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.DialogAdapter;

import java.util.List;

/**
 * Dialog
 */
public class CustomDialog {
    /**
     * The OK listener is called without a null check, so it must be non-null.
     */
    public static Dialog showDeleteDialog(Activity context, final View.OnClickListener okOnClickListenter) {
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_delete, null);
        TextView yes = (TextView) view.findViewById(R.id.yes);
        TextView no = (TextView) view.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissed when the caller's listener runs, and the caller
                // receives the yes view as the clicked view.
                dialog.dismiss();
                okOnClickListenter.onClick(v);
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Unlike the delete dialog, a null item listener is allowed: a tap then only closes the
     * dialog.
     */
    public static Dialog showSelectDialog(Activity context, List<String> datas, final AdapterView.OnItemClickListener onItemClickListener) {
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_layout, null);
        ListView listView = (ListView) view.findViewById(R.id.dialog_list);
        final DialogAdapter dialogAdapter = new DialogAdapter(context, datas);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller gets the original parent, view, position and id, so the position
                // indexes into the same datas list that was passed in.
                dialog.dismiss();
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(parent, view, position, id);
            }
        });
        listView.setAdapter(dialogAdapter);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }
}
