/*
 * Launches an Intent the caller built and hands back the result code together with the returned
 * data, which may be null. getSynchronousResult is not overridden, so every request launches.
 */
package app.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public final class StartActivityForResult extends ActivityResultContract<Intent, androidx.activity.result.a_2> {
   @Override
   public final Intent createIntent(ComponentActivity context, Object input) {
      Intent intent = (Intent) input;
      // The input Intent is launched unchanged.
      return intent;
   }

   @Override
   public final Object parseResult(Intent intent, int resultCode) {
      // The result code and data are kept together without interpreting the result code.
      return new androidx.activity.result.a_2(intent, resultCode);
   }
}
