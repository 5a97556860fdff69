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

    public StreamWindowUpdateTask(Http2Connection streamConnection, int i, long j) {
        this.connection = streamConnection;
        this.streamId = i;
        this.increment = j;
    }

    @Override
    public final Object invoke() {
        Http2Connection streamConnection = this.connection;
        int i = this.streamId;
        long j = this.increment;
        try {
            streamConnection.getWriter().windowUpdate(i, j);
        } catch (IOException e) {
            // Any write failure is reported to fail as a protocol error for both codes. The
            // exception is not rethrown, so invoke always returns the unit value.
            ErrorCode streamError = ErrorCode.PROTOCOL_ERROR;
            streamConnection.close$okhttp(streamError, streamError, e);
        }
        return Unit.INSTANCE;
    }
}
