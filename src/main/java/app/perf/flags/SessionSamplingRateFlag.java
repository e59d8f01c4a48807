/*
 * Supplies three fixed key strings for the session sampling percentage: y() the bare key, D() the
 * fpr_ vc key and o() the Firebase Performance key.
 */
package app.perf.flags;

public final class SessionSamplingRateFlag extends android.support.v4.media.a_2 {
  public static SessionSamplingRateFlag instance;

  @Override
  public final String y() {
    return "sessions_sampling_percentage";
  }

  @Override
  public final String D() {
    return "fpr_vc_session_sampling_rate";
  }

  @Override
  public final String o() {
    return "com.google.firebase.perf.SessionSamplingRate";
  }
}
