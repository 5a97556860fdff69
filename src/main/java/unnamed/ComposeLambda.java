/*
 * Composable lambda that runs in one of two modes chosen by the mode byte. Mode 0 draws the
 * optional inner lambda and then the content lambda in the current composition. Any other mode
 * builds a mode 0 instance over the same two lambdas, remembers it and hands it to
 * ThemeLocals.provide, so the provided scope ends up running mode 0.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {

    public final byte mode;

    public final Function2 content;

    public final Function2 inner;

    public ComposeLambda(Function2 inner, Function2 content, byte mode) {
        this.mode = mode;
        this.inner = inner;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Function2 content = this.content;
        Function2 inner = this.inner;
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changed).intValue();
                // The same boxed 0 is passed as the changed flags to both inner and content.
                Integer integer = 0;
                // Bit 0, and whether the low two bits differ from binary 10, go to shouldExecute.
                // For flags 2 the second argument is false, and a rejected call skips to the group
                // end.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Null and non-null inner open replace groups with different keys, and
                    // end(false) closes whichever one was opened.
                    if (inner == null) {
                        composer.startReplaceGroup(-1102039173);
                    } else {
                        composer.startReplaceGroup(795734342);
                        inner.invoke(composer, integer);
                    }
                    composer.end(false);
                    // Content runs after the group in both cases, so it is drawn even when inner
                    // is null.
                    content.invoke(composer, integer);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changed).intValue();
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    TextStyle style = ThemeLocals.defaultStyle;
                    // The mode 0 copy shares this instance's inner and content lambdas.
                    ThemeLocals.provide(ComposeFunctions.rememberComposableLambda(-459506658, new ComposeLambda(inner, content, (byte) 0), composer), composer, 438);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
