package app.home.clicks;

import android.app.Dialog;

import com.sylevik.thirukkuralbook.activity.home.HomeActivity;

import clicks.ThemeModeClickListener;

/**
 * The language dialog's buttons: 2 Tamil, 3 English (see ThemeModeClickListener).
 */
public final class DialogClickListener extends ThemeModeClickListener {
    public DialogClickListener(HomeActivity home, Dialog dialog, int id) {
        super(home, dialog, id);
    }
}
