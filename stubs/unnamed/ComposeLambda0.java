// Function0 under ScreenLambda's name (a click or an action).
package unnamed;

import kotlin.jvm.functions.Function0;

interface ComposeLambda0 extends Function0<Object> {
}
