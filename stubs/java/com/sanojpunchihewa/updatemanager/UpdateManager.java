/*
 * Stand-in for the in-app update library (an app-store service, not rebuilt here): the update
 * check finds no update. Obfuscated names: w the instance, r the mode, t the update-info task
 * (d adds a success listener), u the download listener, c_2 the update-info listener.
 */
package com.sanojpunchihewa.updatemanager;

import android.app.Activity;

import java.util.function.Consumer;

public class UpdateManager {
    public static UpdateManager w;

    public int r;
    public final UpdateInfoTask t = new UpdateInfoTask();
    public FlexibleUpdateDownloadListener u;
    final Activity activity;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    /** What the store answered: whether an update is available. */
    public static final class UpdateInfo {
        public final boolean updateAvailable;

        UpdateInfo(boolean updateAvailable) {
            this.updateAvailable = updateAvailable;
        }
    }

    public static final class UpdateInfoTask {
        public UpdateInfoTask d(Consumer<UpdateInfo> onSuccess) {
            onSuccess.accept(new UpdateInfo(false));
            return this;
        }
    }

    public interface c_2 {
        /** An update's version code arrived. */
        void a();

        /** An update's staleness arrived. */
        void b();
    }

    public interface FlexibleUpdateDownloadListener {
        void onDownloadProgress(long bytesDownloaded, long totalBytes);
    }
}
