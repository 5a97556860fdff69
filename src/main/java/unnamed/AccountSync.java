package unnamed;

import kotlinx.coroutines.CoroutineScope;

/** An application singleton made at start: reloads the signed-in account when the backend says it changed. */
public final class AccountSync {
    public final CallRepository repository;
    public final CoroutineScope scope;

    public AccountSync(CallRepository repository, CoroutineScope scope) {
        this.repository = repository;
        this.scope = scope;
    }
}
