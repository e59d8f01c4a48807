package app.listeners2;

import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreen;
import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreen1;
import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreeneng;
import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreeneng1;
import com.sylevik.thirukkuralbook.activity.profile.WallpaperByCatActivity;
import com.sylevik.thirukkuralbook.activity.user.SettingsActivity;
import com.sylevik.thirukkuralbook.fragment.AudioActivity;
import com.sylevik.thirukkuralbook.utils.WallPaperDetailsActivity;

import f6.e;
import f6.k_2;
import f6.s_2;

/**
 * One listener class serves many views. target must be the type that kind expects, or the click
 * throws ClassCastException.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects the target type and the action run on click.
    public void onClick(View view) {
        // Any kind outside 1 to 10, including 0 and negatives, falls to the default branch, which
        // expects a WallPaperDetailsActivity.
        switch (kind) {
            case 1:
                e obj = (e) target;
                // When i is null the click does nothing, and q is not called.
                if (obj.i != null) {
                    Editable editable = obj.i.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    obj.q();
                    break;
                } else {
                    return;
                }
            case 2:
                ((k_2) target).u();
                break;
            case 3:
                s_2 obj2 = (s_2) target;
                if (obj2.f != null) {
                    int selection = obj2.f.getSelectionEnd();
                    // Toggles masking: a masked field becomes plain and a plain field becomes
                    // masked.
                    boolean hasPassword = obj2.f.getTransformationMethod() instanceof PasswordTransformationMethod;
                    TextView textView = obj2.f;
                    PasswordTransformationMethod method = hasPassword ? null : PasswordTransformationMethod.getInstance();
                    textView.setTransformationMethod(method);
                    // Swapping the transformation can move the cursor, so the saved end is put
                    // back. getSelectionEnd returns -1 when there is no selection, and that case
                    // is skipped.
                    if (selection >= 0) {
                        obj2.f.setSelection(selection);
                    }
                    obj2.q();
                    break;
                } else {
                    return;
                }
            case 4:
                ((IntroScreen) target).onBackPressed();
                break;
            case 5:
                ((IntroScreen1) target).onBackPressed();
                break;
            case 6:
                ((IntroScreeneng) target).onBackPressed();
                break;
            case 7:
                ((IntroScreeneng1) target).onBackPressed();
                break;
            case 8:
                ((WallpaperByCatActivity) target).startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
                break;
            case 9:
                ((SettingsActivity) target).onBackPressed();
                break;
            case 10:
                ((AudioActivity) target).finish();
                break;
            default:
                ((WallPaperDetailsActivity) target).startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
                break;
        }
    }
}
