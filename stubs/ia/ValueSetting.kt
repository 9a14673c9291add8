package ia

/** Stand-in for a value a Hood debug-panel switch reads and writes (library not served here). */
interface ValueSetting {
    fun getValue(): Any
    fun setValue(value: Any)
}
