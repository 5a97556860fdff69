/*
 * kotlinx.serialization serializer for RatesDto, with two required int elements: audio at index 0
 * and video at index 1. deserialize reads element indices until the decoder reports the end,
 * collecting the values and a bitmask of the fields seen, then passes the mask to the RatesDto
 * constructor. serialize always writes both values in index order.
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

public final class RatesDtoSerializer implements GeneratedSerializer {

    public static final RatesDtoSerializer INSTANCE = new RatesDtoSerializer();

    private static final SerialDescriptor descriptor;

    @Override
    public Object deserialize(Decoder decoder) {
        int nextMask;
        SerialDescriptor descriptor = RatesDtoSerializer.descriptor;
        CompositeDecoder structure = decoder.beginStructure(descriptor);
        boolean more = true;
        // Bit 1 marks audio and bit 2 marks video. Input with only video gives mask 2, with audio
        // left at 0.
        int mask = 0;
        int audio = 0;
        int video = 0;
        while (more) {
            int index = structure.decodeElementIndex(descriptor);
            // -1 is CompositeDecoder.DECODE_DONE, the end of the structure.
            if (index == -1) {
                more = false;
            } else {
                if (index != 0) {
                    if (index != 1) {
                        // An unrecognised index aborts decoding, and endStructure is not reached.
                        throw new UnknownFieldException(index);
                    }
                    video = structure.decodeIntElement(descriptor, 1);
                    nextMask = mask | 2;
                } else {
                    audio = structure.decodeIntElement(descriptor, 0);
                    nextMask = mask | 1;
                }
                mask = nextMask;
            }
        }
        structure.endStructure(descriptor);
        return new RatesDto(mask, audio, video);
    }

    @Override
    public KSerializer[] childSerializers() {
        // Element serializers are listed in index order, both IntSerializer.
        return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object item) {
        RatesDto value = (RatesDto) item;
        CompositeEncoder structure = encoder.beginStructure(descriptor);
        structure.encodeIntElement(descriptor, 0, value.audio);
        structure.encodeIntElement(descriptor, 1, value.video);
        structure.endStructure(descriptor);
    }

    static {
        // Static initializers run in textual order, so INSTANCE is already assigned when this
        // block runs and the descriptor gets a non-null serializer. Both elements are added as not
        // optional.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("in.ixsara.vibebud.data.network.RatesDto", INSTANCE, 2);
        generatedDescriptor.addElement("audio", false);
        generatedDescriptor.addElement("video", false);
        descriptor = generatedDescriptor;
    }
}
