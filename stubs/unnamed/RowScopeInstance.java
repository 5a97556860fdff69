// Compose foundation's RowScope: ScreenLambda reads nothing of it.
package unnamed;

final class RowScopeInstance {
    static final RowScopeInstance INSTANCE = new RowScopeInstance();
}
