/*
 * Helper handed to a child balancer: calls pass to the parent's helper, but f filters the child's
 * state updates and may trigger a swap.
 */
package balancer.graceful;

import gc.i0_2;
import gc.n;

public final class GracefulSwitchHelper extends ForwardingHelper {
    public i0_2 currentLb;
    public final GracefulSwitchLoadBalancer parent;

    public GracefulSwitchHelper(GracefulSwitchLoadBalancer parent) {
        this.parent = parent;
    }

    @Override
    public final i0_2.c_2 delegate() {
        return this.parent.helper;
    }

    @Override
    public final void f(n newState, i0_2.h_2 newPicker) {
        GracefulSwitchLoadBalancer graceful = this.parent;
        i0_2 pendingLb = graceful.pendingLb;
        // An update from the pending child is only stored, and causes a swap only on READY. For
        // example, CONNECTING is kept silently, and a later READY is published through
        // swapBalancers.
        if (this.currentLb == pendingLb) {
            b7.b_2.F(graceful.currentIsReady, "there's pending lb while current lb has been out of READY");
            graceful.lastState = newState;
            graceful.lastPicker = newPicker;
            if (newState != n.READY) {
                return;
            }
        } else {
            // Updates from a child that is neither pending nor current are dropped.
            if (this.currentLb != graceful.currentLb) {
                return;
            }
            graceful.currentIsReady = newState == n.READY;
            // When the current child leaves READY while a pending child exists, the pending child
            // is promoted at once with its last stored state.
            if (graceful.currentIsReady || pendingLb == graceful.noopBalancer) {
                graceful.helper.f(newState, newPicker);
                return;
            }
        }
        graceful.swapBalancers();
    }
}
