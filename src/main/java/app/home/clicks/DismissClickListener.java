package app.home.clicks;

import android.content.DialogInterface;

import com.sylevik.thirukkuralbook.activity.home.HomeActivity;
import com.sylevik.thirukkuralbook.activity.ui.NotificationActivity;

/**
 * Actions 0 to 4 only dismiss the dialog. Any other value cancels it instead, which also triggers
 * a registered cancel listener.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public DismissClickListener(int i) {
        this.action = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                String[] permissions = HomeActivity.requiredPermissions;
                dialogInterface.dismiss();
                break;
            case 1:
                String[] permissions2 = HomeActivity.requiredPermissions;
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
                int code = NotificationActivity.DEFAULT_CODE;
                dialogInterface.cancel();
                break;
        }
    }
}
