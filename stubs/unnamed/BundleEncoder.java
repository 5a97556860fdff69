// Stand-in for androidx.savedstate's SavedStateEncoder (not served): an encoder that puts a value
// into a Bundle under a key. Only the bundle and key its serializers read are kept; the encoding of
// other values stays with the library.
package unnamed;

import android.os.Bundle;

import kotlinx.serialization.encoding.AbstractEncoder;

public abstract class BundleEncoder extends AbstractEncoder {
    public final Bundle bundle;
    public final String key;

    protected BundleEncoder(Bundle bundle, String key) {
        this.bundle = bundle;
        this.key = key;
    }
}
