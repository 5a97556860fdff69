/*
 * Checks that PipeSource.read copies at most the count asked for and rejects a negative count. The
 * HTTP/2 connection runs on an unconnected socket, with an empty source and a sink that discards
 * everything, and exists only so a stream can be built. The test fills readBuffer itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.net.Socket;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;
import okio.Buffer;
import okio.Okio;
import okio.Source;

import org.junit.Test;

public class PipeSourceTest {
    @Test
    public void readTakesNoMoreThanAskedFor() throws Exception {
        Http2Connection connection = new Http2Connection.Builder(true, TaskRunner.INSTANCE)
                .socket(new Socket(), "test", Okio.buffer((Source) new Buffer()), Okio.buffer(Okio.blackhole()))
                .build();
        PipeSource source = new PipeSource(new Http2Stream(3, connection, false, false, null), 16384, false);
        source.readBuffer.writeUtf8("hello");
        Buffer sink = new Buffer();

        // Of the five bytes buffered, a read of 2 moves exactly "he" and returns 2.
        assertEquals(2, source.read(sink, 2));
        assertEquals("he", sink.readUtf8());
        assertThrows(IllegalArgumentException.class, () -> source.read(sink, -1));
    }
}
