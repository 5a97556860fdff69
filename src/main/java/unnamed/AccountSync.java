package unnamed;

import javax.inject.Provider;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** An application singleton made at start: reloads the signed-in account when the backend says it changed. */
public final class AccountSync {
    public final CallRepository repository;
    public final CoroutineScope scope;
    /** The creator's identity check (a StatusRepository), built when a creator's account is first reloaded. */
    public final Provider verificationStatus;

    public AccountSync(CallRepository repository, CoroutineScope scope, Provider verificationStatus) {
        this.repository = repository;
        this.scope = scope;
        this.verificationStatus = verificationStatus;
    }

    /** Loads the account again. */
    public void refresh() {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountRefreshTask(this, null, (byte) 0));
    }
}
