/*
 * Reads an IBinder for kotlinx.serialization out of an Android Bundle. Only a BundleDecoder is
 * accepted: its bundle is read at its key. Any other decoder gets an IllegalArgumentException
 * built from the descriptor's serial name.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;

public abstract class IBinderSerializer implements KSerializer {
    public static final SerialDescriptor IBINDER_DESCRIPTOR = SerialDescriptorsKt.buildClassSerialDescriptor("android.os.IBinder", new SerialDescriptor[0], builder -> kotlin.Unit.INSTANCE);

    public static IBinder readBinder(Decoder decoder) {
        IBinder iBinder = null;
        if (decoder instanceof BundleDecoder) {
            BundleDecoder bundleDecoder = (BundleDecoder) decoder;
            Bundle bundle = bundleDecoder.bundle;
            String key = bundleDecoder.key;
            iBinder = bundle.getBinder(key);
            // A missing binder goes to KeyErrors.missingKey with the key, so this method never
            // returns null.
            if (iBinder != null) {
                return iBinder;
            }
            KeyErrors.missingKey(key);
            throw null;
        }
        throw new IllegalArgumentException(SerializerErrors.unsupportedDecoder(IBINDER_DESCRIPTOR.getSerialName(), decoder));
    }
}
