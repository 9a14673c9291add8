/*
 * Empty class whose constructor accepts a nullable DefaultConstructorMarker without storing it.
 */
package app.tags

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultCtorShim(marker: DefaultConstructorMarker?)
