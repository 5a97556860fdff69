// Stand-in for androidx.savedstate's SavedStateDecoder (not served): a decoder over the value a
// Bundle holds under a key. Only the bundle and key its serializers read are kept; the decoding of
// other values stays with the library.
package unnamed;

import android.os.Bundle;

import kotlinx.serialization.encoding.AbstractDecoder;

public abstract class BundleDecoder extends AbstractDecoder {
    public final Bundle bundle;
    public final String key;

    protected BundleDecoder(Bundle bundle, String key) {
        this.bundle = bundle;
        this.key = key;
    }
}
