package unnamed;

import java.util.Set;

/** What a screen asks an activity's graph for: the names of the view models it makes. */
public interface ViewModelFactoriesEntryPoint {
    Set getViewModelKeys();
}
