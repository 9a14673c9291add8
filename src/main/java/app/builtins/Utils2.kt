/*
 * Declares an empty class whose only constructor takes a DefaultConstructorMarker.
 */
package app.builtins

import kotlin.jvm.internal.DefaultConstructorMarker

class Utils2(marker: DefaultConstructorMarker?)
