// Stand-in for androidx.navigation3's NavEntryDecorator (not served): what a decorator does when an
// entry's key is popped off the back stack.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class KeyedHolder {
    /** Called with the popped entry's key. */
    public final Function1 onPop;

    public KeyedHolder(Function1 onPop) {
        this.onPop = onPop;
    }
}
