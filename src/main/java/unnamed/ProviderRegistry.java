/*
 * Builds, at construction, a fixed set of indexed ComponentProvider instances that share one
 * container and this registry, and exposes them as final fields. The first 24 are handed out
 * directly, while the last four are wrapped with DoubleCheck.lazy, so each of those computes its
 * value on the first get and returns the cached value after that.
 */
package unnamed;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Holds 28 providers, each built from the container, this registry and its own index. Indices 0–23
 * are held directly and 24–27 sit behind DoubleCheck.lazy.
 */
public final class ProviderRegistry implements ComponentScope, ObserverScope {
    /**
     * The container given to the constructor, kept alongside the providers built from it.
     */
    public final ProviderOwner owner;
    /** The view models' providers by class name (Hilt's view-model map); each ComponentProvider adds itself. */
    public final Map<String, Provider> viewModelProviders = new HashMap<>();

    /**
     * Index 0; each providerN field holds the provider built with index N.
     */
    public final ComponentProvider provider0;
    public final ComponentProvider provider1;
    public final ComponentProvider provider2;
    public final ComponentProvider provider3;
    public final ComponentProvider provider4;
    public final ComponentProvider provider5;
    public final ComponentProvider provider6;
    public final ComponentProvider provider7;
    public final ComponentProvider provider8;
    public final ComponentProvider provider9;
    public final ComponentProvider provider10;
    public final ComponentProvider provider11;
    public final ComponentProvider provider12;
    public final ComponentProvider provider13;
    public final ComponentProvider provider14;
    public final ComponentProvider provider15;
    public final ComponentProvider provider16;
    public final ComponentProvider provider17;
    public final ComponentProvider provider18;
    public final ComponentProvider provider19;
    public final ComponentProvider provider20;
    public final ComponentProvider provider21;
    public final ComponentProvider provider22;
    public final ComponentProvider provider23;
    /**
     * Wraps the provider with index 24; lazyProvider1 to lazyProvider3 follow with 25 to 27.
     */
    public final Lazy lazyProvider0;
    public final Lazy lazyProvider1;
    public final Lazy lazyProvider2;
    public final Lazy lazyProvider3;

    /**
     * Every provider gets the same container and registry; only the index tells them apart.
     */
    public ProviderRegistry(ProviderOwner container, FactoryArgs args) {
        // owner is set first, before any provider receives this.
        this.owner = container;
        // this is passed before the constructor finishes, so a ComponentProvider must not read
        // this registry's provider fields while being built: fields assigned later in this
        // sequence are still null at that point.
        provider0 = new ComponentProvider(container, this, 0);
        provider1 = new ComponentProvider(container, this, 1);
        provider2 = new ComponentProvider(container, this, 2);
        provider3 = new ComponentProvider(container, this, 3);
        provider4 = new ComponentProvider(container, this, 4);
        provider5 = new ComponentProvider(container, this, 5);
        provider6 = new ComponentProvider(container, this, 6);
        provider7 = new ComponentProvider(container, this, 7);
        provider8 = new ComponentProvider(container, this, 8);
        provider9 = new ComponentProvider(container, this, 9);
        provider10 = new ComponentProvider(container, this, 10);
        provider11 = new ComponentProvider(container, this, 11);
        provider12 = new ComponentProvider(container, this, 12);
        provider13 = new ComponentProvider(container, this, 13);
        provider14 = new ComponentProvider(container, this, 14);
        provider15 = new ComponentProvider(container, this, 15);
        provider16 = new ComponentProvider(container, this, 16);
        provider17 = new ComponentProvider(container, this, 17);
        provider18 = new ComponentProvider(container, this, 18);
        provider19 = new ComponentProvider(container, this, 19);
        provider20 = new ComponentProvider(container, this, 20);
        provider21 = new ComponentProvider(container, this, 21);
        provider22 = new ComponentProvider(container, this, 22);
        provider23 = new ComponentProvider(container, this, 23);
        // Indices 24–27 continue the same numbering. These providers are reached only through
        // DoubleCheck.lazy wrappers, so their numbers must not overlap the direct ones.
        lazyProvider0 = DoubleCheck.lazy(new ComponentProvider(container, this, 24));
        lazyProvider1 = DoubleCheck.lazy(new ComponentProvider(container, this, 25));
        lazyProvider2 = DoubleCheck.lazy(new ComponentProvider(container, this, 26));
        lazyProvider3 = DoubleCheck.lazy(new ComponentProvider(container, this, 27));
    }
}
