/*
 * Three overrides each return a fixed key naming the foreground memory-capture frequency in
 * milliseconds. y() gives the bare sessions key, D() the fpr_ key and o() the Firebase Performance
 * key.
 */
package app.perf.flags;

public final class MemoryCaptureFgFrequencyFlag extends android.support.v4.media.a_2 {
  public static MemoryCaptureFgFrequencyFlag instance;

  @Override
  public final String y() {
    return "sessions_memory_capture_frequency_fg_ms";
  }

  @Override
  public final String D() {
    return "fpr_session_gauge_memory_capture_frequency_fg_ms";
  }

  @Override
  public final String o() {
    return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
  }
}
