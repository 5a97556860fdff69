// Stand-in for androidx appcompat's AppCompatActivity (not served): activity-result launchers that
// may be registered while the activity is built, and a toolbar as the action bar.
package androidx.appcompat.app;

import android.content.Intent;
import android.widget.Toolbar;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.Logger;
import unnamed.ResultContract;

public class AppCompatActivity extends BaseActivity {
    private final List<ActivityResultLauncher> launchers = new ArrayList<>();

    /**
     * Appcompat refuses a launcher registered once the activity has started; this stub accepts one
     * at any time.
     */
    public ActivityResultLauncher registerForActivityResult(ResultContract contract, ActivityResultLauncher.Callback callback) {
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, 0xCF00 + launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityResultLauncher launcher : launchers) {
            if (launcher.requestCode == requestCode) launcher.callback.onActivityResult(new ActivityResultLauncher.Result(resultCode, data));
        }
    }

    /** A permission launcher's result: granted comes back as RESULT_OK. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED;
        onActivityResult(requestCode, granted ? RESULT_OK : RESULT_CANCELED, null);
    }

    public void setSupportActionBar(Toolbar toolbar) {
        try {
            setActionBar(toolbar);
        } catch (IllegalStateException windowHasActionBar) {
            Logger.getInstance().d(windowHasActionBar.getMessage());
        }
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
