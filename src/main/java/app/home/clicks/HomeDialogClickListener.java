/*
 * Handles button presses in the home screen's dialogs, with the code given at construction
 * choosing what a press does. Code 0 saves the popup flag as false. On a first launch it also runs
 * a four-step tap-target guide over the toolbar views and then clears the first-launch flag. Code
 * 1 opens an email chooser for feedback, and code 2 opens the app's store listing. Every other
 * code opens the system screen where this app can be allowed to modify system settings. All work
 * goes through the HomeActivity passed in: its preference editor, its isFirstTime flag, its views
 * and its resources.
 */
package app.home.clicks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.net.Uri;

import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.activity.home.HomeActivity;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import java.util.ArrayList;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence;
import uk.co.samuelwall.materialtaptargetprompt.OptionsPromptProvider;
import uk.co.samuelwall.materialtaptargetprompt.ReadyPromptProvider;
import uk.co.samuelwall.materialtaptargetprompt.SequenceItem;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;

public final class HomeDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed per instance, so this one class serves several dialogs by giving each listener a
     * different code.
     */
    public final int action;
    public final HomeActivity activity;

    public HomeDialogClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        HomeActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // The activity's own editor is committed synchronously, so isPopupTime is stored
                // as false before the dialog closes and before any guide starts.
                SharedPreferences.Editor editor = activity.editor;
                editor.putBoolean("isPopupTime", false);
                editor.commit();
                dialog.dismiss();
                // isFirstTime is unboxed here, so the activity must have set it before any press
                // with code 0.
                Boolean bool = activity.isFirstTime;
                // When the flag is false, the press only saves the popup flag and closes the
                // dialog.
                if (bool.booleanValue()) {
                    // First launch: walk the user through the main toolbar actions
                    MaterialTapTargetSequence guide = new MaterialTapTargetSequence();
                    // Each prompt is built the same way: target a toolbar view by id, set title
                    // and description, use the orange colour for focus and background and
                    // cal_color for text, then create it. The views must already be in the
                    // activity's layout, since findViewById runs now.
                    PromptOptions menuBuilder = new MaterialTapTargetPrompt.Builder(activity);
                    menuBuilder.setTarget(activity.findViewById(R.id.menu));
                    menuBuilder.primaryText = "Menu Option";
                    menuBuilder.focalColour = activity.getResources().getColor(R.color.orange);
                    menuBuilder.backgroundColour = activity.getResources().getColor(R.color.orange);
                    menuBuilder.textColour = activity.getResources().getColor(R.color.cal_color);
                    menuBuilder.secondaryText = "To View Multiple Option Avaliable on Menu";
                    menuBuilder.animationInterpolator = new LinearOutSlowInInterpolator();
                    menuBuilder.b();
                    MaterialTapTargetPrompt menuTarget = menuBuilder.create();
                    // Each step gets the prompt states 4 and 6 as its end states. Steps are added in
                    // screen order: menu, notification, setting, language.
                    SequenceItem menuStep = new SequenceItem(new ReadyPromptProvider(menuTarget, 14));
                    menuStep.endStates.add(4);
                    menuStep.endStates.add(6);
                    // The sequence's own list is filled directly, so the order of the add calls is
                    // the order in which the prompts appear.
                    ArrayList steps = guide.items;
                    steps.add(menuStep);
                    PromptOptions notificationBuilder = new MaterialTapTargetPrompt.Builder(activity);
                    notificationBuilder.setTarget(activity.findViewById(R.id.notification));
                    notificationBuilder.textColour = activity.getResources().getColor(R.color.cal_color);
                    notificationBuilder.primaryText = "Notificaton";
                    notificationBuilder.focalColour = activity.getResources().getColor(R.color.orange);
                    notificationBuilder.backgroundColour = activity.getResources().getColor(R.color.orange);
                    notificationBuilder.secondaryText = "To View News/Notification Avaliable From Our Developer";
                    notificationBuilder.animationInterpolator = new LinearOutSlowInInterpolator();
                    notificationBuilder.b();
                    MaterialTapTargetPrompt notificationTarget = notificationBuilder.create();
                    SequenceItem notificationStep = new SequenceItem(new ReadyPromptProvider(notificationTarget, 14));
                    notificationStep.endStates.add(4);
                    notificationStep.endStates.add(6);
                    steps.add(notificationStep);
                    PromptOptions settingBuilder = new MaterialTapTargetPrompt.Builder(activity);
                    settingBuilder.setTarget(activity.findViewById(R.id.read_option));
                    settingBuilder.textColour = activity.getResources().getColor(R.color.cal_color);
                    settingBuilder.primaryText = "Setting";
                    settingBuilder.focalColour = activity.getResources().getColor(R.color.orange);
                    settingBuilder.backgroundColour = activity.getResources().getColor(R.color.orange);
                    settingBuilder.secondaryText = "To Change Font Size,Screen Brightness and Themes Available";
                    settingBuilder.animationInterpolator = new LinearOutSlowInInterpolator();
                    settingBuilder.b();
                    MaterialTapTargetPrompt settingTarget = settingBuilder.create();
                    SequenceItem settingStep = new SequenceItem(new ReadyPromptProvider(settingTarget, 14));
                    settingStep.endStates.add(4);
                    settingStep.endStates.add(6);
                    steps.add(settingStep);
                    // Unlike the other three steps, which get a created prompt through
                    // ReadyPromptProvider, the last step is handed the builder itself through
                    // OptionsPromptProvider.
                    MaterialTapTargetPrompt.Builder languageBuilder = new MaterialTapTargetPrompt.Builder(activity);
                    languageBuilder.setTarget(activity.findViewById(R.id.language_select));
                    languageBuilder.textColour = activity.getResources().getColor(R.color.cal_color);
                    languageBuilder.primaryText = "Language Selection";
                    languageBuilder.focalColour = activity.getResources().getColor(R.color.orange);
                    languageBuilder.backgroundColour = activity.getResources().getColor(R.color.orange);
                    languageBuilder.secondaryText = "Velvavel Content in both Tamil/English";
                    languageBuilder.animationInterpolator = new LinearOutSlowInInterpolator();
                    languageBuilder.b();
                    SequenceItem languageStep = new SequenceItem(new OptionsPromptProvider(languageBuilder));
                    languageStep.endStates.add(4);
                    languageStep.endStates.add(6);
                    steps.add(languageStep);
                    // The guide index is reset to 0. show(0) runs only when the list has steps; four
                    // are always added above.
                    guide.index = 0;
                    if (!steps.isEmpty()) {
                        guide.show(0);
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
                // Builds a send intent of type message/rfc822 addressed to the email string
                // resource. The subject is "Feedback of our apps " followed by the package name.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{activity.getResources().getString(R.string.email)});
                intent.putExtra("android.intent.extra.SUBJECT", "Feedback of our apps " + activity.getPackageName());
                intent.putExtra("android.intent.extra.TEXT", "body of email");
                try {
                    // When no app can take the chooser, the exception is printed and execution
                    // falls through, so the dialog is dismissed in both cases.
                    activity.startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                break;
            case 2:
                try {
                    String packageName = activity.getPackageName();
                    try {
                        // Tries the market URI first; if no app handles it, the same package id is
                        // opened as a web page on the store site instead.
                        Intent intent2 = new Intent("android.intent.action.VIEW");
                        intent2.setData(Uri.parse("market://details?id=" + packageName));
                        activity.startActivity(intent2);
                    } catch (ActivityNotFoundException notFound) {
                        Intent intent3 = new Intent("android.intent.action.VIEW");
                        intent3.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                        activity.startActivity(intent3);
                    }
                    // Reached only when one of the two launches succeeds. If the web fallback also
                    // throws, the outer catch prints it and the dialog stays open.
                    dialog.dismiss();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            default:
                try {
                    // Any code other than 0, 1 or 2 lands here and opens the write-settings screen
                    // for this package through a package: URI. The dialog is dismissed only if the
                    // launch does not throw.
                    Intent intent4 = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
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
