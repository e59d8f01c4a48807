/*
 * Wraps a SharedPreferences that a task on the executor loads. Each put method first starts that
 * loading if prefs is still null, and drops the write if prefs is still unset right after. Because
 * prefs is volatile, a value assigned on the executor thread becomes visible to callers on other
 * threads. Writes go through apply, which returns before the data reaches disk.
 */
package app.perf.flags;

import android.content.Context;
import android.content.SharedPreferences;

import core.AppContextHolder;

import java.util.concurrent.ExecutorService;

import logging.PerfLogger;
import runnables.DispatchRunnable;

public final class SharedPrefsStore {
  public static final PerfLogger logger = PerfLogger.getInstance();
  public static SharedPrefsStore instance;
  public final ExecutorService executor;
  public volatile SharedPreferences prefs;

  public SharedPrefsStore(ExecutorService executor) {
    this.executor = executor;
  }

  /**
   * The first getInstance call only checks whether the holder is ready. If it throws
   * IllegalStateException, the method returns null and no prefs load starts.
   */
  public static Context getAppContext() {
    try {
      AppContextHolder.getInstance();
    } catch (IllegalStateException e) {
      return null;
    }

    AppContextHolder holder = AppContextHolder.getInstance();
    holder.checkValid();
    return holder.context;
  }

  /**
   * Does nothing when prefs is already set or the context is null. Otherwise it queues
   * DispatchRunnable 17 with this store and the context.
   */
  public final synchronized void initPrefsAsync(Context context) {
    if (this.prefs == null && context != null) {
      this.executor.execute(new DispatchRunnable(17, this, context));
    }

  }

  public final void putBoolean2(String key, boolean value) {
    if (this.prefs == null) {
      this.initPrefsAsync(getAppContext());
      // The loading runs asynchronously, so prefs is usually still null at this point on the first
      // write, and that value is lost rather than queued.
      if (this.prefs == null) {
        return;
      }
    }

    this.prefs.edit().putBoolean(key, value).apply();
  }

  public final void putFloat2(String key, float value) {
    if (this.prefs == null) {
      this.initPrefsAsync(getAppContext());
      if (this.prefs == null) {
        return;
      }
    }

    this.prefs.edit().putFloat(key, value).apply();
  }

  public final void putLong2(String key, long value) {
    if (this.prefs == null) {
      this.initPrefsAsync(getAppContext());
      if (this.prefs == null) {
        return;
      }
    }

    this.prefs.edit().putLong(key, value).apply();
  }

  public final void putString2(String key, String value) {
    if (this.prefs == null) {
      this.initPrefsAsync(getAppContext());
      if (this.prefs == null) {
        return;
      }
    }

    // A null value removes the key
    SharedPreferences.Editor editor;
    if (value == null) {
      editor = this.prefs.edit().remove(key);
    } else {
      editor = this.prefs.edit().putString(key, value);
    }

    editor.apply();
  }
}
