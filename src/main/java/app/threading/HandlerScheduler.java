/*
 * Turns an Android Handler into an RxJava Scheduler, so scheduled tasks run on the handler's
 * thread after the given delay. Workers post each task as a Message tagged with the worker itself,
 * so one dispose call can cancel everything that worker queued. scheduleDirect posts untagged
 * runnables instead. Each task is wrapped in ScheduledRunnable, which is also the Disposable
 * returned to the caller and which sends errors thrown by the task to RxJavaPlugins.onError.
 */
package app.threading;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;
        /**
         * This field is volatile because dispose may run on another thread than schedule. schedule
         * reads it before and after sending.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler2) {
            this.handler = handler2;
        }

        @Override
        public final Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
            if (runnable == null) {
                throw new NullPointerException("run == null");
            } else if (timeUnit == null) {
                throw new NullPointerException("unit == null");
            } else if (this.disposed) {
                // A disposed worker queues nothing and returns the shared empty disposable.
                return EmptyDisposable.INSTANCE;
            } else {
                ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
                Message obtain = Message.obtain(this.handler, scheduledRunnable);
                // Tag the message with this worker so dispose() can remove all of its messages
                obtain.obj = this;
                // toMillis truncates, so for example 1500 microseconds becomes a 1 ms delay.
                this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(delay));
                // This second check covers a dispose that ran between the first check and the
                // send. Its removeCallbacksAndMessages may have missed this message, so the
                // message is removed here instead.
                if (!this.disposed) {
                    return scheduledRunnable;
                }
                this.handler.removeCallbacks(scheduledRunnable);
                return EmptyDisposable.INSTANCE;
            }
        }

        @Override
        public final void dispose() {
            this.disposed = true;
            // Using this worker as the token removes every pending message whose obj was set to it
            // in schedule.
            this.handler.removeCallbacksAndMessages(this);
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable task;

        public ScheduledRunnable(Handler handler2, Runnable runnable) {
            this.handler = handler2;
            this.task = runnable;
        }

        @Override
        public final void dispose() {
            // This only drops the task while it is still pending. A task that has already started
            // runs to the end.
            this.handler.removeCallbacks(this);
        }

        @Override
        public final void run() {
            try {
                this.task.run();
            } catch (Throwable th) {
                // An error from the task goes to the RxJava error hook instead of propagating out
                // of run().
                RxJavaPlugins.onError(th);
            }
        }
    }

    public HandlerScheduler(Handler handler2) {
        this.handler = handler2;
    }

    @Override
    public final Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @Override
    public final Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit timeUnit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        } else if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        } else {
            // Messages here are not tagged with a worker, so only the returned disposable can
            // cancel them.
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
            this.handler.postDelayed(scheduledRunnable, timeUnit.toMillis(delay));
            return scheduledRunnable;
        }
    }
}
