package app.home.clicks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.net.Uri;

import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.activity.home.HomeActivity;

import df.i_2;

import java.util.ArrayList;

import p7.k_2;

/**
 * Handles the home dialog buttons. action picks the behaviour: 0 clears the popup flag and may
 * start the first-run guide, 1 opens a feedback email, 2 opens the store page, and any other value
 * opens the write-settings screen.
 */
public final class HomeDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final HomeActivity activity;

    public HomeDialogClickListener(HomeActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        HomeActivity activity = this.activity;
        switch (this.action) {
            case 0:
                String[] permissions = HomeActivity.requiredPermissions;
                SharedPreferences.Editor editor = activity.editor;
                // The popup flag is cleared with commit(), so it is written synchronously before
                // the dialog goes away.
                editor.putBoolean("isPopupTime", false);
                SharedPreferences.Editor editor2 = activity.editor;
                editor2.commit();
                dialog.dismiss();
                Boolean bool = activity.isFirstTime;
                // Unboxing throws a NullPointerException if isFirstTime was never set.
                if (bool.booleanValue()) {
                    // First launch: walk the user through the main toolbar actions
                    i_2 guide = new i_2();
                    ef.c_2 menuBuilder = new df.d_2.g_2(activity);
                    menuBuilder.c(activity.findViewById(R.id.menu));
                    menuBuilder.d = "Menu Option";
                    menuBuilder.f = activity.getResources().getColor(R.color.orange);
                    menuBuilder.g = activity.getResources().getColor(R.color.orange);
                    menuBuilder.h = activity.getResources().getColor(R.color.cal_color);
                    menuBuilder.e_3 = "To View Multiple Option Avaliable on Menu";
                    menuBuilder.p = new a1.c_2();
                    menuBuilder.b();
                    df.d_2 menuTarget = menuBuilder.a();
                    // Each step gets the values 4 and 6 added to its b list. Steps are added in
                    // screen order: menu, notification, setting, language.
                    hf.a_2 menuStep = new hf.b_2(new k_2(menuTarget, 14));
                    menuStep.b.add(4);
                    menuStep.b.add(6);
                    ArrayList steps = guide.a;
                    steps.add(menuStep);
                    ef.c_2 notificationBuilder = new df.d_2.g_2(activity);
                    notificationBuilder.c(activity.findViewById(R.id.notification));
                    notificationBuilder.h = activity.getResources().getColor(R.color.cal_color);
                    notificationBuilder.d = "Notificaton";
                    notificationBuilder.f = activity.getResources().getColor(R.color.orange);
                    notificationBuilder.g = activity.getResources().getColor(R.color.orange);
                    notificationBuilder.e_3 = "To View News/Notification Avaliable From Our Developer";
                    notificationBuilder.p = new a1.c_2();
                    notificationBuilder.b();
                    df.d_2 notificationTarget = notificationBuilder.a();
                    hf.a_2 notificationStep = new hf.b_2(new k_2(notificationTarget, 14));
                    notificationStep.b.add(4);
                    notificationStep.b.add(6);
                    steps.add(notificationStep);
                    ef.c_2 settingBuilder = new df.d_2.g_2(activity);
                    settingBuilder.c(activity.findViewById(R.id.read_option));
                    settingBuilder.h = activity.getResources().getColor(R.color.cal_color);
                    settingBuilder.d = "Setting";
                    settingBuilder.f = activity.getResources().getColor(R.color.orange);
                    settingBuilder.g = activity.getResources().getColor(R.color.orange);
                    settingBuilder.e_3 = "To Change Font Size,Screen Brightness and Themes Available";
                    settingBuilder.p = new a1.c_2();
                    settingBuilder.b();
                    df.d_2 settingTarget = settingBuilder.a();
                    hf.a_2 settingStep = new hf.b_2(new k_2(settingTarget, 14));
                    settingStep.b.add(4);
                    settingStep.b.add(6);
                    steps.add(settingStep);
                    df.d_2.g_2 languageBuilder = new df.d_2.g_2(activity);
                    languageBuilder.c(activity.findViewById(R.id.language_select));
                    languageBuilder.h = activity.getResources().getColor(R.color.cal_color);
                    languageBuilder.d = "Language Selection";
                    languageBuilder.f = activity.getResources().getColor(R.color.orange);
                    languageBuilder.g = activity.getResources().getColor(R.color.orange);
                    languageBuilder.e_3 = "Velvavel Content in both Tamil/English";
                    languageBuilder.p = new a1.c_2();
                    languageBuilder.b();
                    hf.a_2 languageStep = new hf.a_2(new hf.c_2(languageBuilder));
                    languageStep.b.add(4);
                    languageStep.b.add(6);
                    steps.add(languageStep);
                    // The guide index is reset to 0. a(0) runs only when the list has steps; four
                    // are always added above.
                    guide.b = 0;
                    if (!steps.isEmpty()) {
                        guide.a(0);
                    }
                    // Cleared after the guide starts, in the default preferences it is read from.
                    // apply() writes in the background, unlike the commit() used for the popup flag.
                    SharedPreferences.Editor editor3 = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                    editor3.putBoolean("isFirstTime", false);
                    editor3.apply();
                    break;
                }
                break;
            case 1:
                String[] permissions2 = HomeActivity.requiredPermissions;
                Intent intent = new Intent("android.intent.action.SEND");
                // The message/rfc822 type narrows the chooser to apps that handle email. The
                // subject carries the package name, so feedback can be told apart per app.
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{activity.getResources().getString(R.string.email)});
                intent.putExtra("android.intent.extra.SUBJECT", "Feedback of our apps " + activity.getPackageName());
                intent.putExtra("android.intent.extra.TEXT", "body of email");
                // If no app can send, the error is only logged. The dialog is dismissed in either
                // case.
                try {
                    activity.startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                break;
            case 2:
                String[] permissions3 = HomeActivity.requiredPermissions;
                try {
                    String packageName = activity.getPackageName();
                    try {
                        // The market: URI is tried first. If nothing handles it, the http store
                        // URL for the same package is used.
                        Intent intent2 = new Intent("android.intent.action.VIEW");
                        intent2.setData(Uri.parse("market://details?id=" + packageName));
                        activity.startActivity(intent2);
                    } catch (ActivityNotFoundException notFound) {
                        Intent intent3 = new Intent("android.intent.action.VIEW");
                        intent3.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                        activity.startActivity(intent3);
                    }
                    // This is skipped when both store intents fail, so the dialog stays open and
                    // the outer catch logs the error.
                    dialog.dismiss();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            default:
                try {
                    Intent intent4 = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    // The package: URI points the write-settings screen at this app. The dialog
                    // closes only if the launch succeeds.
                    intent4.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent4);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
