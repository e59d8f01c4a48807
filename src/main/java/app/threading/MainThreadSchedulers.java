/*
 * Exposes a single HandlerScheduler bound to the main Looper as mainThread. The holder builds it
 * when loaded. The static block checks it is non-null and rethrows any failure through
 * ExceptionHelper.wrapOrThrow.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.internal.util.ExceptionHelper;

public final class MainThreadSchedulers {
    public static final HandlerScheduler mainThread;

    static {
        HandlerScheduler handlerScheduler;
        try {
            handlerScheduler = MainThreadHolder.mainThread;
            if (handlerScheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
        mainThread = handlerScheduler;
    }

    public static final class MainThreadHolder {
        /**
         * Tasks run on the main thread whichever thread schedules them.
         */
        public static final HandlerScheduler mainThread = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
