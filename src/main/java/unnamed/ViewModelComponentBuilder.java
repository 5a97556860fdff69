/*
 * Carries the singleton graph, an activity-retained component, a kind byte and a retained flag.
 * Each call to build makes a new ProviderRegistry from the graph, with null as its second
 * argument.
 */
package unnamed;

/** Makes the graph's view models. */
public final class ViewModelComponentBuilder {
    public final SingletonGraph singletonComponent;
    public final Object activityRetainedComponent;
    public final byte kind;
    public final boolean retained;

    public ViewModelComponentBuilder(SingletonGraph singletonComponent, Object activityRetainedComponent, byte kind, boolean retained) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.kind = kind;
        this.retained = retained;
    }

    /** A view-model component over the graph. */
    public ProviderRegistry build() {
        return new ProviderRegistry(singletonComponent, null);
    }
}
