package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** An application singleton made at start: reloads the signed-in account when the backend says it changed. */
public final class AccountSync {
    public final CallRepository repository;
    public final CoroutineScope scope;

    public AccountSync(CallRepository repository, CoroutineScope scope) {
        this.repository = repository;
        this.scope = scope;
    }

    /** Loads the account again. */
    public void refresh() {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountRefreshTask(this, null, (byte) 0));
    }
}
