/*
 * Each invoke call builds a new SingletonGraph from the stored Application, so a caller that wants
 * one shared graph must keep the first result rather than invoking again.
 */
package unnamed;

import android.app.Application;

import kotlin.jvm.functions.Function0;

/** Makes the application graph for the Application. */
public final class ComponentFactoryLambda implements Function0 {
    public final Application application;
    public final byte kind;

    public ComponentFactoryLambda(Application application, byte kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new SingletonGraph(application);
    }
}
