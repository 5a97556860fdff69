/*
 * Sends an HTTP/2 WINDOW_UPDATE for one stream through the connection's writer, then returns Unit.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class StreamWindowUpdateTask implements Function0 {

    public final int streamId;

    public final Http2Connection connection;

    public final long increment;

    public StreamWindowUpdateTask(Http2Connection connection, int streamId, long increment) {
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final Object invoke() {
        Http2Connection streamConnection = this.connection;
        int streamId = this.streamId;
        long increment = this.increment;
        try {
            // Under HTTP/2, stream id 0 addresses the connection-level window rather than a single
            // stream.
            streamConnection.getWriter().windowUpdate(streamId, increment);
        } catch (IOException e) {
            ErrorCode streamError = ErrorCode.PROTOCOL_ERROR;
            streamConnection.close$okhttp(streamError, streamError, e);
        }
        return Unit.INSTANCE;
    }
}
