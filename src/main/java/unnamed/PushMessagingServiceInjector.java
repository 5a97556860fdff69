package unnamed;

/** The service graph as PushMessagingService sees it. */
public interface PushMessagingServiceInjector {
}
