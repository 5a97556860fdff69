/*
 * Base for messages that report their encoded size and write themselves to a CodedOutputStream.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

public abstract class SerializableMessage {
    protected int memoizedHashCode;

    public abstract int computeSerializedSize(MessageReader schema);

    public abstract void writeTo(CodedOutputStream codedOutput);
}
