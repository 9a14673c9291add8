/*
 * Toothpick factory that builds a GalleryViewModel from the Gallery.Deps found in the caller's
 * scope. The target scope is the caller's own and every annotation flag is false, so Toothpick
 * keeps no instance and each request builds a new view model.
 */
package com.privovik.take_photo.gallery_flow.gallery

import toothpick.Factory
import toothpick.Scope

internal class GalleryViewModel__Factory : Factory<GalleryViewModel> {
    override fun createInstance(scope: Scope): GalleryViewModel {
        val targetScope = getTargetScope(scope)
        return GalleryViewModel(targetScope.getInstance(Gallery.Deps::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
