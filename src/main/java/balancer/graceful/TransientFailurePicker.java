/*
 * Picker that answers every pick with a result built from one fixed error; noopBalancer uses it to
 * report TRANSIENT_FAILURE. toString shows the class name and that error.
 */
package balancer.graceful;

import gc.a1_2;
import gc.i0_2;

import v6.c_2;

public final class TransientFailurePicker extends i0_2.h_2 {
    public final a1_2 error;

    public TransientFailurePicker(a1_2 error) {
        this.error = error;
    }

    @Override
    public final i0_2.d_2 a(i0_2.e args) {
        return i0_2.d_2.a(this.error);
    }

    @Override
    public final String toString() {
        c_2.a_2 stringHelper = new c_2.a_2(TransientFailurePicker.class.getSimpleName());
        stringHelper.a(this.error, "error");
        return stringHelper.toString();
    }
}
