/*
 * Adapts a confirm callback to a dialog button: a click with any button index calls onConfirm on
 * the stored listener.
 */
package appui;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final DialogUtils.ConfirmActionListener callback;

    public DialogClickListener(DialogUtils.ConfirmActionListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.callback.onConfirm();
    }
}
