@file:JvmName("BackStackUtils")

package unnamed

/** Goes back one screen. */
fun NavBackStack.pop() {
    removeAt(lastIndex)
}

/** Goes back to [destination] when it is already on the stack, else opens it on top. */
fun NavBackStack.navigateTo(destination: NavKey) {
    val index = indexOf(destination)
    if (index < 0) {
        add(destination)
    } else {
        while (lastIndex > index) removeAt(lastIndex)
    }
}
