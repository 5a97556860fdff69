package unnamed

import android.app.Activity
import android.content.res.Resources

/** The effects of the coin store, creator home and form screens, as the screens' effect blocks run them. */
object ScreenEffects {
    /** Opens the payment SDK's web checkout for each order the coin store creates. */
    @JvmStatic
    suspend fun openCheckouts(activity: Activity?, model: CoinStoreViewModel) {
        if (activity != null) model.sessions.collect(SharedCollector(model, activity, 0))
    }

    /** Shows how the coin store's payments ended in its message host. */
    @JvmStatic
    suspend fun showMessages(model: CoinStoreViewModel, host: MessageHostState, resources: Resources) {
        model.resultEvents.collect(SharedCollector(host, resources, 1))
    }

    /** Hands the creator home's failures to the screen's caller. */
    @JvmStatic
    suspend fun forwardEvents(model: CreatorHomeViewModel, onEvent: (Any?) -> Any?) {
        model.events.collect { onEvent(it) }
    }

    /** Each interaction moves the button to its elevation; the stand-in has no press, hover or focus events, so only the default shows. */
    @JvmStatic
    suspend fun followInteractions(interactions: InteractionTracker, animator: FloatingActionButtonElevationAnimatable) {
        interactions.interactions.collect { animator.snapTo(animator.defaultElevation) }
    }

    /** The elevation in force when the button's elevations change. */
    @JvmStatic
    fun syncElevation(animator: FloatingActionButtonElevationAnimatable, elevation: FloatingActionButtonElevation) = animator.snapTo(elevation.defaultElevation)

    /** Shows the form's error in its message host while it stands; the stand-in host has no timeout, so a seen error goes with it. */
    @JvmStatic
    suspend fun showErrors(model: FormViewModel, host: NotificationHost) {
        model.state.collect { state -> host.state.showMessage(state.error?.text) }
    }

    /** Hands a result, once there is one, to the form's caller. */
    @JvmStatic
    fun deliverResult(onResult: (Any?) -> Any?, state: ReadOnlyState) {
        (state.getValue() as FormState).result?.let { onResult(it) }
    }
}
