package unnamed;

/** The service graph as OngoingCallService sees it. */
public interface OngoingCallServiceInjector {
}
