package unnamed;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

/** An activity's view-model factory: the graph's view models, else the default factory's. */
public final class ViewModelFactories {
    public static ViewModelFactory wrap(Activity activity, ViewModelFactory delegate) {
        SingletonGraph graph = (SingletonGraph) ((ComponentOwner) activity.getApplication()).component();
        return modelClass -> {
            ViewModel model = graph.viewModel(modelClass);
            return model != null ? model : delegate.create(modelClass);
        };
    }
}
