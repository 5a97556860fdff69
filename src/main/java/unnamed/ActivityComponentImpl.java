package unnamed;

import java.util.Set;

/** An activity's graph: the view models it makes, over the application's singletons. */
public final class ActivityComponentImpl implements ViewModelFactoriesEntryPoint {
    public final SingletonGraph singletonComponent;
    public final Object activityRetainedComponent;

    public ActivityComponentImpl(SingletonGraph singletonComponent, Object activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public Set getViewModelKeys() {
        return singletonComponent.viewModelKeys();
    }
}
