/*
 * Tests whether an SSLSocket is supported and reads its SocketParams.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {

    SocketParams getSocketParams(SSLSocket sSLSocket) throws NoSuchMethodException;

    boolean isSupported(SSLSocket sSLSocket);
}
