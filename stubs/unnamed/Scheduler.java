// Stand-in for Compose foundation's TextContextMenuSession (not served): the open text context
// menu, which an item closes once it has run.
package unnamed;

public interface Scheduler {
    void close();
}
