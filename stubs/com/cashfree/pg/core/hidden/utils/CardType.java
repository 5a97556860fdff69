// Stand-in for the payment SDK's card networks (its enum is not in this tree).
package com.cashfree.pg.core.hidden.utils;

public enum CardType { VISA, MASTERCARD, DISCOVER, RUPAY, AMEX, DINERSCLUB, JCB, UNKNOWN }
