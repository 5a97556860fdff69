// Stand-in for the payment SDK's stored payment state (its class is not in this tree): the
// session, order, environment and theme of the payment under way, its initiated flag, status and
// the URL its next step opens. Kept in memory for the process.
package com.cashfree.pg.core.api.persistence;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.TxnState;

public final class CFPersistence {
    private static final CFPersistence INSTANCE = new CFPersistence();

    private volatile String paymentSessionID;
    private volatile String orderId;
    private volatile CFSession.Environment environment;
    private volatile CFTheme theme;
    private volatile boolean paymentInitiated;
    private volatile TxnState status;
    private volatile String url;
    private volatile String txnID;

    public static CFPersistence getInstance() {
        return INSTANCE;
    }

    /** Stores what later steps of a payment read: its session id, order id and environment. */
    public void setSession(CFSession session) {
        paymentSessionID = session.getPaymentSessionID();
        orderId = session.getOrderId();
        environment = session.getCFEnvironment();
        status = null;
    }

    public String getPaymentSessionID() {
        return paymentSessionID;
    }

    public String getOrderId() {
        return orderId;
    }

    public CFSession.Environment getEnvironment() {
        return environment;
    }

    public CFTheme getTheme() {
        return theme;
    }

    public void setTheme(CFTheme theme) {
        this.theme = theme;
    }

    public boolean isPaymentInitiated() {
        return paymentInitiated;
    }

    public void setPaymentInitiated(boolean paymentInitiated) {
        this.paymentInitiated = paymentInitiated;
    }

    public TxnState getStatus() {
        return status;
    }

    public void setStatus(TxnState status) {
        this.status = status;
    }

    public void storeURL(String url) {
        this.url = url;
    }

    public String getURL() {
        return url;
    }

    public void clearTxnID() {
        txnID = null;
    }
}
