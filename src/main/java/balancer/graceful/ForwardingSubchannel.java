/*
 * Abstract i0_2.g_2 whose b, d, e, f and toString all go to field a of an f_2.h_2. Each method
 * casts this, so only f_2.h_2 subclasses can use them without a ClassCastException.
 */
package balancer.graceful;

import gc.i0_2;
import gc.u_2;

import java.util.List;

import balancer.graceful.f_2;

import v6.c_2;

public abstract class ForwardingSubchannel extends i0_2.g_2 {

    @Override
    public final List<u_2> b() {
        return ((f_2.h_2) this).a.b();
    }

    @Override
    public final Object d() {
        return ((f_2.h_2) this).a.d();
    }

    @Override
    public final void e() {
        ((f_2.h_2) this).a.e();
    }

    @Override
    public final void f() {
        ((f_2.h_2) this).a.f();
    }

    @Override
    public final String toString() {
        c_2.a_2 stringHelper = c_2.b(this);
        stringHelper.a(((f_2.h_2) this).a, "delegate");
        return stringHelper.toString();
    }
}
