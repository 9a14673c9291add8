package app.builtins

public class DefaultBuiltIns(init: Boolean = true) : BuiltIns(bx.s_2("DefaultBuiltIns")) {

    companion object {
        /**
         * Exposed as a static field for Java callers.
         */
        @JvmField
        public val Default: DefaultBuiltIns = DefaultBuiltIns()
    }

    init {
        // Passing false skips initialize here.
        if (init) {
            initialize(false)
        }
    }

}
