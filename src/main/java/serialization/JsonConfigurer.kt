package serialization

import kotlinx.serialization.json.JsonBuilder

internal data object JsonConfigurer : Function1<JsonBuilder, Unit> {
    /**
     * Called when instantiating a `Json` using `Json { }` builder or an instance of [JsonBuilder].
     */
    override fun invoke(builder: JsonBuilder) {
        // Every Json built with this configurer gets encodeDefaults set on its builder.
        builder.encodeDefaults = true
    }
}
