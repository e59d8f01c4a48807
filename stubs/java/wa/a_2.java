/*
 * Stand-in for the in-app update library's check-update callback under its obfuscated name: the
 * store answer is only logged, since no update is ever available here.
 */
package wa;

import android.util.Log;

import com.sanojpunchihewa.updatemanager.UpdateManager;

import java.util.function.Consumer;

public final class a_2 implements Consumer<UpdateManager.UpdateInfo> {
    private final UpdateManager manager;

    public a_2(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(UpdateManager.UpdateInfo info) {
        Log.d("InAppUpdateManager", "Update available: " + info.updateAvailable);
    }
}
