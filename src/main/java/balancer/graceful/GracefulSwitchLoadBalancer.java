/*
 * Holds a current and a pending child balancer and swaps them when GracefulSwitchHelper decides
 * to. Both slots start as noopBalancer, which stands for no child, and e shuts down both.
 */
package balancer.graceful;

import gc.a1_2;
import gc.i0_2;
import gc.n;

import balancer.graceful.f_2;

public final class GracefulSwitchLoadBalancer extends ForwardingLoadBalancer {
    public final i0_2.c_2 helper;
    public boolean currentIsReady;
    public i0_2 currentLb;
    /**
     * lastState and lastPicker hold the pending child's most recent update, which is published on
     * swap.
     */
    public i0_2.h_2 lastPicker;
    public n lastState;
    public i0_2 pendingLb;
    public i0_2.b_2 pendingProvider;
    public i0_2.b_2 previousProvider;
    /**
     * Stands for no child: errors are reported as TRANSIENT_FAILURE with a picker holding the
     * error, addresses are rejected, and shutdown does nothing.
     */
    public final i0_2 noopBalancer = new i0_2() {
        @Override
        public final void c(a1_2 error) {
            GracefulSwitchLoadBalancer.this.helper.f(n.TRANSIENT_FAILURE, new TransientFailurePicker(error));
        }

        @Override
        public final void d(i0_2.f_2 resolvedAddresses) {
            throw new IllegalStateException("GracefulSwitchLoadBalancer must switch to a load balancing policy before handling ResolvedAddresses");
        }

        @Override
        public final void e() {
        }
    };
    public static final i0_2.h_2 BUFFER_PICKER = new i0_2.h_2() {
        @Override
        public final i0_2.d_2 a(i0_2.e args) {
            return i0_2.d_2.e;
        }

        @Override
        public final String toString() {
            return "BUFFER_PICKER";
        }
    };

    public GracefulSwitchLoadBalancer(f_2.c_2 helper) {
        this.currentLb = this.noopBalancer;
        this.pendingLb = this.noopBalancer;
        this.helper = helper;
    }

    @Override
    public final void e() {
        this.pendingLb.e();
        this.currentLb.e();
    }

    public final void swapBalancers() {
        // The pending child's stored state is published before the old current one is shut down.
        // Pending then becomes current, its provider is recorded as previousProvider, and the
        // pending slot resets to noopBalancer.
        n state = this.lastState;
        i0_2.h_2 picker = this.lastPicker;
        this.helper.f(state, picker);
        this.currentLb.e();
        this.currentLb = this.pendingLb;
        this.previousProvider = this.pendingProvider;
        this.pendingLb = this.noopBalancer;
        this.pendingProvider = null;
    }
}
