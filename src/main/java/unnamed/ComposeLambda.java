package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {

    public final byte mode;

    public final Function2 content;

    public final Function2 inner;

    public ComposeLambda(Function2 function2, Function2 contentBlock, byte b) {
        this.mode = b;
        this.inner = function2;
        this.content = contentBlock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        Function2 contentBlock = this.content;
        Function2 function2 = this.inner;
        switch (b) {
            case 0: {
                Composer counterHolder = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                Integer integer = 0;
                // Runs unless (flags & 3) == 2, that is, bit 1 set and bit 0 clear. Otherwise the
                // group is skipped.
                if (counterHolder.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Separate group keys for an absent and a present inner keep their slots
                    // apart. Content always runs after inner, and both receive flags 0.
                    if (function2 == null) {
                        counterHolder.startReplaceGroup(-1102039173);
                    } else {
                        counterHolder.startReplaceGroup(795734342);
                        function2.invoke(counterHolder, integer);
                    }
                    counterHolder.end(false);
                    contentBlock.invoke(counterHolder, integer);
                } else {
                    counterHolder.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer counterHolder2 = (Composer) obj;
                int flags2 = ((Number) obj2).intValue();
                if (counterHolder2.shouldExecute(flags2 & 1, (flags2 & 3) != 2)) {
                    TextStyle style = ThemeLocals.defaultStyle;
                    // Mode 1 wraps a mode-0 lambda over the same inner and content inside the
                    // theme provider.
                    ThemeLocals.provide(ComposeFunctions.rememberComposableLambda(-459506658, new ComposeLambda(function2, contentBlock, (byte) 0), counterHolder2), counterHolder2, 438);
                } else {
                    counterHolder2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
