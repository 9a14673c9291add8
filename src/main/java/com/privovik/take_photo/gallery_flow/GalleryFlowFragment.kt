/*
 * Base flow fragment that puts a photo screen behind a permissions check and binds gallery access
 * for its DI scope. Subclasses only supply screensCreator. Both screens are built lazily from it
 * on first read.
 */
package com.privovik.take_photo.gallery_flow

import com.privovik.features.permissions.guard.PermissionsGuardedFlowFragment
import com.privovik.take_photo.TakePhotoScreensCreator
import com.privovik.take_photo.gallery_flow.gallery.AndroidPhotoGalleryManager
import com.privovik.take_photo.gallery_flow.gallery.PhotoGalleryManager
import com.github.terrakok.cicerone.Screen
import toothpick.config.Module
import toothpick.ktp.binding.module

abstract class GalleryFlowFragment : PermissionsGuardedFlowFragment() {

    abstract val screensCreator: TakePhotoScreensCreator

    override val guardedScreen: Screen by lazy { screensCreator.createInitialScreen() }
    override val permissionsScreen: Screen by lazy {
        // Spreads the required permissions list into the creator's vararg parameter.
        screensCreator.createPermissionsScreen(*requiredPermissions.toTypedArray())
    }

    override val modules: Array<Module>
        get() = super.modules + module {
            bind(PhotoGalleryManager::class.java).to(AndroidPhotoGalleryManager::class.java)
        }

}
