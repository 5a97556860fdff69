/*
 * A callback with one method that receives a single result of any object type.
 */
package unnamed;

public interface Callback {
    public void accept(Object result);
}
