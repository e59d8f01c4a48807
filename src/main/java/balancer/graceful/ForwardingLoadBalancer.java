/*
 * Meant only as the base of GracefulSwitchLoadBalancer: every method casts this to that class, so
 * any other subclass would throw ClassCastException on the first call.
 */
package balancer.graceful;

import gc.a1_2;
import gc.i0_2;

import v6.c_2;

// Forwards to the pending balancer when one is set, otherwise to the current one.
public abstract class ForwardingLoadBalancer extends i0_2 {

    @Override
    public final boolean b() {
        GracefulSwitchLoadBalancer graceful = (GracefulSwitchLoadBalancer) this;
        i0_2 lb = graceful.pendingLb;
        // The pending slot holds noopBalancer when no switch is in progress, and the check
        // compares by identity. Before any switch both slots hold noopBalancer, so a call to d
        // reaches it and throws IllegalStateException.
        if (lb == graceful.noopBalancer) {
            lb = graceful.currentLb;
        }
        return lb.b();
    }

    @Override
    public final void c(a1_2 error) {
        GracefulSwitchLoadBalancer graceful = (GracefulSwitchLoadBalancer) this;
        i0_2 lb = graceful.pendingLb;
        if (lb == graceful.noopBalancer) {
            lb = graceful.currentLb;
        }
        lb.c(error);
    }

    @Override
    public final void d(i0_2.f_2 resolvedAddresses) {
        GracefulSwitchLoadBalancer graceful = (GracefulSwitchLoadBalancer) this;
        i0_2 lb = graceful.pendingLb;
        if (lb == graceful.noopBalancer) {
            lb = graceful.currentLb;
        }
        lb.d(resolvedAddresses);
    }

    @Override
    public final String toString() {
        // Names the same balancer the calls would go to, so while a switch is pending it shows the
        // new balancer, not the one still serving.
        c_2.a_2 stringHelper = c_2.b(this);
        GracefulSwitchLoadBalancer graceful = (GracefulSwitchLoadBalancer) this;
        i0_2 lb = graceful.pendingLb;
        if (lb == graceful.noopBalancer) {
            lb = graceful.currentLb;
        }
        stringHelper.a(lb, "delegate");
        return stringHelper.toString();
    }
}
