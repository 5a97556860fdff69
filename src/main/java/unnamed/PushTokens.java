package unnamed;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

/** An application singleton made at start: hands this device's push token to the backend. */
public final class PushTokens implements TokenRegistrar {
    public final ApiClient api;
    public final CoroutineScope scope;

    public PushTokens(ApiClient api, CoroutineScope scope) {
        this.api = api;
        this.scope = scope;
    }

    /** Uploads token in the background. */
    @Override
    public void register(String token) {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PushTokenTask((byte) 2, null, this, token));
    }
}
