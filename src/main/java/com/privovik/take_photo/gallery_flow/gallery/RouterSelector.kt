/*
 * Returns the Router injected into Gallery.Deps, unchanged.
 */
package com.privovik.take_photo.gallery_flow.gallery

import com.github.terrakok.cicerone.Router

object RouterSelector : (Gallery.Deps) -> Router {

  override fun invoke(deps: Gallery.Deps): Router {
    return deps.router
  }
}
