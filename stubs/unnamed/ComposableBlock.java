// Stand-in for Compose runtime's ComposableLambdaImpl: a composable lambda under a group key.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposableBlock implements Function2 {
    public final Function2 block;
    public final boolean tracked;
    public final int key;

    public ComposableBlock(Function2 block, boolean tracked, int key) {
        this.block = block;
        this.tracked = tracked;
        this.key = key;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        c.startReplaceGroup(key);
        Object result = block.invoke(c, changed);
        c.endReplaceGroup();
        return result;
    }
}
