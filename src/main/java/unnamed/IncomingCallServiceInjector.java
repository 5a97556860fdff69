package unnamed;

/** The service graph as IncomingCallService sees it. */
public interface IncomingCallServiceInjector {
}
