/*
 * Computes the encoded byte size of one protobuf map entry from its key and value, each treated as
 * a field of the entry message: the key as field 1 and the value as field 2. Each size is the
 * field's tag plus its payload, chosen by the WireFormat.FieldType ordinal, and the two are summed
 * with no tag or length prefix for the entry itself. The instance only keeps the metadata built in
 * its constructor; the static method takes the metadata as an argument.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat.FieldType;

public final class ProtoSizeCalculator {
    public final MapEntryMetadata pairCodec;

    /**
     * Keeps the key type, value type and default entry together in one MapEntryMetadata.
     */
    public ProtoSizeCalculator(FieldType keyType, FieldType valueType, DefaultEntry defaultEntry) {
        this.pairCodec = new MapEntryMetadata(keyType, valueType, defaultEntry);
    }

    /**
     * Casts key and value to the Java types their field types imply, so a mismatched object fails
     * with ClassCastException; the default throw is reached only for an ordinal outside the 18
     * field types.
     */
    public static int computeFieldSize(MapEntryMetadata codec, Object key, Object value) {
        int keySize;
        FieldType keyType = (FieldType) codec.keyType;
        int keyTagSize = CodedOutputStream.computeTagSize(1);
        // A GROUP field is written between a start tag and an end tag, so its tag cost counts
        // twice.
        if (keyType == FieldType.GROUP) {
            keyTagSize <<= 1;
        }
        switch (keyType.ordinal()) {
            // Fixed-width types only check the value's type and non-null: double, fixed64 and
            // sfixed64 take 8 bytes, float, fixed32 and sfixed32 take 4, and bool takes 1.
            case 0:
                ((Double) key).getClass();
                keySize = 8;
                break;
            case 1:
                ((Float) key).getClass();
                keySize = 4;
                break;
            case 2:
                keySize = CodedOutputStream.computeUInt64SizeNoTag(((Long) key).longValue());
                break;
            case 3:
                keySize = CodedOutputStream.computeUInt64SizeNoTag(((Long) key).longValue());
                break;
            case 4:
                // int32 is sized as a 64-bit varint, so a negative int is sign-extended and takes
                // 10 bytes, while 5 takes 1.
                keySize = CodedOutputStream.computeUInt64SizeNoTag(((Integer) key).intValue());
                break;
            case 5:
                ((Long) key).getClass();
                keySize = 8;
                break;
            case 6:
                ((Integer) key).getClass();
                keySize = 4;
                break;
            case 7:
                ((Boolean) key).getClass();
                keySize = 1;
                break;
            case 8:
                // A string may arrive as a ByteString, sized as its length varint plus its bytes,
                // or as a String, sized from its UTF-8 encoding.
                if (key instanceof ByteString) {
                    int size = ((ByteString) key).size();
                    keySize = CodedOutputStream.computeUInt32SizeNoTag(size) + size;
                } else {
                    keySize = CodedOutputStream.computeStringSizeNoTag((String) key);
                }
                break;
            case 9:
                // A group has no length prefix, since its end tag marks where it stops; a nested
                // message in the next case adds a varint of its size.
                keySize = ((MessageCodec) ((SerializableMessage) key)).computeSerializedSize(null);
                break;
            case 10:
                int messageSize = ((MessageCodec) ((SerializableMessage) key)).computeSerializedSize(null);
                keySize = CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize;
                break;
            case 11:
                if (key instanceof ByteString) {
                    int size = ((ByteString) key).size();
                    keySize = CodedOutputStream.computeUInt32SizeNoTag(size) + size;
                } else {
                    int length = ((byte[]) key).length;
                    keySize = CodedOutputStream.computeUInt32SizeNoTag(length) + length;
                }
                break;
            case 12:
                keySize = CodedOutputStream.computeUInt32SizeNoTag(((Integer) key).intValue());
                break;
            case 13:
                // enum values are sized like int32, as a 64-bit varint.
                keySize = CodedOutputStream.computeUInt64SizeNoTag(((Integer) key).intValue());
                break;
            case 14:
                ((Integer) key).getClass();
                keySize = 4;
                break;
            case 15:
                ((Long) key).getClass();
                keySize = 8;
                break;
            case 16:
                int intValue = ((Integer) key).intValue();
                // sint32 uses zigzag encoding so small magnitudes stay short: -1 becomes (-1 >>
                // 31) ^ (-1 << 1) = -1 ^ -2 = 1, and 1 becomes 2, each one byte.
                keySize = CodedOutputStream.computeUInt32SizeNoTag((intValue >> 31) ^ (intValue << 1));
                break;
            case 17:
                long longValue = ((Long) key).longValue();
                keySize = CodedOutputStream.computeUInt64SizeNoTag((longValue >> 63) ^ (longValue << 1));
                break;
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
        // Example: an int32 key of 5 takes 1 tag byte and 1 payload byte, so keyFieldSize is 2.
        int keyFieldSize = keyTagSize + keySize;
        FieldType valueType = (FieldType) codec.valueType;
        // valueSize starts as the field 2 tag size and each case below adds the payload; the cases
        // match the key switch one for one.
        int valueSize = CodedOutputStream.computeTagSize(2);
        if (valueType == FieldType.GROUP) {
            valueSize <<= 1;
        }
        switch (valueType.ordinal()) {
            case 0:
                ((Double) value).getClass();
                valueSize += 8;
                break;
            case 1:
                ((Float) value).getClass();
                valueSize += 4;
                break;
            case 2:
                valueSize += CodedOutputStream.computeUInt64SizeNoTag(((Long) value).longValue());
                break;
            case 3:
                valueSize += CodedOutputStream.computeUInt64SizeNoTag(((Long) value).longValue());
                break;
            case 4:
                valueSize += CodedOutputStream.computeUInt64SizeNoTag(((Integer) value).intValue());
                break;
            case 5:
                ((Long) value).getClass();
                valueSize += 8;
                break;
            case 6:
                ((Integer) value).getClass();
                valueSize += 4;
                break;
            case 7:
                ((Boolean) value).getClass();
                valueSize += 1;
                break;
            case 8:
                if (value instanceof ByteString) {
                    int size = ((ByteString) value).size();
                    valueSize += CodedOutputStream.computeUInt32SizeNoTag(size) + size;
                } else {
                    valueSize += CodedOutputStream.computeStringSizeNoTag((String) value);
                }
                break;
            case 9:
                valueSize += ((MessageCodec) ((SerializableMessage) value)).computeSerializedSize(null);
                break;
            case 10:
                int messageSize = ((MessageCodec) ((SerializableMessage) value)).computeSerializedSize(null);
                valueSize += CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize;
                break;
            case 11:
                if (value instanceof ByteString) {
                    int size = ((ByteString) value).size();
                    valueSize += CodedOutputStream.computeUInt32SizeNoTag(size) + size;
                    break;
                } else {
                    int length = ((byte[]) value).length;
                    valueSize += CodedOutputStream.computeUInt32SizeNoTag(length) + length;
                    break;
                }
            case 12:
                valueSize += CodedOutputStream.computeUInt32SizeNoTag(((Integer) value).intValue());
                break;
            case 13:
                valueSize += CodedOutputStream.computeUInt64SizeNoTag(((Integer) value).intValue());
                break;
            case 14:
                ((Integer) value).getClass();
                valueSize += 4;
                break;
            case 15:
                ((Long) value).getClass();
                valueSize += 8;
                break;
            case 16:
                int intValue = ((Integer) value).intValue();
                valueSize += CodedOutputStream.computeUInt32SizeNoTag((intValue >> 31) ^ (intValue << 1));
                break;
            case 17:
                long longValue = ((Long) value).longValue();
                valueSize += CodedOutputStream.computeUInt64SizeNoTag((longValue >> 63) ^ (longValue << 1));
                break;
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
        // Continuing the example, a string value "ab" adds 1 tag byte, 1 length byte and 2 data
        // bytes, so the total is 4 + 2 = 6.
        return valueSize + keyFieldSize;
    }
}
