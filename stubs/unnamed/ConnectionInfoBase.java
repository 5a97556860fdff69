// Stands in for datatransport CCT's NetworkConnectionInfo (not served), the AutoValue base of
// NetworkConnectionInfo.
package unnamed;

public abstract class ConnectionInfoBase {
}
