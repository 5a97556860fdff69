// Stands in for Firebase's HeartBeatController (not served): what gives the heartbeat header.
package unnamed;

public interface ConfigSource {
}
