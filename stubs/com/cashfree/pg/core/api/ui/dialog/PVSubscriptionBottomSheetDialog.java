// Stand-in for the payment SDK's collect verification sheet (its class is not in this tree): while
// shown it polls the subscription's recon every 5 s for up to 5 minutes and reports verified or
// failed; closing it reports a cancel.
package com.cashfree.pg.core.api.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.core.hidden.dao.SubsPaymentVerificationDAO;

import java.util.concurrent.Executors;

import unnamed.NetworkUtils;

public final class PVSubscriptionBottomSheetDialog extends Dialog {
    public interface PaymentVerificationListener {
        void onPVCancelled();

        void onPVVerified(String orderId);

        void onPVFailed();
    }

    private final CFSession session;
    private final PaymentVerificationListener listener;
    private final SubsPaymentVerificationDAO dao;
    private CountDownTimer timer;

    public PVSubscriptionBottomSheetDialog(Activity activity, PaymentInitiationData data, CFSession session, CFTheme theme, PaymentVerificationListener listener) {
        super(activity);
        this.session = session;
        this.listener = listener;
        this.dao = new SubsPaymentVerificationDAO(Executors.newSingleThreadExecutor(), () -> NetworkUtils.isNetworkAvailable(activity));
        TextView text = new TextView(activity);
        text.setText("Approve the payment request in your UPI app");
        setContentView(text);
        setOnCancelListener(d -> listener.onPVCancelled());
    }

    private final SubsPaymentVerificationDAO.PollingListener polling = new SubsPaymentVerificationDAO.PollingListener() {
        @Override
        public void onComplete() {
            ThreadUtil.runOnUIThread(() -> {
                dismiss();
                listener.onPVVerified(session.getOrderId());
            });
        }

        @Override
        public void onFail() {
            ThreadUtil.runOnUIThread(() -> {
                dismiss();
                listener.onPVFailed();
            });
        }

        @Override
        public void onPending() {
        }
    };

    @Override
    public void show() {
        super.show();
        timer = dao.startSubsRecon(session, 5, polling);
        timer.start();
    }

    public void startVerifyRecon() {
        dao.getSubsReconData(session, polling);
    }

    @Override
    public void dismiss() {
        if (timer != null) timer.cancel();
        super.dismiss();
    }
}
