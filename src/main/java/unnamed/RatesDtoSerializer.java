package unnamed;

public final class RatesDtoSerializer implements ModelSerializer {

    public static final RatesDtoSerializer INSTANCE = new RatesDtoSerializer();

    private static final TypeDescriptor descriptor;

    @Override
    public Object deserialize(ValueDecoder decoder) {
        int i;
        TypeDescriptor descriptor = RatesDtoSerializer.descriptor;
        StructureDecoder structure = decoder.beginStructure(descriptor);
        boolean more = true;
        // Bit 1 records that audio was read and bit 2 that video was read. A field that never
        // appears stays 0 with its bit clear, so input holding only video gives mask 2 and audio
        // 0.
        int mask = 0;
        int audio = 0;
        int video = 0;
        while (more) {
            int index = structure.decodeElementIndex(descriptor);
            // decodeElementIndex returns -1 once no elements remain. A repeated index overwrites
            // the earlier value and leaves the mask unchanged.
            if (index == -1) {
                more = false;
            } else {
                if (index != 0) {
                    if (index != 1) {
                        // An unrecognised index aborts decoding with null, and endStructure is not
                        // reached.
                        SerializerErrors.unknownIndex(index);
                        return null;
                    }
                    video = structure.decodeIntElement(descriptor, 1);
                    i = mask | 2;
                } else {
                    audio = structure.decodeIntElement(descriptor, 0);
                    i = mask | 1;
                }
                mask = i;
            }
        }
        structure.endStructure(descriptor);
        return new RatesDto(mask, audio, video);
    }

    @Override
    public ValueSerializer[] childSerializers() {
        return new ValueSerializer[]{IntValueSerializer.INSTANCE, IntValueSerializer.INSTANCE};
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object obj) {
        RatesDto value = (RatesDto) obj;
        TypeDescriptor descriptor2 = RatesDtoSerializer.descriptor;
        ValueEncoder structure = encoder.beginStructure(descriptor2);
        // Indexes 0 and 1 must match the addElement order in the static block and the order in
        // childSerializers.
        structure.encodeIntElement(0, value.audio, descriptor2);
        structure.encodeIntElement(1, value.video, descriptor2);
        structure.endStructure(descriptor2);
    }

    static {
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("in.ixsara.vibebud.data.network.RatesDto", INSTANCE, 2);
        generatedDescriptor.addElement("audio", false);
        generatedDescriptor.addElement("video", false);
        descriptor = generatedDescriptor;
    }
}
