/*
 * Dialog button listener that closes the dialog it is attached to, with the int given at
 * construction choosing between dismiss and cancel.
 */
package app.home.clicks;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Codes 0 through 4 all dismiss the dialog, while any other value, such as -1 or 5, cancels it
     * instead.
     */
    public final int action;

    public DismissClickListener(int action) {
        this.action = action;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                dialogInterface.dismiss();
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            case 2:
                dialogInterface.dismiss();
                break;
            case 3:
                dialogInterface.dismiss();
                break;
            case 4:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.cancel();
                break;
        }
    }
}
