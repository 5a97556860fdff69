// Stand-in for the payment SDK's card-detail lookup kinds (its enum is not in this tree).
package com.cashfree.pg.core.hidden.utils;

public enum CardDetailMode { BIN }
