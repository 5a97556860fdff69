// Stands in for protobuf-lite's GeneratedMessageLite over the app's SerializableMessage
// (AbstractMessageLite): a message that can size itself.
package unnamed;

public abstract class MessageCodec extends SerializableMessage {
}
