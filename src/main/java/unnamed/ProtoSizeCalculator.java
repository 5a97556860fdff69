package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat.FieldType;

public final class ProtoSizeCalculator {
    public final MapEntryMetadata pairCodec;

    public ProtoSizeCalculator(FieldType fieldType, FieldType fieldType2, DefaultEntry defaultEntry) {
        this.pairCodec = new MapEntryMetadata(fieldType, fieldType2, defaultEntry);
    }

    /**
     * Size of one map entry encoded as key field 1 and value field 2, tags included. Each switch
     * relies on FieldType ordinal order, so reordering that enum changes the result.
     */
    public static int computeFieldSize(MapEntryMetadata codec, Object obj, Object obj2) {
        int varintSize;
        FieldType keyType = (FieldType) codec.keyType;
        int varintSize2 = CodedOutputStream.computeTagSize(1);
        FieldType fieldType = FieldType.GROUP;
        if (keyType == fieldType) {
            // A GROUP needs both a start tag and an end tag, so its tag cost doubles.
            varintSize2 <<= 1;
        }
        switch (keyType.ordinal()) {
            case 0:
                ((Double) obj).getClass();
                varintSize = 8;
                break;
            case 1:
                ((Float) obj).getClass();
                varintSize = 4;
                break;
            case 2:
                varintSize = CodedOutputStream.computeUInt64SizeNoTag(((Long) obj).longValue());
                break;
            case 3:
                varintSize = CodedOutputStream.computeUInt64SizeNoTag(((Long) obj).longValue());
                break;
            case 4:
                // The int is sign-extended to 64 bits, so any negative value takes the full 64-bit
                // varint length.
                varintSize = CodedOutputStream.computeUInt64SizeNoTag(((Integer) obj).intValue());
                break;
            case 5:
                ((Long) obj).getClass();
                varintSize = 8;
                break;
            case 6:
                ((Integer) obj).getClass();
                varintSize = 4;
                break;
            case 7:
                ((Boolean) obj).getClass();
                varintSize = 1;
                break;
            case 8:
                if (obj instanceof ByteString) {
                    int size = ((ByteString) obj).size();
                    // Length-delimited: a varint prefix plus the bytes. A 5-byte value costs 1 + 5
                    // = 6.
                    varintSize = CodedOutputStream.computeUInt32SizeNoTag(size) + size;
                } else {
                    varintSize = CodedOutputStream.computeStringSizeNoTag((String) obj);
                }
                break;
            case 9:
                // The group body carries no length prefix; its end is marked by the second tag
                // counted above.
                varintSize = ((MessageCodec) ((SerializableMessage) obj)).computeSerializedSize(null);
                break;
            case 10:
                int computeSerializedSize = ((MessageCodec) ((SerializableMessage) obj)).computeSerializedSize(null);
                // An embedded message is length-prefixed, unlike the group case.
                varintSize = CodedOutputStream.computeUInt32SizeNoTag(computeSerializedSize) + computeSerializedSize;
                break;
            case 11:
                if (obj instanceof ByteString) {
                    int size2 = ((ByteString) obj).size();
                    varintSize = CodedOutputStream.computeUInt32SizeNoTag(size2) + size2;
                } else {
                    int length = ((byte[]) obj).length;
                    varintSize = CodedOutputStream.computeUInt32SizeNoTag(length) + length;
                }
                break;
            case 12:
                varintSize = CodedOutputStream.computeUInt32SizeNoTag(((Integer) obj).intValue());
                break;
            case 13:
                varintSize = CodedOutputStream.computeUInt64SizeNoTag(((Integer) obj).intValue());
                break;
            case 14:
                ((Integer) obj).getClass();
                varintSize = 4;
                break;
            case 15:
                ((Long) obj).getClass();
                varintSize = 8;
                break;
            case 16:
                int intValue = ((Integer) obj).intValue();
                // ZigZag encoding maps -1 to 1, 1 to 2 and -2 to 3, so small negative values stay
                // one byte.
                varintSize = CodedOutputStream.computeUInt32SizeNoTag((intValue >> 31) ^ (intValue << 1));
                break;
            case 17:
                long longValue = ((Long) obj).longValue();
                varintSize = CodedOutputStream.computeUInt64SizeNoTag((longValue >> 63) ^ (longValue << 1));
                break;
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
        int i = varintSize2 + varintSize;
        FieldType valueType = (FieldType) codec.valueType;
        int varintSize3 = CodedOutputStream.computeTagSize(2);
        if (valueType == fieldType) {
            varintSize3 <<= 1;
        }
        switch (valueType.ordinal()) {
            case 0:
                ((Double) obj2).getClass();
                varintSize3 += 8;
                break;
            case 1:
                ((Float) obj2).getClass();
                varintSize3 += 4;
                break;
            case 2:
                varintSize3 += CodedOutputStream.computeUInt64SizeNoTag(((Long) obj2).longValue());
                break;
            case 3:
                varintSize3 += CodedOutputStream.computeUInt64SizeNoTag(((Long) obj2).longValue());
                break;
            case 4:
                varintSize3 += CodedOutputStream.computeUInt64SizeNoTag(((Integer) obj2).intValue());
                break;
            case 5:
                ((Long) obj2).getClass();
                varintSize3 += 8;
                break;
            case 6:
                ((Integer) obj2).getClass();
                varintSize3 += 4;
                break;
            case 7:
                ((Boolean) obj2).getClass();
                varintSize3 += 1;
                break;
            case 8:
                if (obj2 instanceof ByteString) {
                    int size3 = ((ByteString) obj2).size();
                    varintSize3 += CodedOutputStream.computeUInt32SizeNoTag(size3) + size3;
                } else {
                    varintSize3 += CodedOutputStream.computeStringSizeNoTag((String) obj2);
                }
                break;
            case 9:
                varintSize3 += ((MessageCodec) ((SerializableMessage) obj2)).computeSerializedSize(null);
                break;
            case 10:
                int computeSerializedSize2 = ((MessageCodec) ((SerializableMessage) obj2)).computeSerializedSize(null);
                varintSize3 += CodedOutputStream.computeUInt32SizeNoTag(computeSerializedSize2) + computeSerializedSize2;
                break;
            case 11:
                if (obj2 instanceof ByteString) {
                    int size4 = ((ByteString) obj2).size();
                    varintSize3 += CodedOutputStream.computeUInt32SizeNoTag(size4) + size4;
                    break;
                } else {
                    int length2 = ((byte[]) obj2).length;
                    varintSize3 += CodedOutputStream.computeUInt32SizeNoTag(length2) + length2;
                    break;
                }
            case 12:
                varintSize3 += CodedOutputStream.computeUInt32SizeNoTag(((Integer) obj2).intValue());
                break;
            case 13:
                varintSize3 += CodedOutputStream.computeUInt64SizeNoTag(((Integer) obj2).intValue());
                break;
            case 14:
                ((Integer) obj2).getClass();
                varintSize3 += 4;
                break;
            case 15:
                ((Long) obj2).getClass();
                varintSize3 += 8;
                break;
            case 16:
                int intValue2 = ((Integer) obj2).intValue();
                varintSize3 += CodedOutputStream.computeUInt32SizeNoTag((intValue2 >> 31) ^ (intValue2 << 1));
                break;
            case 17:
                long longValue2 = ((Long) obj2).longValue();
                varintSize3 += CodedOutputStream.computeUInt64SizeNoTag((longValue2 >> 63) ^ (longValue2 << 1));
                break;
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
        // Total entry size is the value part, with its tag, plus the key part, with its tag.
        return varintSize3 + i;
    }
}
