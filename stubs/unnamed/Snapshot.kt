// Stand-in for Compose runtime's snapshot system (not served): one global snapshot, whose state
// records are read and written in place; a write re-runs the live compositions.
package unnamed

/** One value of a state object, stamped with the snapshot that wrote it; records chain through next. */
abstract class StateRecord(@JvmField var snapshotId: Long) {
    @JvmField var next: StateRecord? = null
}

class FloatStateStateRecord(snapshotId: Long, @JvmField var value: Float) : StateRecord(snapshotId)

interface StateObject {
    val firstStateRecord: StateRecord

    fun prependStateRecord(value: StateRecord)

    fun mergeRecords(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord?
}

abstract class StateObjectImpl : StateObject

fun interface SnapshotMutationPolicy {
    fun equivalent(a: Any?, b: Any?): Boolean
}

object StructuralEqualityPolicy : SnapshotMutationPolicy {
    override fun equivalent(a: Any?, b: Any?) = a == b
}

interface SnapshotMutableState : WritableState {
    val policy: SnapshotMutationPolicy
}

interface FloatState : ReadOnlyState {
    val floatValue: Float
}

open class Snapshot(val snapshotId: Long)

class GlobalSnapshot(snapshotId: Long) : Snapshot(snapshotId)

private val global = GlobalSnapshot(2)

/** Guards the records a write touches. */
@JvmField val lock = Any()

fun currentSnapshot(): Snapshot = global

/** The record state reads in the current snapshot. */
fun <T : StateRecord> readable(record: T, state: StateObject): T = record

/** The record the current snapshot holds. */
fun <T : StateRecord> current(record: T): T = record

/** The record a write in snapshot goes to: with one snapshot, the current one itself. */
fun <T : StateRecord> overwritableRecord(record: T, state: StateObject, snapshot: Snapshot, candidate: T): T = candidate

/** Tells the compositions that state changed. */
fun notifyWrite(snapshot: Snapshot, state: StateObject) = ComposeContent.invalidate()
