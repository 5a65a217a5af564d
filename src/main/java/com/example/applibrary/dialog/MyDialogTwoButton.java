/*
 * Builds the AlertDialog once in the constructor; show() displays it, setMsg changes its text, and
 * a tap on the positive button calls the given DialogOnClick.
 */
package com.example.applibrary.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.example.applibrary.dialog.interfac.DialogOnClick;

/**
 * A confirm dialog: cancel closes it, confirm runs operate() and closes it.
 */
public class MyDialogTwoButton {
    private final AlertDialog dialog;

    public MyDialogTwoButton(Context context, String msg, final DialogOnClick dialogOnClick) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // AlertDialog buttons dismiss the dialog once their listener has run.
                        dialogOnClick.operate();
                    }
                })
                .create();
    }

    public void setMsg(String msg) {
        dialog.setMessage(msg);
    }

    public void show() {
        dialog.show();
    }
}
