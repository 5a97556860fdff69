// Stands in for OkHttp's Android-platform SocketAdapter (okhttp-android, an AAR, is not on the class
// path): what a SocketAdapter factory creates for a socket it supports.
package unnamed;

public interface SocketParams {
}
