package com.privovik.squireui.list.decoration.divider

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.DrawableDecorationDrawer
import com.privovik.squireui.list.decoration.transfromers.AlphaTransformer
import com.privovik.squireui.list.decoration.transfromers.TranslationYTransformer
import com.privovik.squireui.list.decoration.transfromers.ViewAwareDrawableTransformer

/**
 * Shared base for divider drawers. It loads the divider drawable once per drawer and supplies a
 * default transformer list that subclasses may reuse, or replace by overriding getTransformers.
 */
internal abstract class DividerDecorationDrawer<T: Decoration>(context: Context) : DrawableDecorationDrawer<T>() {
    /**
     * The non-null assertion throws at construction if the list_divider drawable cannot be
     * resolved from the context.
     */
    val dividerDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.list_divider)!!

    protected val dividerTransformers: List<ViewAwareDrawableTransformer> = listOf(
        AlphaTransformer(),
        TranslationYTransformer(),
    )

    override fun getTransformers(): List<ViewAwareDrawableTransformer> {
        return dividerTransformers
    }
}
