// The Compose runtime's Composer under ScreenLambda's (minified) member names; Composer extends it,
// and each member calls the Composer's own under its full name.
package unnamed;

public abstract class m02 {
    /** compoundKeyHash, kept by Composer. */
    public long T;
    /** inserting: nodes are made anew on every pass. */
    public final boolean S = true;

    private Composer self() {
        return (Composer) this;
    }

    public final boolean Q(int changed, boolean execute) {
        return self().shouldExecute(changed, execute);
    }

    public final void Z(int key) {
        self().startReplaceGroup(key);
    }

    public final void q(boolean isNode) {
        self().end(isNode);
    }

    public final void T() {
        self().skipToGroupEnd();
    }

    public final Object L() {
        return self().rememberedValue();
    }

    public final void i0(Object value) {
        self().updateRememberedValue(value);
    }

    public final boolean f(Object value) {
        return self().changed(value);
    }

    public final boolean h(Object value) {
        return self().changedInstance(value);
    }

    public final boolean d(int value) {
        return self().changedInt(value);
    }

    public final boolean g(boolean value) {
        return self().changedBoolean(value);
    }

    public final Object j(ah1 local) {
        return self().consume(local.local);
    }

    public final jv3 l() {
        return new jv3(self().currentCompositionLocalMap());
    }

    public final void c0() {
        self().startReusableNode();
    }

    public final void k(NodeFactory factory) {
        self().createNode(factory);
    }

    public final void l0() {
        self().useNode();
    }
}
