// ActionDispatcher's name for kotlin's FunctionReferenceImpl (a bound method reference): arity,
// receiver, owner class, name and signature.
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class BaseContinuation extends FunctionReferenceImpl {
    protected BaseContinuation(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
