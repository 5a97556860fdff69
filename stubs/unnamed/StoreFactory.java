// Stands in for the lambda that opens Firebase's HeartBeatInfoStorage (not served; one kind of a merged
// lambda class): the heartbeat preferences of the given name.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

public final class StoreFactory implements Provider<SharedPreferences> {
    public final Context context;
    public final String name;
    public final byte kind;

    public StoreFactory(Context context, String name, byte kind) {
        this.context = context;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public SharedPreferences get() {
        return context.getSharedPreferences("FirebaseHeartBeat" + name, Context.MODE_PRIVATE);
    }
}
