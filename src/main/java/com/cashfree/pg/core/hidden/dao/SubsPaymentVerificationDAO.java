/*
 * Checks the status of a subscription payment and turns each response into one of three outcomes
 * for a PollingListener. getSubsReconData makes a single request through the shared SubsReconRepo.
 * startSubsRecon builds an Android CountDownTimer that repeats that request every five seconds
 * until a final result arrives or the time runs out. Every poll made through one instance uses the
 * same repo.
 */
package com.cashfree.pg.core.hidden.dao;

import android.os.CountDownTimer;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.state.TxnState;
import com.cashfree.pg.core.hidden.network.ISubsReconResponseListener;
import com.cashfree.pg.core.hidden.network.response.models.SubsReconResponse;
import com.cashfree.pg.core.hidden.repo.SubsReconRepo;
import com.cashfree.pg.core.hidden.utils.ValidationUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.NetworkState;

public class SubsPaymentVerificationDAO {

    public interface PollingListener {
        void onComplete();

        void onFail();

        void onPending();
    }

    /**
     * Shared by single requests and by every tick of every timer this instance creates, so a
     * cancel on it applies to all of them.
     */
    private final SubsReconRepo subsReconRepo;

    public SubsPaymentVerificationDAO(ExecutorService executorService, NetworkState networkStateProvider) {
        this.subsReconRepo = new SubsReconRepo(executorService, networkStateProvider);
    }

    public void getSubsReconData(CFSession session, PollingListener pollingListener) {
        ISubsReconResponseListener subsReconResponseListener = new ISubsReconResponseListener() {
            @Override
            public void onFailure() {
                pollingListener.onFail();
            }

            @Override
            public void onSuccess(SubsReconResponse subsReconResponse) {
                // SUCCESS is checked before the terminal test, so a status that ValidationUtil
                // would also call terminal is reported as complete. Any status it does not call
                // terminal is reported as pending.
                if (subsReconResponse.getTxStatus() == TxnState.SUCCESS) {
                    pollingListener.onComplete();
                    return;
                }

                if (ValidationUtil.isSubscriptionTransactionTerminal(subsReconResponse.getTxStatus())) {
                    pollingListener.onFail();
                    return;
                }

                pollingListener.onPending();
            }
        };

        subsReconRepo.getSubsReconData(session, subsReconResponseListener);
    }

    /**
     * The timer is returned unstarted, so the caller must call start(). For timeInMins 2 the
     * window is 120000 ms, with a poll every 5000 ms. When the window expires, no listener method
     * is called.
     */
    public CountDownTimer startSubsRecon(CFSession cfSession, int timeInMins, PollingListener pollingListener) {
        return new CountDownTimer(TimeUnit.MINUTES.toMillis(timeInMins), 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Asks the repo to cancel the previous tick's request before the next one is sent.
                subsReconRepo.cancel();

                getSubsReconData(cfSession, new PollingListener() {
                    @Override
                    public void onComplete() {
                        pollingListener.onComplete();
                        // PollingListener has no cancel method, so this cancel() resolves to the
                        // enclosing CountDownTimer. A complete or failed result therefore stops
                        // further ticks.
                        cancel();
                    }

                    @Override
                    public void onFail() {
                        pollingListener.onFail();
                        cancel();
                    }

                    @Override
                    public void onPending() {
                        pollingListener.onPending();
                    }
                });
            }

            @Override
            public void onFinish() {
                // Cancels the request still outstanding when the window ends.
                subsReconRepo.cancel();
            }
        };
    }
}
