/*
 * Turns the two Glide callbacks into optional no-argument lambdas, then returns the base class
 * result, so Glide's normal target handling still runs.
 */
package com.privovik.squireui.glide

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target

open class SimpleGlideRequestListener(
  private val onLoadFailed: (() -> Unit)? = null,
  private val onResourceReady: (() -> Unit)? = null
) : GlideRequestListener() {

  /**
   * Final, so subclasses add behavior only through the constructor lambdas; the lambdas receive
   * neither the error nor the model.
   */
  final override fun onLoadFailed(
    e: GlideException?,
    model: Any?,
    target: Target<Drawable>,
    isFirstResource: Boolean
  ): Boolean {
    onLoadFailed?.invoke()
    return super.onLoadFailed(e, model, target, isFirstResource)
  }

  final override fun onResourceReady(
    resource: Drawable,
    model: Any,
    target: Target<Drawable>,
    dataSource: DataSource,
    isFirstResource: Boolean
  ): Boolean {
    onResourceReady?.invoke()
    return super.onResourceReady(resource, model, target, dataSource, isFirstResource)
  }
}
