/*
 * Abstract i0_2.c_2 that passes each call named here to whatever delegate() returns, which
 * subclasses supply. Every method but a is final, so a subclass can only change a, plus members
 * not forwarded here, such as f.
 */
package balancer.graceful;

import gc.d1_2;
import gc.i0_2;

import java.util.concurrent.ScheduledExecutorService;

import v6.c_2;

public abstract class ForwardingHelper extends i0_2.c_2 {
    public abstract i0_2.c_2 delegate();

    @Override
    public i0_2.g_2 a(i0_2.a_2 args) {
        return delegate().a(args);
    }

    @Override
    public final gc.e b() {
        return delegate().b();
    }

    @Override
    public final ScheduledExecutorService c() {
        return delegate().c();
    }

    @Override
    public final d1_2 d() {
        return delegate().d();
    }

    @Override
    public final void e() {
        delegate().e();
    }

    @Override
    public final String toString() {
        c_2.a_2 stringHelper = c_2.b(this);
        stringHelper.a(delegate(), "delegate");
        return stringHelper.toString();
    }
}
