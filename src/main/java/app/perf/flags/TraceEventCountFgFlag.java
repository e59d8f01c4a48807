/*
 * Supplies two fixed key strings for the foreground trace event count: D() the fpr_rl key and o()
 * the Firebase Performance key.
 */
package app.perf.flags;

public final class TraceEventCountFgFlag extends android.support.v4.media.a_2 {
  public static TraceEventCountFgFlag instance;

  @Override
  public final String D() {
    return "fpr_rl_trace_event_count_fg";
  }

  @Override
  public final String o() {
    return "com.google.firebase.perf.TraceEventCountForeground";
  }
}
