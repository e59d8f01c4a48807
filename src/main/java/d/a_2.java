package d;

import android.content.Intent;

import androidx.activity.ComponentActivity;

/**
 * a builds the launch Intent, b may give an immediate result, and c reads the returned Intent.
 */
public abstract class a_2<I, O> {
   public abstract Intent a(ComponentActivity context, Object input);

   public a_3 b(ComponentActivity context, Object input) {
      // Null means there is no immediate result.
      return null;
   }

   public abstract Object c(Intent intent, int resultCode);

   public static final class a_3<T> {
      public final T a;

      public a_3(T a) {
         this.a = a;
      }
   }
}
