// Compose foundation's ColumnScope (a column's, or a dropdown menu's): ScreenLambda reads nothing of it.
package unnamed;

final class ColumnScopeInstance {
    static final ColumnScopeInstance INSTANCE = new ColumnScopeInstance();
}
