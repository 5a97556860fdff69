package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** PermissionDialogs' references to its model: 3 messageShown, 4 dismissDialog. */
final class MethodReference extends FunctionRef implements Function0 {
    MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags, kind);
    }

    @Override
    public Object invoke() {
        if (kind == 3) {
            ((CallViewModel) receiver).messageShown();
        } else {
            ((CallViewModel) receiver).dismissDialog();
        }
        return Unit.INSTANCE;
    }
}
