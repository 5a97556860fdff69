package unnamed;

/** A service's graph: the application's singletons, handed to the services that inject them. */
public final class ServiceGraph implements PushMessagingServiceInjector, IncomingCallServiceInjector, OngoingCallServiceInjector {
    public final SingletonGraph singletonGraph;

    public ServiceGraph(SingletonGraph singletonGraph) {
        this.singletonGraph = singletonGraph;
    }
}
