// Stands in for Firebase's HeartBeatInfo (not served): what records a heartbeat.
package unnamed;

public interface ConfigPrefetcher {
}
