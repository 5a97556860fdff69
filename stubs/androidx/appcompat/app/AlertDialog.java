// Stand-in for androidx appcompat's AlertDialog (not served), with its Builder, which builds the
// dialog from its params.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

import unnamed.AppDialogParams;

public class AlertDialog extends android.app.AlertDialog {
    AlertDialog(Context context) {
        super(context);
    }

    /**
     * Appcompat's Builder fills its dialog through setters such as setTitle and setPositiveButton;
     * this one has none, and only its public params are read.
     */
    public static final class Builder {
        private final Context context;
        public final Object params = new AppDialogParams();

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            AppDialogParams p = (AppDialogParams) params;
            AlertDialog dialog = new AlertDialog(context);
            dialog.setTitle(p.title);
            dialog.setMessage(p.message);
            if (p.positiveButtonText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.positiveButtonText, p.positiveButtonListener);
            if (p.negativeButtonText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.negativeButtonText, p.negativeButtonListener);
            return dialog;
        }
    }
}
