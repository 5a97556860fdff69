// Stand-in for androidx appcompat's AppCompatActivity (not served): activity-result launchers that
// may be registered while the activity is built, and a toolbar as the action bar.
package unnamed;

import android.app.ActionBar;
import android.content.Intent;
import android.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class SupportActivity extends BaseActivity {
    private final List<ResultLauncher> launchers = new ArrayList<>();

    public ResultLauncher registerForActivityResult(ResultContract contract, ResultLauncher.Callback callback) {
        ResultLauncher launcher = new ResultLauncher(this, 0xCF00 + launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ResultLauncher launcher : launchers) {
            if (launcher.requestCode == requestCode) launcher.callback.onActivityResult(new ResultLauncher.Result(resultCode, data));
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

    public SupportActionBar getSupportActionBar() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new SupportActionBar(bar);
    }

    public static final class SupportActionBar {
        private final ActionBar bar;

        SupportActionBar(ActionBar bar) {
            this.bar = bar;
        }

        public void setHomeAsUpEnabled(boolean enabled) {
            bar.setDisplayHomeAsUpEnabled(enabled);
        }

        public void disableTitle() {
            bar.setDisplayShowTitleEnabled(false);
        }
    }
}
