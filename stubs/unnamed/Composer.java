// Stand-in for Compose runtime's Composer (not served). Every group runs once per pass; values
// remembered in a group are kept by the group's path (its keys and their order among siblings)
// across passes; leaf composables add plain Android views to the current parent view.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Composer {
    /** What rememberedValue gives for a slot that holds nothing yet. */
    public static final Object EMPTY = new Object();

    private static final class Group {
        final String path;
        final Map<Integer, Integer> childCounts = new HashMap<>();
        int slot;

        Group(String path) {
            this.path = path;
        }
    }

    private final Map<String, List<Object>> slots = new HashMap<>();
    private final ArrayDeque<Group> groups = new ArrayDeque<>();
    private final ArrayDeque<ViewGroup> parents = new ArrayDeque<>();

    /** Runs content once into root, which is emptied first. */
    void compose(ViewGroup root, kotlin.jvm.functions.Function2 content) {
        groups.clear();
        parents.clear();
        root.removeAllViews();
        parents.push(root);
        groups.push(new Group(""));
        content.invoke(this, 1);
    }

    private void startGroup(int key) {
        Group parent = groups.peek();
        int index = parent.childCounts.merge(key, 1, Integer::sum);
        groups.push(new Group(parent.path + "/" + key + ":" + index));
    }

    public Composer startRestartGroup(int key) {
        startGroup(key);
        return this;
    }

    /** The root is re-run whole, so no group keeps a scope of its own. */
    public Object endRestartGroup() {
        groups.pop();
        return null;
    }

    public void startReplaceGroup(int key) {
        startGroup(key);
    }

    public void endReplaceGroup() {
        groups.pop();
    }

    /** The changed flags a restarted group passes on; every group re-runs whole, so they stay as given. */
    public static int updateChangedFlags(int flags) {
        return flags;
    }

    /** Every group runs on every pass. */
    public boolean shouldExecute(int parametersChanged, boolean execute) {
        return true;
    }

    public void skipToGroupEnd() {
    }

    private List<Object> groupSlots() {
        return slots.computeIfAbsent(groups.peek().path, k -> new ArrayList<>());
    }

    public Object rememberedValue() {
        Group group = groups.peek();
        List<Object> values = groupSlots();
        return group.slot < values.size() ? values.get(group.slot++) : nextEmpty(values, group);
    }

    private static Object nextEmpty(List<Object> values, Group group) {
        values.add(EMPTY);
        group.slot++;
        return EMPTY;
    }

    public void updateRememberedValue(Object value) {
        groupSlots().set(groups.peek().slot - 1, value);
    }

    /** True when value differs from what this slot held in the last pass; the slot keeps it. */
    public boolean changed(Object value) {
        Object old = rememberedValue();
        if (old != EMPTY && java.util.Objects.equals(old, value)) return false;
        updateRememberedValue(value);
        return true;
    }

    public android.content.Context context() {
        return parents.peek().getContext();
    }

    /** Adds a leaf view to the current parent. */
    public void emit(View view) {
        parents.peek().addView(view);
    }

    /** Adds a container view; the views emitted until endNode go into it. */
    public void startNode(ViewGroup view) {
        emit(view);
        parents.push(view);
    }

    public void endNode() {
        parents.pop();
    }
}
