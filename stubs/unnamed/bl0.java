// Compose's a dropdown menu's ColumnScope under ScreenLambda's (minified) name: ScreenLambda reads nothing of it.
package unnamed;

final class bl0 {
    static final bl0 INSTANCE = new bl0();
}
