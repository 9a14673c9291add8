/*
 * Empty class whose constructor accepts a nullable DefaultConstructorMarker without storing it.
 */
package app.internal

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorShim(marker: DefaultConstructorMarker?)
