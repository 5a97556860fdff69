package unnamed;

import in.ixsara.vibebud.MainActivity;

/** An activity's graph and the saved state its view models start from. */
public final class ActivityComponentHolder {
    public final MainActivity activity;
    public SavedStateHolder savedStateHolder;
    private ActivityComponentImpl graph;

    public ActivityComponentHolder(MainActivity activity) {
        this.activity = activity;
    }

    /** The activity's graph over the application's singletons, made once. */
    public Object activityGraph() {
        if (graph == null) {
            graph = new ActivityComponentImpl((SingletonGraph) ((ComponentOwner) activity.getApplication()).component(), null);
        }
        return graph;
    }

    public void initSavedState() {
        savedStateHolder = new SavedStateHolder();
        savedStateHolder.extras = activity.getIntent().getExtras();
    }
}
