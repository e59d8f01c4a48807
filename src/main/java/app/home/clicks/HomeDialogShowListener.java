/*
 * Once the dialog is shown, routes its negative button to a HomeClickListener with code 14 from
 * the activity.
 */
package app.home.clicks;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sylevik.thirukkuralbook.activity.home.HomeActivity;

public final class HomeDialogShowListener implements DialogInterface.OnShowListener {
    /**
     * Kept so onShow can reach the button; getButton is called there because AlertDialog creates
     * its buttons only when it is shown.
     */
    public final AlertDialog dialog;
    public final HomeActivity activity;

    public HomeDialogShowListener(AlertDialog alertDialog, HomeActivity homeActivity) {
        this.dialog = alertDialog;
        this.activity = homeActivity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // Replacing the negative button's listener stops the automatic dismiss on that press.
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new HomeClickListener(this.activity, 14));
    }
}
