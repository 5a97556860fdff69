/*
 * Builds a SessionHandle from a session id, a direction and options.
 */
package unnamed;

public interface SessionFactory {
   SessionHandle createSession(long sessionId, SessionDirection direction, SessionOptions options);
}
