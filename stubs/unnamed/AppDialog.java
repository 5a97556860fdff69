// Stand-in for androidx appcompat's AlertDialog (not served); the code also calls it
// AppAlertDialog.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class AppDialog extends AlertDialog {
    AppDialog(Context context) {
        super(context);
    }
}
