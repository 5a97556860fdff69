package unnamed

import `in`.ixsara.vibebud.R
import kotlin.math.roundToInt

private fun iconContent(resId: Int) = ComposableContent({ c: Any?, _: Any? ->
    Icons.Icon(Painters.painterResource(resId, 0, c as Composer), null, Sizes.size(ModifierCompanion.INSTANCE, 20f), Color.DefaultColor, c, 0, 0)
}, false, resId)

/** The creator home's top bar title and the icons of its three stats (audio, video, coins). */
object CommonRefs {
    @JvmField val headerContent = ComposableContent({ c: Any?, _: Any? ->
        TextKt.Text(StringResources.stringResource(R.string.creator_home_title, c as Composer), null, Color.DefaultColor, 0L, null, 0L, null, 0L,
            0, true, 1, 0, ThemeAccess.typography(c).title, c, 0, 0, 0)
    }, false, R.string.creator_home_title)
    @JvmField val statIconPrimary = iconContent(R.drawable.ic_call)
    @JvmField val statIconSecondary = iconContent(R.drawable.ic_video)
    @JvmField val statIconTertiary = iconContent(R.drawable.ic_coin)

    @JvmStatic fun roundToInt(value: Float) = value.roundToInt()
}

object SharedOps {
    /** The form's error, when there is one, with a retry button: retrying marks the error seen and runs the form again. */
    @JvmStatic
    fun errorBanner(error: ErrorMessage?, onShown: () -> Any?, modifier: Modifier?, onRetry: () -> Any?, composer: Composer, changed: Int,
                    defaults: Int) {
        if (error == null) return
        messageBar(error.text, composer.context().getString(R.string.form_retry), {
            onShown()
            onRetry()
        }, modifier, composer)
    }

    /** Runs the created coroutine in its completion's context; its result or failure resumes the completion. */
    @JvmStatic
    fun resumeCancellable(coroutine: CreatedCoroutine, value: Any?) {
        val task = coroutine.completion
        LaunchedJob(task.context, true).start(StartMode.DEFAULT, coroutine.receiver, { receiver: Any?, continuation: Any? ->
            @Suppress("UNCHECKED_CAST")
            task.resumeWith(runCatching { (coroutine.block as (Any?, Any?) -> Any?)(receiver, continuation) }.getOrElse { FailureResult(it) })
        })
    }
}
