/*
 * Stand-in for the in-app update library's update-info callback under its obfuscated name: tells
 * the listener only when an update is available.
 */
package com.sanojpunchihewa.updatemanager;

import java.util.function.Consumer;

public final class a_2 implements Consumer<UpdateManager.UpdateInfo> {
    private final UpdateManager.c_2 listener;

    public a_2(UpdateManager.c_2 listener) {
        this.listener = listener;
    }

    @Override
    public void accept(UpdateManager.UpdateInfo info) {
        if (info.updateAvailable) {
            listener.a();
            listener.b();
        }
    }
}
