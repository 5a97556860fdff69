/*
 * Decides, for each lifecycle observer class, whether its callbacks run reflectively (kind 1) or
 * through generated adapter constructors (kind 2), and caches both the kind and the constructor
 * lists. resolveObserverKind first looks for a generated adapter class beside the observer, then
 * for @OnLifecycleEvent methods through ObserverMethodCache. Failing both, it merges the
 * constructor lists of its LifecycleObserver superclass and interfaces, recursing into each.
 * checkAdapterConstructor builds one adapter from a cached constructor and the observer instance.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Collections;
import java.util.List;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import kotlin.text.StringsKt;

public abstract class GeneratedAdapterLookup {
    /**
     * Maps an observer class to its list of adapter constructors. Both places that choose kind 2
     * also store a list here, so every kind-2 class has an entry.
     */
    public static final HashMap callbackInfoCache = new HashMap();
    /**
     * Maps an observer class to its resolved kind, so a repeated lookup returns at the cache hit
     * below.
     */
    public static final HashMap callbackTypeCache = new HashMap();

    public static GeneratedAdapter checkAdapterConstructor(Constructor<?> constructor, LifecycleObserver observer) {
        try {
            // The constructor must take the observer as its single argument. The three checked
            // reflection exceptions are rethrown wrapped in RuntimeException.
            return (GeneratedAdapter) constructor.newInstance(observer);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    // Returns 1 for reflective callbacks and 2 when generated adapter constructors are cached for the class.
    public static int resolveObserverKind(Class<?> cls) {
        List list = null;
        HashMap typeCache = callbackTypeCache;
        Integer num = (Integer) typeCache.get(cls);
        if (num != null) {
            return num.intValue();
        }
        int kind = 1;
        // A class with no canonical name, such as an anonymous or local class, cannot be mapped to
        // an adapter class name, so it is cached as reflective.
        if (cls.getCanonicalName() == null) {
            typeCache.put(cls, 1);
            return 1;
        }
        Constructor declaredConstructor;
        try {
            Package pkg = cls.getPackage();
            String name = pkg != null ? pkg.getName() : "";
            String canonicalName = cls.getCanonicalName();
            // Strips the package prefix and its dot, then turns the nested-class dots into
            // underscores. For example, com.example.Outer.Inner becomes
            // com.example.Outer_Inner_LifecycleAdapter.
            String substring = canonicalName.substring(name.length() == 0 ? 0 : name.length() + 1);
            String adapterBase = StringsKt.replace(substring, ".", "_", false);
            String adapterName;
            if (name.length() == 0) {
                adapterName = adapterBase + "_LifecycleAdapter";
            } else {
                adapterName = name + '.' + adapterBase + "_LifecycleAdapter";
            }
            // A missing adapter class falls through to null, meaning there is no generated
            // adapter. An adapter class that lacks a constructor taking the observer class is an
            // error instead.
            declaredConstructor = Class.forName(adapterName).getDeclaredConstructor(cls);
            if (!declaredConstructor.isAccessible()) {
                declaredConstructor.setAccessible(true);
            }
        } catch (ClassNotFoundException e) {
            declaredConstructor = null;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        HashMap infoCache = callbackInfoCache;
        if (declaredConstructor != null) {
            infoCache.put(cls, Collections.singletonList(declaredConstructor));
            kind = 2;
        } else {
            ObserverMethodCache methodCache = ObserverMethodCache.instance;
            HashMap annotatedByClass = methodCache.hasAnnotatedMethods;
            Boolean cached = (Boolean) annotatedByClass.get(cls);
            boolean hasAnnotated;
            // On a cache miss, the first method carrying @OnLifecycleEvent hands all declared
            // methods to buildInfo and ends the scan. Only a negative result is stored here.
            if (cached == null) {
                Method[] declaredMethods;
                try {
                    declaredMethods = cls.getDeclaredMethods();
                } catch (NoClassDefFoundError e) {
                    throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                            e);
                }
                hasAnnotated = false;
                boolean found = false;
                for (Method method : declaredMethods) {
                    if ((OnLifecycleEvent) method.getAnnotation(OnLifecycleEvent.class) != null) {
                        methodCache.buildInfo(cls, declaredMethods);
                        hasAnnotated = true;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    annotatedByClass.put(cls, Boolean.FALSE);
                }
            } else {
                hasAnnotated = cached;
            }
            // A class with annotated methods keeps kind 1. Otherwise its kind is derived from its
            // observer supertypes.
            if (!hasAnnotated) {
                Class<?> superclass = cls.getSuperclass();
                if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                    // Any reflective observer supertype makes this class reflective at once.
                    // Resolving the supertype first also ensures its constructor list is cached
                    // before it is read below.
                    if (resolveObserverKind(superclass) == 1) {
                        typeCache.put(cls, Integer.valueOf(kind));
                        return kind;
                    }
                    Object supertypeInfo = infoCache.get(superclass);
                    // The superclass list is copied, so appending interface constructors leaves
                    // the superclass's cached list unchanged.
                    list = new ArrayList((Collection) supertypeInfo);
                }
                for (Class<?> iface : cls.getInterfaces()) {
                    if (iface != null && LifecycleObserver.class.isAssignableFrom(iface)) {
                        if (resolveObserverKind(iface) == 1) {
                            typeCache.put(cls, Integer.valueOf(kind));
                            return kind;
                        }
                        if (list == null) {
                            list = new ArrayList();
                        }
                        Object interfaceInfo = infoCache.get(iface);
                        list.addAll((Collection) interfaceInfo);
                    }
                }
                // Kind 2 is chosen only when at least one observer supertype exists and all of
                // them resolved to kind 2. A class with no observer supertypes and no annotated
                // methods stays kind 1.
                if (list != null) {
                    infoCache.put(cls, list);
                    kind = 2;
                }
            }
        }
        typeCache.put(cls, Integer.valueOf(kind));
        return kind;
    }
}
