package unnamed;

import android.app.Service;

/** A service's graph over the application's singletons. */
public final class ServiceComponentHolder {
    public final Service service;
    private ServiceGraph graph;

    public ServiceComponentHolder(Service service) {
        this.service = service;
    }

    /** The service's graph, made once. */
    public Object serviceGraph() {
        if (graph == null) {
            graph = new ServiceGraph((SingletonGraph) ((ComponentOwner) service.getApplication()).component());
        }
        return graph;
    }
}
