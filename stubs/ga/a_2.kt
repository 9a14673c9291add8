package ga

/**
 * Stand-in for the Hood debug-panel library's config (not served here); the stand-in reads only
 * the title.
 */
class a_2(
    val showZebra: Boolean,
    val showHighlightContent: Boolean,
    val autoLog: Boolean,
    val autoRefresh: Boolean,
    val autoRefreshIntervalMs: Long,
    val title: String,
    val showSearch: Boolean,
)
