// Stand-in for the payment SDK's presenter base (its class is not in this tree): a presenter
// drops what it holds when its screen goes away.
package com.cashfree.pg.ui.hidden.checkout;

public abstract class BasePresenter {
    public abstract void reset();
}
