/*
 * ViewModel exposing repository updates, mapped through RoleFlow and deduplicated, as a StateFlow
 * in the ViewModel scope that starts at null.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class ScreenStateHolder extends ViewModel {
   public final StateFlow state;

   public ScreenStateHolder(CallRepository repository, ScreenDependency dependency) {
      repository.getClass();
      dependency.getClass();
      Flow updates = repository.getUpdates();
      Flow mapped = new RoleFlow(updates, (byte)0);
      // Upstream stays active for 5000 ms after the last subscriber leaves; a Long.MAX_VALUE
      // replay expiry keeps the last value instead of resetting to null.
      SharingStarted started = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
      this.state = FlowKt.stateIn(FlowKt.distinctUntilChanged(mapped), ViewModelKt.getViewModelScope(this), started, null);
   }
}
