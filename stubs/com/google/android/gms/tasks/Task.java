// Stand-in for Play services' Task (not served): work that completes once with a result, made
// complete (as a TaskCompletionSource does) through setResult or from the start. A completion
// listener runs when the task completes, on its executor (at once on the caller's thread without
// one), or straight away if the task is already complete.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
    private boolean complete;
    private T result;
    private final List<Runnable> listeners = new ArrayList<>();

    /** A task not complete yet. */
    public Task() {
    }

    /** A task complete with result. */
    public Task(T result) {
        setResult(result);
    }

    public void setResult(T value) {
        List<Runnable> waiting;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            result = value;
            complete = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : waiting) listener.run();
    }

    public synchronized boolean isSuccessful() {
        return complete;
    }

    public synchronized T getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        return addOnCompleteListener(Runnable::run, listener);
    }

    public Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
        Runnable call = () -> executor.execute(() -> listener.onComplete(this));
        synchronized (this) {
            if (!complete) {
                listeners.add(call);
                return this;
            }
        }
        call.run();
        return this;
    }
}
