/*
 * kotlinx.serialization serializer for a two-field record: an int pid at index 0 and a string uuid
 * at index 1, both required. One shared INSTANCE owns the static descriptor; deserialize reads
 * elements in whatever order the decoder reports them and records which arrived in a bit mask,
 * while serialize always writes both in index order.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class ProcessDataSerializer implements GeneratedSerializer {
    public static final ProcessDataSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ProcessDataSerializer serializer = new ProcessDataSerializer();
        INSTANCE = serializer;
        // The element count 2 and the addElement order fix the indices that deserialize, serialize
        // and childSerializers all rely on.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.google.firebase.sessions.ProcessData", serializer, 2);
        serialDescriptor.addElement("pid", false);
        serialDescriptor.addElement("uuid", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // Not a generic type, so there are no type-parameter serializers.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order must match the element indices: int for pid, string for uuid.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int index;
        boolean decoding = true;
        int mask = 0;
        String uuid = null;
        int pid = 0;
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        while (decoding) {
            index = composite.decodeElementIndex(desc);
            // -1 is CompositeDecoder.DECODE_DONE, which ends the loop; any index other than 0 or 1
            // throws UnknownFieldException.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    uuid = composite.decodeStringElement(desc, 1);
                    mask |= 2;
                } else {
                    pid = composite.decodeIntElement(desc, 0);
                    // Bit 1 marks pid and bit 2 uuid, so both present gives mask 3 and pid alone
                    // gives 1; an absent uuid stays null and an absent pid stays 0.
                    mask |= 1;
                }
            } else {
                decoding = false;
            }
        }
        composite.endStructure(desc);
        return new ProcessData(mask, pid, uuid);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ProcessData processData = (ProcessData) value;
        // Null check: a null value throws NullPointerException before anything is written.
        processData.getClass();
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeIntElement(desc, 0, processData.pid);
        composite.encodeStringElement(desc, 1, processData.uuid);
        composite.endStructure(desc);
    }
}
