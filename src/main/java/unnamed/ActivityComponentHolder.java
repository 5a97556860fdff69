package unnamed;

import in.ixsara.vibebud.MainActivity;

/** An activity's graph and the saved state its view models start from. */
public final class ActivityComponentHolder {
    public final MainActivity activity;
    public SavedStateHolder savedStateHolder;

    public ActivityComponentHolder(MainActivity activity) {
        this.activity = activity;
    }

    /** Activity bindings all come from the application's singletons. */
    public Object activityGraph() {
        return ((ComponentOwner) activity.getApplication()).component();
    }

    public void initSavedState() {
        savedStateHolder = new SavedStateHolder();
        savedStateHolder.extras = activity.getIntent().getExtras();
    }
}
