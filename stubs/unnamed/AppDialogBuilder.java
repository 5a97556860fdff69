// Stand-in for androidx appcompat's AlertDialog.Builder (not served): builds the dialog from its
// params; the code also calls it DialogBuilder.
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public final class AppDialogBuilder {
    private final Context context;
    public final Object params = new AppDialogParams();

    public AppDialogBuilder(Context context) {
        this.context = context;
    }

    public AppDialog create() {
        AppDialogParams p = (AppDialogParams) params;
        AppDialog dialog = new AppDialog(context);
        dialog.setTitle(p.title);
        dialog.setMessage(p.message);
        if (p.positiveButtonText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.positiveButtonText, p.positiveButtonListener);
        if (p.negativeButtonText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.negativeButtonText, p.negativeButtonListener);
        return dialog;
    }
}
