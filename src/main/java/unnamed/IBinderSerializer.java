package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public abstract class IBinderSerializer implements ValueSerializer {
    public static final PrimitiveDescriptor IBINDER_DESCRIPTOR = Factories.descriptor("android.os.IBinder", new TypeDescriptor[0]);

    /**
     * Only a BundleDecoder can supply a binder, which is read from its bundle under the current
     * key. An absent binder is reported as a missing key rather than returned as null.
     */
    public static IBinder readBinder(ValueDecoder decoder) {
        IBinder iBinder = null;
        if (decoder instanceof BundleDecoder) {
            BundleDecoder bundleDecoder = (BundleDecoder) decoder;
            Bundle bundle = bundleDecoder.bundle;
            String key = bundleDecoder.key;
            iBinder = bundle.getBinder(key);
            if (iBinder != null) {
                return iBinder;
            }
            DecodeErrors.missingKey(key);
            throw null;
        }
        // Any other decoder is reported as a type mismatch for android.os.IBinder.
        Errors.raise(StateFns.mismatchMessage(IBINDER_DESCRIPTOR.serialName, decoder));
        return iBinder;
    }
}
