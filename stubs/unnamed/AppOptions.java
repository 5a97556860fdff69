// Stands in for FirebaseOptions (not served): the GCM sender id and the application id.
package unnamed;

public final class AppOptions {
    public final String senderId;
    public final String applicationId;

    public AppOptions(String senderId, String applicationId) {
        this.senderId = senderId;
        this.applicationId = applicationId;
    }
}
