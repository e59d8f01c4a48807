/*
 * Supplies two fixed key strings for the trace sampling rate: D() the fpr_vc key and o() the
 * Firebase Performance key.
 */
package app.perf.flags;

public final class TraceSamplingRateFlag extends android.support.v4.media.a_2 {
  public static TraceSamplingRateFlag instance;

  @Override
  public final String D() {
    return "fpr_vc_trace_sampling_rate";
  }

  @Override
  public final String o() {
    return "com.google.firebase.perf.TraceSamplingRate";
  }
}
