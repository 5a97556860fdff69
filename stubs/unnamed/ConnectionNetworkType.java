// Stands in for datatransport CCT's NetworkConnectionInfo.NetworkType (not served).
package unnamed;

public enum ConnectionNetworkType {
}
