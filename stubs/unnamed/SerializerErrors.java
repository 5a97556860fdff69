// Stand-in for androidx.savedstate's serializer error messages (not served): its Bundle serializers
// work only through a BundleDecoder or BundleEncoder.
package unnamed;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class SerializerErrors {
    public static String unsupportedDecoder(String serialName, Decoder decoder) {
        return "Cannot deserialize " + serialName + " with '" + decoder.getClass().getSimpleName()
                + "'. This serializer can only be used with a BundleDecoder.";
    }

    public static String unsupportedEncoder(String serialName, Encoder encoder) {
        return "Cannot serialize " + serialName + " with '" + encoder.getClass().getSimpleName()
                + "'. This serializer can only be used with a BundleEncoder.";
    }
}
