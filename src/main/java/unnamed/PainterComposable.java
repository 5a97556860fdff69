/*
 * Composable function object that, when invoked with a composer, draws its stored painter with the
 * stored modifier, start offsets, brush and color and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PainterComposable implements Function2 {
    public final float startX;
    public final float startY;
    public final Brush brush;
    public final long color;
    public final Painter painter;
    public final Modifier modifier;

    public PainterComposable(Painter painter, Modifier modifier, float startX, float startY,
                             Brush brush, long color, int changedFlags) {
        this.startX = startX;
        this.startY = startY;
        this.brush = brush;
        this.color = color;
        this.painter = painter;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        final Composer composer = (Composer) composerArg;
        ((Integer) changed).getClass();
        // Flags come from a fixed constant, so every call passes the same changed flags to draw.
        int flags = Composer.updateChangedFlags(196609);
        this.painter.draw(this.modifier, this.startX, this.startY, this.brush, this.color, composer, flags);
        return Unit.INSTANCE;
    }
}
