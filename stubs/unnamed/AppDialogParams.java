// Stand-in for androidx appcompat's AlertController.AlertParams (not served), which the payment SDK
// reads through its AlertDialog.Builder's params.
package unnamed;

import android.content.DialogInterface;

public final class AppDialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
}
