/*
 * Moves an int counter on its target up or down by one: kind 0 changes depth on a NestingTracker,
 * and every other kind changes count on a CounterTarget. A target of the wrong type for its kind
 * fails the cast.
 */
package unnamed;

public final class CounterOp {
    public final byte kind;
    public final Object target;

    public CounterOp(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void decrement() {
        switch (this.kind) {
            case 0:
                ((NestingTracker) this.target).depth--;
                return;
            default:
                ((CounterTarget) this.target).count--;
                return;
        }
    }

    public final void increment() {
        switch (this.kind) {
            case 0:
                ((NestingTracker) this.target).depth++;
                return;
            default:
                ((CounterTarget) this.target).count++;
                return;
        }
    }
}
