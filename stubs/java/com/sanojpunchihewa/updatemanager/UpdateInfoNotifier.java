/*
 * Stand-in for the in-app update library's update-info callback: tells
 * the listener only when an update is available.
 */
package com.sanojpunchihewa.updatemanager;

import java.util.function.Consumer;

public final class UpdateInfoNotifier implements Consumer<UpdateManager.UpdateInfo> {
    private final UpdateManager.UpdateInfoListener listener;

    public UpdateInfoNotifier(UpdateManager.UpdateInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(UpdateManager.UpdateInfo info) {
        if (info.updateAvailable) {
            listener.onReceiveVersionCode();
            listener.onReceiveStalenessDays();
        }
    }
}
