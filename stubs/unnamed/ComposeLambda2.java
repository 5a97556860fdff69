// Function2 under ScreenLambda's name (a composable lambda or an action of two arguments).
package unnamed;

import kotlin.jvm.functions.Function2;

interface ComposeLambda2 extends Function2<Object, Object, Object> {
}
