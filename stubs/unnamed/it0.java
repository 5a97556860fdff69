// Compose's a navigation item's scope under ScreenLambda's (minified) name: ScreenLambda reads nothing of it.
package unnamed;

final class it0 {
    static final it0 INSTANCE = new it0();
}
