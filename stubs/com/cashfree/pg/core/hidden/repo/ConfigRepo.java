// Stand-in for the payment SDK's ConfigRepo of the native checkout (its class is not in this tree, nor are
// the screens that use it): holds its executor and network check, and cancels nothing in flight.
package com.cashfree.pg.core.hidden.repo;

import java.util.concurrent.ExecutorService;

import unnamed.NetworkState;

public final class ConfigRepo {
    private final ExecutorService executor;
    private final NetworkState networkChecks;

    public ConfigRepo(ExecutorService executor, NetworkState networkChecks) {
        this.executor = executor;
        this.networkChecks = networkChecks;
    }

    public void cancel() {
    }
}
