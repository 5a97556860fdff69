package unnamed;

import android.app.Activity;

/** An activity's view-model factory: the graph's view models, through its view-model component, else the default factory's. */
public final class ViewModelFactories {
    public static ViewModelFactory wrap(Activity activity, ViewModelFactory delegate) {
        SingletonGraph graph = (SingletonGraph) ((ComponentOwner) activity.getApplication()).component();
        return new HiltViewModelFactory(graph.viewModelKeys(), delegate, new ViewModelComponentBuilder(graph, null, (byte) 27, false));
    }
}
