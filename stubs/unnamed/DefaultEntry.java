// Stands in for the default map entry a protobuf-lite MapEntryLite keeps beside its field types.
package unnamed;

public final class DefaultEntry {
}
