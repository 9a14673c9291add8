package fi

/**
 * Stand-in for the "{}" message formatter the LaunchDarkly logger uses (obfuscated; not served):
 * J appends format from [index] up to the next "{}" and then [arg], and returns where to go on.
 */
object a_2 {
    @JvmStatic
    fun J(index: Int, arg: Any?, format: String, builder: StringBuilder): Int {
        val placeholder = format.indexOf("{}", index)
        if (placeholder < 0) return index
        builder.append(format, index, placeholder).append(arg)
        return placeholder + 2
    }
}
