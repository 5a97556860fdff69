// Stands in for datatransport CCT's NetworkConnectionInfo.MobileSubtype (not served).
package unnamed;

public enum ConnectionMobileSubtype {
}
