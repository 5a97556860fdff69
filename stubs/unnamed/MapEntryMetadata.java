// Stands in for protobuf-lite's MapEntryLite.Metadata (package-private in the served jar): the key
// and value field types of a map entry and its default entry.
package unnamed;

public final class MapEntryMetadata {
    public final Object keyType;
    public final Object valueType;
    public final DefaultEntry defaultEntry;

    public MapEntryMetadata(Object keyType, Object valueType, DefaultEntry defaultEntry) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultEntry = defaultEntry;
    }
}
