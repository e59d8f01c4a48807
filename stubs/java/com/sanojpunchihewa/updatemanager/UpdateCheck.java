/*
 * Stand-in for the in-app update library's check-update callback: the
 * store answer is only logged, since no update is ever available here.
 */
package com.sanojpunchihewa.updatemanager;

import android.util.Log;

import java.util.function.Consumer;

public final class UpdateCheck implements Consumer<UpdateManager.UpdateInfo> {
    private final UpdateManager manager;

    public UpdateCheck(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(UpdateManager.UpdateInfo info) {
        Log.d("InAppUpdateManager", "Update available: " + info.updateAvailable);
    }
}
