package interceptors

import keys.Key
import kotlin.jvm.internal.Ref
import markers.Markers
import sources.Source
import visitors.ChildVisitor
import visitors.Visitor

class FlagSettingHandler(
    val foundFlag: Ref.BooleanRef
) : Visitor {

    override fun visit(
        httpRequest: Key,
        httpResponseOrError: Source
    ): ChildVisitor? {

        if (httpRequest == Markers.FLAG_KEY) {
            // The flag is only ever set to true, never cleared, so one ref can record whether any
            // visited key matched.
            foundFlag.element = true
        }

        // Never returns a child visitor, for any key.
        return null
    }

    override fun end() = Unit
}
