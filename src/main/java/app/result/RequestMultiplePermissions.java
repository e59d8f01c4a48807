/*
 * Asks for several permissions together and reports the outcome as a map keyed by permission name.
 * getSynchronousResult settles the request without a launch in two cases: the request is empty, or
 * every check returns 0, in which case each permission maps to true. Otherwise createIntent packs
 * the names into the request-permissions action, and parseResult pairs the returned names with
 * their grant codes. A cancelled reply or one without data gives m_2.q.
 */
package app.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import qd.e;
import qd.f_2;
import qd.m_2;

public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
   @Override
   public final ActivityResultContract.SynchronousResult getSynchronousResult(ComponentActivity context, Object input) {
      // input must be a String[] or the cast throws; a null input throws when length is read.
      String[] permissions = (String[]) input;
      // An empty request answers at once with m_2.q and launches nothing.
      if (permissions.length == 0) {
         return new ActivityResultContract.SynchronousResult<>(m_2.q);
      }

      // Answers at once only when every permission is already granted.
      boolean allGranted = true;
      for (String permission : permissions) {
         // Any nonzero value counts as not granted and ends the check early.
         if (a0.a_2.a(context, permission) != 0) {
            allGranted = false;
            break;
         }
      }

      if (!allGranted) {
         // Null means no immediate answer, so the Intent from createIntent is needed.
         return null;
      }

      // The value from W only sizes the map; it does not change the contents.
      int capacity = b7.b_2.W(permissions.length);
      // The map capacity is at least 16, whatever W returns.
      if (capacity < 16) {
         capacity = 16;
      }

      Map map = new LinkedHashMap<>(capacity);
      for (String permission : permissions) {
         // LinkedHashMap keeps the request order, and a repeated permission becomes a single key.
         map.put(permission, Boolean.TRUE);
      }

      // Every value is TRUE because this point is reached only after the check loop passed for
      // every name.
      return new ActivityResultContract.SynchronousResult<>(map);
   }

   @Override
   public final Intent createIntent(ComponentActivity context, Object input) {
      String[] permissions = (String[]) input;
      // parseResult reads the names back from this same extra key in the returned Intent.
      Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
              .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
      return intent;
   }

   @Override
   public final Object parseResult(Intent intent, int resultCode) {
      Map result = m_2.q;
      // Only -1 (RESULT_OK) with data is parsed; a cancel or missing Intent yields m_2.q.
      if (resultCode == -1 && intent != null) {
         String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
         // If either array is missing, result stays m_2.q.
         int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
         if (grantResults != null && permissions != null) {
            ArrayList granted = new ArrayList<>(grantResults.length);
            for (int grantResult : grantResults) {
               // A grant result of 0 maps to true and every other value to false.
               granted.add(Boolean.valueOf(grantResult == 0));
            }

            // Pairs each requested permission with whether it was granted.
            ArrayList permissionList = e.W0(permissions);
            Iterator permissionIterator = permissionList.iterator();
            Iterator grantedIterator = granted.iterator();
            ArrayList pairs = new ArrayList<>(Math.min(f_2.Z(permissionList), f_2.Z(granted)));
            // Pairing stops at the shorter list; for example, 3 permissions with 2 results give 2
            // pairs.
            while (permissionIterator.hasNext() && grantedIterator.hasNext()) {
               Object permission = permissionIterator.next();
               Object isGranted = grantedIterator.next();
               // Each pair holds the permission first and its Boolean second, in the order the
               // reply listed them.
               pairs.add(new pd.e(permission, isGranted));
            }

            result = fe.e.B0(pairs);
         }
      }

      return result;
   }
}
