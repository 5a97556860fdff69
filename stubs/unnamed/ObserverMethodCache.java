// Stands in for lifecycle-common's ClassesInfoCache, which the served jar keeps package-private:
// per observer class, whether it has @OnLifecycleEvent methods, and which events they answer.
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class ObserverMethodCache {
    public static final ObserverMethodCache instance = new ObserverMethodCache();
    public final HashMap<Class<?>, Boolean> hasAnnotatedMethods = new HashMap<>();
    public final HashMap<Class<?>, HashMap<Method, Lifecycle.Event>> handlers = new HashMap<>();

    /** Records the event each annotated method answers, and that the class has such methods. */
    public void buildInfo(Class<?> cls, Method[] methods) {
        HashMap<Method, Lifecycle.Event> byMethod = new HashMap<>();
        for (Method method : methods) {
            OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
            if (annotation != null) {
                byMethod.put(method, annotation.value());
            }
        }
        handlers.put(cls, byMethod);
        hasAnnotatedMethods.put(cls, Boolean.TRUE);
    }
}
