/*
 * Serializer for a two-string record with creatorId at index 0 and type at index 1, both required.
 * deserialize decodes elements in the order the decoder reports them, tracking which arrived in a
 * bit mask passed to the constructor, and serialize writes both strings in index order between
 * beginStructure and endStructure.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class StartCallBodySerializer implements GeneratedSerializer {
    public static final StartCallBodySerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        StartCallBodySerializer serializer = new StartCallBodySerializer();
        INSTANCE = serializer;
        // The two addElement calls fix the indices used by every method below; changing their
        // order would swap the fields in encoded data.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("in.ixsara.vibebud.data.network.StartCallBody", serializer, 2);
        serialDescriptor.addElement("creatorId", false);
        serialDescriptor.addElement("type", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One StringSerializer serves both elements, listed in index order.
        return new KSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int index;
        boolean decoding = true;
        int mask = 0;
        String creatorId = null;
        String type = null;
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        while (decoding) {
            index = composite.decodeElementIndex(desc);
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop; any index other than 0 and 1
            // throws UnknownFieldException.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    type = composite.decodeStringElement(desc, 1);
                    mask |= 2;
                } else {
                    creatorId = composite.decodeStringElement(desc, 0);
                    // Bit 1 marks creatorId and bit 2 type: both gives mask 3, while only type
                    // gives 2 with creatorId left null.
                    mask |= 1;
                }
            } else {
                decoding = false;
            }
        }
        // endStructure follows the loop so the decoder can finish the structure.
        composite.endStructure(desc);
        return new StartCallBody(mask, creatorId, type);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        StartCallBody startCallBody = (StartCallBody) value;
        // Null check: a null value throws NullPointerException before beginStructure.
        startCallBody.getClass();
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeStringElement(desc, 0, startCallBody.creatorId);
        composite.encodeStringElement(desc, 1, startCallBody.type);
        composite.endStructure(desc);
    }
}
