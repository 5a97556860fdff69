// Stand-in for the payment SDK's drop-in seamless screen (its class is not in this tree): the
// fields and calls TaskRunner uses.
package com.cashfree.pg.ui.hidden.seamless;

import android.app.Activity;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

public class CFDropSeamlessActivity extends Activity {
    public static final int REQUEST_CODE = 9920;

    public boolean messagePosted;
    public CFErrorResponse lastError;

    public void onPaymentError(CFErrorResponse error) {
        lastError = error;
    }
}
