package unnamed

import android.content.res.Resources
import `in`.ixsara.vibebud.R

/** Builds an error's text from the app's strings: the request error with [create]'s detail, else the generic one. */
class ErrorTextFactory(private val resources: Resources) {
    fun create(detail: String?): String =
        if (detail == null) resources.getString(R.string.error_generic) else resources.getString(R.string.request_error, detail)
}
