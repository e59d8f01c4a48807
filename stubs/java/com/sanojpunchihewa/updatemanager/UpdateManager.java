/*
 * Stand-in for the in-app update library (an app-store service, not rebuilt here): the update
 * check finds no update.
 */
package com.sanojpunchihewa.updatemanager;

import android.app.Activity;

import java.util.function.Consumer;

public class UpdateManager {
    public static UpdateManager instance;

    public int mode;
    public final UpdateInfoTask appUpdateInfoTask = new UpdateInfoTask();
    public FlexibleUpdateDownloadListener flexibleUpdateDownloadListener;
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
        public UpdateInfoTask addOnSuccessListener(Consumer<UpdateInfo> onSuccess) {
            // The listener runs at once, inside this call, and always hears of no update; in the
            // library the answer comes later from the Play store and can report one.
            onSuccess.accept(new UpdateInfo(false));
            return this;
        }
    }

    public interface UpdateInfoListener {
        /** An update's version code arrived. */
        void onReceiveVersionCode();

        /** An update's staleness arrived. */
        void onReceiveStalenessDays();
    }

    public interface FlexibleUpdateDownloadListener {
        void onDownloadProgress(long bytesDownloaded, long totalBytes);
    }
}
