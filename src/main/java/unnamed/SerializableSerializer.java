/*
 * A kotlinx.serialization serializer for java.io.Serializable values that works only with
 * BundleEncoder and BundleDecoder. The value is stored in or read from the Bundle under the key
 * those objects carry. Any other encoder or decoder gets an IllegalArgumentException.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class SerializableSerializer implements KSerializer {
    public static final SerializableSerializer INSTANCE = new SerializableSerializer();
    /**
     * A class descriptor named "java.io.Serializable" with no elements. Its name is also used in
     * the unsupported-encoder and unsupported-decoder messages.
     */
    public final SerialDescriptor descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("java.io.Serializable", new SerialDescriptor[0], builder -> kotlin.Unit.INSTANCE);

    @Override
    public final Serializable deserialize(Decoder decoder) {
        if (decoder instanceof BundleDecoder) {
            BundleDecoder bundleDecoder = (BundleDecoder) decoder;
            Bundle bundle = bundleDecoder.bundle;
            String key = bundleDecoder.key;
            Class rawClass = kotlin.jvm.JvmClassMappingKt.getJavaClass(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Serializable.class));
            // On API 34 and above the typed Bundle.getSerializable overload is used. Older
            // versions use the untyped call followed by an isInstance check, so both paths yield
            // null for a missing or mismatched value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                Serializable serializable = bundle.getSerializable(key, rawClass);
                if (serializable != null) {
                    return serializable;
                }
            } else {
                Serializable result;

                Serializable serializable = bundle.getSerializable(key);
                if (rawClass.isInstance(serializable)) {
                    result = serializable;
                }
                else result = null;
                if (result != null) {
                    return result;
                }
            }
            // A null result, meaning the key is absent or the value has the wrong type, is
            // reported through KeyErrors.missingKey.
            KeyErrors.missingKey(key);
            throw null;
        }
        throw new IllegalArgumentException(SerializerErrors.unsupportedDecoder(descriptor.getSerialName(), decoder));
    }

    public final void writeSerializable(Encoder encoder, Serializable serializable) {
        // Both getClass() calls act as null checks, throwing NullPointerException for a null value
        // or a null key before anything is written.
        serializable.getClass();
        if (encoder instanceof BundleEncoder) {
            Bundle bundle = ((BundleEncoder) encoder).bundle;
            String key = ((BundleEncoder) encoder).key;
            key.getClass();
            bundle.putSerializable(key, serializable);
        } else {
            throw new IllegalArgumentException(SerializerErrors.unsupportedEncoder(descriptor.getSerialName(), encoder));
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The cast makes a non-Serializable value fail with ClassCastException before any encoder
        // check.
        writeSerializable(encoder, (Serializable) value);
    }
}
