/*
 * Click listener whose onClick does nothing, so a click on its view has no effect.
 */
package app.home.clicks;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

   @Override
   public final void onClick(View view) {
   }
}
