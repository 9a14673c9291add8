/*
 * Builds Gallery.Deps by pulling its five dependencies from the given Toothpick scope, creating a
 * new Deps on every call.
 */
package com.privovik.take_photo.gallery_flow.gallery

import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.take_photo.TakePhotoFlow
import com.privovik.take_photo.capture_photo.PhotoFilesManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `Gallery$Deps__Factory` : Factory<Gallery.Deps> {
    override fun createInstance(scope: Scope): Gallery.Deps {
        val targetScope = getTargetScope(scope)
        // The values are passed by position and must stay in Deps' order: gallery manager, photo
        // files, global errors, router, parent listener. PhotoGalleryManager is requested by its
        // interface type, so whatever the scope binds to it is used.
        return Gallery.Deps(
            targetScope.getInstance(PhotoGalleryManager::class.java),
            targetScope.getInstance(PhotoFilesManager::class.java),
            targetScope.getInstance(GlobalErrorManager::class.java),
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(TakePhotoFlow.ParentListener::class.java),
        )
    }

    /**
     * The scope is returned unchanged, so lookups start in the caller's scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * None of the flags is set, so Toothpick treats Deps as unscoped.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
