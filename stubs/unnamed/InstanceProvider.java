// Stands in for Firebase's Provider<UserAgentPublisher> (not served): the user agent a heartbeat is
// recorded for.
package unnamed;

public interface InstanceProvider {
    String getUserAgent();
}
