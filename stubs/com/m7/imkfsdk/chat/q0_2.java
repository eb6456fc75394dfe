// Stand-in for the 7moor customer-service UI library's loading dialog (com.m7.imkfsdk, not served by
// any registry): a plain progress dialog shown while the chat starts.
package com.m7.imkfsdk.chat;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

public class q0_2 extends DialogFragment {
    /** Whether the user may cancel the dialog (back key, touch outside). */
    public boolean a = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(a);
        dialog.setCanceledOnTouchOutside(a);
        return dialog;
    }
}
