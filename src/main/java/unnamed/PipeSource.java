package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Objects;
import java.util.TimeZone;

public final class PipeSource implements ByteSource {
   public final DataBuffer receiveBuffer = new DataBuffer();
   public final DataBuffer readBuffer;
   public final long maxBufferSize;
   public boolean finished;
   public boolean closed;
   public final FrameStream stream;

   public PipeSource(FrameStream stream, long maxBufferSize, boolean finished) {
      this.stream = stream;
      this.maxBufferSize = maxBufferSize;
      this.finished = finished;
      this.readBuffer = new DataBuffer();
   }

   @Override
   public final long read(DataBuffer sink, long byteCount) {
      try {
         sink.getClass();
         int again;
         IOException error;
         long read;
         do {
            FrameStream stream = this.stream;
            synchronized (stream) {
               stream.connection.getClass();
               StreamSink streamSink = stream.sink;
               boolean sinkFinished = streamSink.finished;
               again = 1;
               int timeoutEntered;
               if (!sinkFinished && !streamSink.closed) {
                  timeoutEntered = 0;
               } else {
                  timeoutEntered = 1;
               }
               if (timeoutEntered != 0) {
                  stream.readTimeout.enter();
               }
               try {
                  if (stream.errorCode() != null && !this.finished) {
                     error = stream.errorException;
                     if (error == null) {
                        error = new StreamResetException(Objects.requireNonNull(stream.errorCode()));
                     }
                  } else {
                     error = null;
                  }
                  if (this.closed) {
                     throw new IOException("stream closed");
                  }
                  DataBuffer buffer = this.readBuffer;
                  long size = buffer.size;
                  if (size > 0L) {
                     read = buffer.read(sink, Math.min(8192L, size));
                     WindowCounters.update(stream.windowCounter, read, 0L, 2);
                     long unacknowledged = stream.windowCounter.unacknowledged();
                     // Send a window update once half of the initial window has been consumed.
                     if (error == null && unacknowledged >= stream.connection.localSettings.initialWindowSize() / 2) {
                        stream.connection.writeWindowUpdateLater(stream.streamId, unacknowledged);
                        WindowCounters.update(stream.windowCounter, 0L, unacknowledged, 1);
                     }
                     again = 0;
                  } else if (!this.finished && error == null) {
                     try {
                        stream.wait();
                        read = -1L;
                     } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        throw new InterruptedIOException();
                     }
                  } else {
                     read = -1L;
                     again = 0;
                  }
               } finally {
                  if (timeoutEntered != 0) {
                     stream.readTimeout.exitAndThrowIfTimedOut();
                  }
               }
            }
            this.stream.connection.flowControlListener.getClass();
         } while (again != 0);
         if (read != -1L) {
            return read;
         }
         if (error != null) {
            throw error;
         }
         return -1L;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final IoTimeout timeout() {
      return this.stream.readTimeout;
   }

   @Override
   public final void close() {
      FrameStream stream = this.stream;
      long size;
      synchronized (stream) {
         this.closed = true;
         DataBuffer buffer = this.readBuffer;
         size = buffer.size;
         buffer.clear();
         stream.notifyAll();
      }
      if (size > 0L) {
         FrameStream current = this.stream;
         TimeZone timeZone = CommonUtil.TIME_ZONE;
         current.connection.updateConnectionFlowControl(size);
      }
      this.stream.cancelIfNecessary();
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
