// Compose's ColumnScope under ScreenLambda's (minified) name: ScreenLambda reads nothing of it.
package unnamed;

final class hj {
    static final hj INSTANCE = new hj();
}
