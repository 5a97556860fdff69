// Stand-in for androidx activity's result contracts (not served), chosen by kind: 1 is
// RequestPermission (the launcher asks for the permission its input names), 2 is
// StartActivityForResult, whose input is the Intent to start.
package unnamed;

import android.content.Intent;

public final class ResultContract {
    public final byte kind;

    public ResultContract(byte kind) {
        this.kind = kind;
    }

    public Intent createIntent(Object input) {
        if (kind == 2) return (Intent) input;
        throw new UnsupportedOperationException("result contract kind " + kind);
    }
}
