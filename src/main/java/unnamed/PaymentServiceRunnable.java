package unnamed;

import com.cashfree.pg.core.hidden.CFPaymentService;

public final class PaymentServiceRunnable implements Runnable {

    public final byte mode;
    public final CFPaymentService service;

    public PaymentServiceRunnable(CFPaymentService cFPaymentService, byte b) {
        this.mode = b;
        this.service = cFPaymentService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.mode;
        CFPaymentService cFPaymentService = this.service;
        // Mode 0 starts the captured service. Every other mode value, not only 1, falls through
        // to stop.
        switch (b) {
            case 0:
                cFPaymentService.onStart();
                return;
            default:
                cFPaymentService.onStop();
                return;
        }
    }
}
