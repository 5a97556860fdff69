// Stand-in for Compose ui's Modifier (not served): an ordered chain of elements.
package unnamed

interface Modifier {
    interface Element : Modifier
}
