/*
 * Passes the outcomes of a fetch task to the held RemoteConfigManager through its static methods.
 * A failure sends the exception to b. A success casts the result to Boolean and sends it to a, so
 * any other result type throws ClassCastException.
 */
package app.perf.flags;

import com.google.firebase.perf.config.RemoteConfigManager;

import tasks.FailureListener;
import tasks.SuccessListener;

public final class RemoteConfigListener implements SuccessListener, FailureListener {
  public final RemoteConfigManager manager;

  public RemoteConfigListener(RemoteConfigManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onFetchFailed(Exception e) {
    RemoteConfigManager.b(this.manager, e);
  }

  @Override
  public final void onFetchSuccess(Object result) {
    RemoteConfigManager.a(this.manager, (Boolean) result);
  }
}
