// Stands in for Firebase components' Lazy (not served): asks its provider once, on first get.
package unnamed;

import javax.inject.Provider;

public final class LazyRef {
    private Provider<?> provider;
    private Object value;

    public LazyRef(Provider<?> provider) {
        this.provider = provider;
    }

    public synchronized Object get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }

    public Object getValue() {
        return get();
    }
}
