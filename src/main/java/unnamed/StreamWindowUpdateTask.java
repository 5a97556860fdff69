package unnamed;

import java.io.IOException;

public final class StreamWindowUpdateTask implements Lambda0 {

    public final int streamId;

    public final StreamConnection connection;

    public final long increment;

    public StreamWindowUpdateTask(StreamConnection streamConnection, int i, long j) {
        this.connection = streamConnection;
        this.streamId = i;
        this.increment = j;
    }

    @Override
    public final Object invoke() {
        StreamConnection streamConnection = this.connection;
        int i = this.streamId;
        long j = this.increment;
        try {
            streamConnection.writer.windowUpdate(i, j);
        } catch (IOException e) {
            // Any write failure is reported to fail as a protocol error for both codes. The
            // exception is not rethrown, so invoke always returns the unit value.
            StreamError streamError = StreamError.PROTOCOL_ERROR;
            streamConnection.fail(streamError, streamError, e);
        }
        return UnitValue.INSTANCE;
    }
}
