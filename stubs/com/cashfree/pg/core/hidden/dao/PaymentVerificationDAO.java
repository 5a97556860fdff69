// Stand-in for the payment SDK's order payment verification (its class is not in this tree, nor
// are the native checkout screens that poll with it): holds its executor and network check.
package com.cashfree.pg.core.hidden.dao;

import java.util.concurrent.ExecutorService;

import unnamed.NetworkState;

public final class PaymentVerificationDAO {
    private final ExecutorService executor;
    private final NetworkState networkChecks;

    public PaymentVerificationDAO(ExecutorService executor, NetworkState networkChecks) {
        this.executor = executor;
        this.networkChecks = networkChecks;
    }
}
