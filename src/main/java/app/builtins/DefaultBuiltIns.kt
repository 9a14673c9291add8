/*
 * Builds KotlinBuiltIns on a lock-based storage manager named DefaultBuiltIns, with a shared
 * Default instance created when the companion is initialized.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns as BuiltIns
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

public class DefaultBuiltIns(init: Boolean = true) : BuiltIns(LockBasedStorageManager("DefaultBuiltIns")) {

    companion object {
        /**
         * JvmField exposes Default to Java as a plain static field.
         */
        @JvmField
        public val Default: DefaultBuiltIns = DefaultBuiltIns()
    }

    init {
        // Passing false skips createBuiltInsModule here.
        if (init) {
            createBuiltInsModule(false)
        }
    }

}
