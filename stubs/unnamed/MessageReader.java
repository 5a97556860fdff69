// Stands in for protobuf-lite's Schema (package-private in the served jar): what computes a
// message's serialized size.
package unnamed;

public interface MessageReader {
}
