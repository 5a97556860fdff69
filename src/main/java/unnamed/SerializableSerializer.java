package unnamed;

import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;

public final class SerializableSerializer implements Serializer {
    public static final SerializableSerializer INSTANCE = new SerializableSerializer();
    public final NamedDescriptor descriptor = DescriptorFactory.buildDescriptor("java.io.Serializable", new Descriptor[0]);

    @Override
    public final Serializable decode(ValueDecoder decoder) {
        if (decoder instanceof BundleDecoder) {
            BundleDecoder bundleDecoder = (BundleDecoder) decoder;
            Bundle bundle = bundleDecoder.bundle;
            String key = bundleDecoder.key;
            Class rawClass = ComposeSupport.getRawClass(ClassRefs.of(Serializable.class));
            if (Build.VERSION.SDK_INT >= 34) {
                Serializable serializable = BundleApi34.getSerializable(bundle, key, rawClass);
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
            KeyErrors.missingKey(key);
            throw null;
        }
        Failures.raise(SerializerErrors.unsupportedDecoder(descriptor.serialName, decoder));
        return null;
    }

    public final void writeSerializable(ValueEncoder encoder, Serializable serializable) {
        serializable.getClass();
        if (encoder instanceof BundleEncoder) {
            Bundle bundle = ((BundleEncoder) encoder).bundle;
            String key = ((BundleEncoder) encoder).key;
            key.getClass();
            bundle.putSerializable(key, serializable);
        } else {
            Failures.raise(SerializerErrors.unsupportedEncoder(descriptor.serialName, encoder));
        }
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void encode(ValueEncoder encoder, Object value) {
        writeSerializable(encoder, (Serializable) value);
    }
}
