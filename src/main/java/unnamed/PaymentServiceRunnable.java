package unnamed;

import com.cashfree.pg.core.hidden.CFPaymentService;

public final class PaymentServiceRunnable implements Runnable {

    public final byte mode;
    public final CFPaymentService service;

    public PaymentServiceRunnable(CFPaymentService service, byte mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte mode = this.mode;
        CFPaymentService service = this.service;
        // Mode 0 starts the captured service. Every other mode value, not only 1, falls through
        // to stop.
        switch (mode) {
            case 0:
                service.onStart();
                return;
            default:
                service.onStop();
                return;
        }
    }
}
