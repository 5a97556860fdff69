/*
 * An okio Source that reads an HTTP/2 stream's incoming data from readBuffer, locking on the
 * Http2Stream. A reader blocks in stream.wait() until bytes arrive, the source is finished, an
 * error is recorded or close() calls notifyAll(). Bytes taken are counted in the stream's
 * readBytes window, and window updates are sent back to the peer. close() discards unread bytes,
 * returns their count to connection flow control and may cancel the stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.internal._UtilJvmKt;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.http2.StreamResetException;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class PipeSource implements Source {
   public final Buffer receiveBuffer = new Buffer();
   public final Buffer readBuffer;
   public final long maxBufferSize;
   public boolean finished;
   public boolean closed;
   public final Http2Stream stream;

   public PipeSource(Http2Stream stream, long maxBufferSize, boolean finished) {
      this.stream = stream;
      this.maxBufferSize = maxBufferSize;
      this.finished = finished;
      this.readBuffer = new Buffer();
   }

   @Override
   public final long read(Buffer sink, long byteCount) {
      try {
         // Calling getClass() forces a NullPointerException when sink is null.
         sink.getClass();
         if (byteCount < 0L) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
         }
         int again;
         IOException error;
         long read;
         // Each pass runs under the stream lock. again stays 1 only after a wait, so the loop
         // repeats until data, end of stream or an error is seen.
         do {
            Http2Stream stream = this.stream;
            synchronized (stream) {
               stream.getConnection().getClass();
               Http2Stream.FramingSink streamSink = stream.getSink();
               boolean sinkFinished = streamSink.getFinished();
               again = 1;
               int timeoutEntered;
               if (!sinkFinished && !streamSink.getClosed()) {
                  timeoutEntered = 0;
               } else {
                  timeoutEntered = 1;
               }
               // The read timeout is entered only when the stream's sink is finished or closed.
               // The finally block exits it, which throws if the timeout expired while waiting.
               if (timeoutEntered != 0) {
                  stream.getReadTimeout$okhttp().enter();
               }
               try {
                  // An error is captured only while this source is not finished. It is not thrown
                  // yet: buffered bytes are still delivered first, and the error surfaces only
                  // once a read finds nothing.
                  if (stream.getErrorCode$okhttp() != null && !this.finished) {
                     error = stream.getErrorException$okhttp();
                     if (error == null) {
                        error = new StreamResetException(Objects.requireNonNull(stream.getErrorCode$okhttp()));
                     }
                  } else {
                     error = null;
                  }
                  if (this.closed) {
                     throw new IOException("stream closed");
                  }
                  Buffer buffer = this.readBuffer;
                  long size = buffer.size();
                  if (size > 0L) {
                     // Reads at most byteCount bytes. For example, a request for 8192 bytes with
                     // 100 buffered returns 100.
                     read = buffer.read(sink, Math.min(byteCount, size));
                     stream.getReadBytes().update(read, 0L);
                     long unacknowledged = stream.getReadBytes().getUnacknowledged();
                     // Send a window update once half of the initial window has been consumed.
                     if (error == null && unacknowledged >= stream.getConnection().getOkHttpSettings().getInitialWindowSize() / 2) {
                        // For example, with an initial window of 65536 bytes, the update is sent
                        // once 32768 or more bytes are unacknowledged. Those bytes are then marked
                        // acknowledged so they are not announced twice. No update is sent while an
                        // error is pending.
                        stream.getConnection().writeWindowUpdateLater$okhttp(stream.getId(), unacknowledged);
                        stream.getReadBytes().update(0L, unacknowledged);
                     }
                     again = 0;
                  } else if (!this.finished && error == null) {
                     try {
                        // read is set to -1 but again stays 1, so after being woken the loop
                        // checks the buffer, the error and closed again.
                        stream.wait();
                        read = -1L;
                     } catch (InterruptedException e) {
                        // Restores the interrupt flag before turning the interruption into an
                        // InterruptedIOException.
                        Thread.currentThread().interrupt();
                        throw new InterruptedIOException();
                     }
                  } else {
                     read = -1L;
                     again = 0;
                  }
               } finally {
                  if (timeoutEntered != 0) {
                     stream.getReadTimeout$okhttp().exitAndThrowIfTimedOut();
                  }
               }
            }
            this.stream.getConnection().getFlowControlListener$okhttp().getClass();
         } while (again != 0);
         if (read != -1L) {
            return read;
         }
         // Reached only when nothing was read. A recorded stream error takes precedence over a
         // plain end of stream.
         if (error != null) {
            throw error;
         }
         return -1L;
      } catch (Throwable thrown) {
         // Rethrows any Throwable unchanged, including a checked IOException, since read does not
         // declare one.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final Timeout timeout() {
      return this.stream.getReadTimeout$okhttp();
   }

   @Override
   public final void close() throws IOException {
      Http2Stream stream = this.stream;
      long size;
      synchronized (stream) {
         // Setting closed and waking all waiters makes any reader blocked in read() fail with
         // "stream closed".
         this.closed = true;
         Buffer buffer = this.readBuffer;
         size = buffer.size();
         buffer.clear();
         stream.notifyAll();
      }
      // Unread bytes were dropped without being consumed, so their count is handed back to the
      // connection's flow-control window outside the lock.
      if (size > 0L) {
         Http2Stream current = this.stream;
         TimeZone timeZone = _UtilJvmKt.UTC;
         current.getConnection().updateConnectionFlowControl$okhttp(size);
      }
      this.stream.cancelStreamIfNecessary$okhttp();
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
