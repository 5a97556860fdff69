// Compose's RowScope under ScreenLambda's (minified) name: ScreenLambda reads nothing of it.
package unnamed;

final class yg4 {
    static final yg4 INSTANCE = new yg4();
}
