/*
 * Looks up a BuiltInsLoader through the Java ServiceLoader and exposes that lookup as a
 * zero-argument function object, failing with an explanatory error when no provider is registered.
 */
package app.builtins

import java.util.ServiceLoader
import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsLoader
import kotlin.jvm.internal.Lambda

/**
 * Provides the first [BuiltInsLoader] implementation registered as a service.
 */
object BuiltInsLoaderProvider : Lambda<BuiltInsLoader>(0), () -> BuiltInsLoader {
    override fun invoke(): BuiltInsLoader {
        // The search uses the class loader that loaded BuiltInsLoader itself, so only providers
        // visible to that loader are considered.
        val implementations = ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
        // Only the first provider found is returned; an empty result throws IllegalStateException.
        return implementations.firstOrNull()
            ?: throw IllegalStateException(
                """
No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager""".trimIndent()
            )
    }
}
