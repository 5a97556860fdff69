// The payment SDK's lambda glue (its class is not in this tree): the web-checkout exit dialog's
// Yes, which cancels the transaction.
package unnamed;

import android.content.DialogInterface;

import com.cashfree.pg.core.api.ui.BaseCheckoutWebActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    private final BaseCheckoutWebActivity activity;

    public ExitDialogListener(BaseCheckoutWebActivity activity, byte kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseCheckoutWebActivity.onExitDialogConfirmed(activity, dialog, which);
    }
}
