/*
 * Toothpick factory for PhotoPreview.Deps. It resolves four bindings from the caller's scope and
 * passes them by position to the constructor. No scope, singleton or releasable flag is set, so a
 * fresh Deps is built on every request.
 */
package com.privovik.take_photo.photo_preview

import com.privovik.take_photo.TakePhotoFlow
import com.privovik.take_photo.capture_photo.PhotoFilesManager
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

class `PhotoPreview$Deps__Factory` : Factory<PhotoPreview.Deps> {
    override fun createInstance(scope: Scope): PhotoPreview.Deps {
        val targetScope = getTargetScope(scope)
        // Arguments follow constructor order. The String is looked up by its class with no name,
        // so the scope needs an unnamed String binding.
        return PhotoPreview.Deps(
            targetScope.getInstance(String::class.java),
            targetScope.getInstance(TakePhotoFlow.ParentListener::class.java),
            targetScope.getInstance(PhotoFilesManager::class.java),
            targetScope.getInstance(Navigator::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
