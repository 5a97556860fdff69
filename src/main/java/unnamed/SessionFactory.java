package unnamed;

public interface SessionFactory {
   /**
    * Creates a session for sessionId from the given direction and options.
    */
   gp2 createSession(long sessionId, zm2 direction, ka1 options);
}
