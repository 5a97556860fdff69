// Stand-in for androidx activity's ActivityResultLauncher (not served): starts its contract's
// intent for a result that comes back to its callback.
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class ResultLauncher {
    public interface Callback {
        void onActivityResult(Result result);
    }

    public static final class Result {
        public final int resultCode;
        public final Intent data;

        public Result(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    private final Activity activity;
    final int requestCode;
    private final ResultContract contract;
    final Callback callback;

    ResultLauncher(Activity activity, int requestCode, ResultContract contract, Callback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        if (contract.kind == 1) {
            activity.requestPermissions(new String[]{(String) input}, requestCode);
            return;
        }
        activity.startActivityForResult(contract.createIntent(input), requestCode);
    }
}
