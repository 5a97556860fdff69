package unnamed;

/** Owns a dependency graph: the application's, an activity's or a service's. */
public interface ComponentOwner {
    Object component();
}
