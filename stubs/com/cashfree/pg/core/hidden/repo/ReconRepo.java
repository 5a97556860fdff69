// Stand-in for the payment SDK's ReconRepo of the native checkout (its class is not in this tree, nor are
// the screens that use it): holds its executor and network check, and cancels nothing in flight.
package com.cashfree.pg.core.hidden.repo;

import java.util.concurrent.ExecutorService;

import unnamed.NetworkState;

public final class ReconRepo {
    private final ExecutorService executor;
    private final NetworkState networkChecks;

    public ReconRepo(ExecutorService executor, NetworkState networkChecks) {
        this.executor = executor;
        this.networkChecks = networkChecks;
    }

    public void cancel() {
    }
}
