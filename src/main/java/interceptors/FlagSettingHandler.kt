/*
 * Annotation visitor that sets the shared foundFlag to true whenever a visited annotation's class
 * id equals LocaleKeys.defaultKey.
 */
package interceptors

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as Source
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor as ChildVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationVisitor as Visitor
import kotlin.reflect.jvm.internal.impl.name.ClassId as Key

class FlagSettingHandler(
    val foundFlag: Ref.BooleanRef
) : Visitor {

    override fun visitAnnotation(
        httpRequest: Key,
        httpResponseOrError: Source
    ): ChildVisitor? {

        if (httpRequest == LocaleKeys.defaultKey) {
            // This is the only place foundFlag is written, so once it is true it stays true across
            // later visits.
            foundFlag.element = true
        }

        // Returning null means no visitor is supplied for this annotation's arguments.
        return null
    }

    override fun visitEnd() = Unit
}
