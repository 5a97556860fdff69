package unnamed;

public final class ProcessDataSerializer implements GeneratedSerializer {
    public static final ProcessDataSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ProcessDataSerializer serializer = new ProcessDataSerializer();
        INSTANCE = serializer;
        // There are two required elements: pid at index 0 and uuid at index 1. childSerializers
        // and serialize must keep this order.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.google.firebase.sessions.ProcessData", serializer, 2);
        serialDescriptor.addElement("pid", false);
        serialDescriptor.addElement("uuid", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return EmptySerializers.EMPTY;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int index;
        boolean decoding = true;
        // Bit 0 marks that pid was read and bit 1 marks that uuid was read. For example, input
        // with only uuid gives mask 2 and pid stays 0, so the mask is the only way to tell a
        // missing pid from a real 0.
        int mask = 0;
        String uuid = null;
        int pid = 0;
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        while (decoding) {
            index = composite.decodeElementIndex(desc);
            // Index -1 means there are no more elements.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Any index other than 0 or 1 throws.
                        SerializationUtil.throwUnknownIndexException(index);
                        return null;
                    }
                    uuid = composite.decodeStringElement(desc, 1);
                    mask |= 2;
                } else {
                    pid = composite.decodeIntElement(desc, 0);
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
    public final void serialize(StructureEncoder encoder, Object value) {
        ProcessData processData = (ProcessData) value;
        processData.getClass();
        SerialDescriptor desc = descriptor;
        StructureEncoder composite = encoder.beginStructure(desc);
        // encodeIntElement takes the index before the value and the descriptor last, unlike the
        // string call below it.
        composite.encodeIntElement(0, processData.pid, desc);
        composite.encodeStringElement(desc, 1, processData.uuid);
        composite.endStructure(desc);
    }
}
