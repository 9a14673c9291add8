package com.fullstory

/** Stand-in for the Fullstory SDK (not served): session logs go nowhere. */
object FS {
    enum class LogLevel { LOG, DEBUG, INFO, WARN, ERROR }

    @JvmStatic
    fun log(level: LogLevel, message: String) = Unit

    fun trackWebView(view: android.webkit.WebView) = Unit

    @JvmStatic
    fun Resources_setImageResource(view: android.widget.ImageView, resId: Int) = view.setImageResource(resId)

    @JvmStatic
    fun okhttp_addInterceptors(builder: okhttp3.OkHttpClient.Builder) = Unit

    /** init(application, base context): the SDK attaches to the app; nothing to attach here. */
    @JvmStatic
    fun init(application: android.app.Application, base: android.content.Context) = Unit

    /** Fullstory's instrumented Bitmap.recycle(). */
    @JvmStatic
    fun bitmap_recycle(bitmap: android.graphics.Bitmap) = bitmap.recycle()

    @JvmStatic
    fun log_d(tag: String, content: String) = Unit

    /** The stand-in has no session, so the listener is never called. */
    @JvmStatic
    fun setReadyListener(listener: FSOnReadyListener?) = Unit

    @JvmStatic
    fun restart() = Unit

    @JvmStatic
    fun shutdown() = Unit
}
