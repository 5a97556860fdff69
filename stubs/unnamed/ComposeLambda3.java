// Function3 under ScreenLambda's name (a composable lambda with its scope).
package unnamed;

import kotlin.jvm.functions.Function3;

interface ComposeLambda3 extends Function3<Object, Object, Object, Object> {
}
