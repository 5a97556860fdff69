// Stand-in for androidx activity's ActivityResultLauncher (not served): starts its contract's
// intent for a result that comes back to its callback.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import unnamed.ResultContract;

/**
 * The library's ActivityResultLauncher is abstract and generic over its input; this one is a final
 * class whose launch takes any Object.
 */
public final class ActivityResultLauncher {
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
    public final int requestCode;
    private final ResultContract contract;
    public final Callback callback;

    public ActivityResultLauncher(Activity activity, int requestCode, ResultContract contract, Callback callback) {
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
