/*
 * Supplies three fixed key strings for the maximum session length in minutes: y() the bare key,
 * D() the fpr_ key and o() the Firebase Performance key.
 */
package app.perf.flags;

public final class SessionMaxDurationFlag extends android.support.v4.media.a_2 {
  public static SessionMaxDurationFlag instance;

  @Override
  public final String y() {
    return "sessions_max_length_minutes";
  }

  @Override
  public final String D() {
    return "fpr_session_max_duration_min";
  }

  @Override
  public final String o() {
    return "com.google.firebase.perf.SessionsMaxDurationMinutes";
  }
}
