package app.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;

/**
 * createIntent builds the launch Intent, getSynchronousResult may give an immediate result, and
 * parseResult reads the returned Intent.
 */
public abstract class ActivityResultContract<I, O> {
   public abstract Intent createIntent(ComponentActivity context, Object input);

   public SynchronousResult getSynchronousResult(ComponentActivity context, Object input) {
      // Null means there is no immediate result.
      return null;
   }

   public abstract Object parseResult(Intent intent, int resultCode);

   /**
    * The wrapper separates an immediate answer whose value is null from having no answer at all.
    */
   public static final class SynchronousResult<T> {
      public final T value;

      public SynchronousResult(T value) {
         this.value = value;
      }
   }
}
