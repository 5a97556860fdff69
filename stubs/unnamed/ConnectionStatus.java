// Stands in for Play services' ConnectionResult (not served), handed to a ClientRequest.
package unnamed;

public final class ConnectionStatus {
}
