/*
 * Shows an avatar as centered initials text on a rounded background, with an image view added
 * after it (so drawn on top) that Glide fills, center-cropped with rounded corners. Text
 * appearance and color come from the AvatarWidget styled attributes at construction. If no
 * appearance was given, onMeasure picks a title style from the image's measured width. Initials
 * can be set directly or derived from a full name.
 */
package com.privovik.squireui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.dpToPx
import com.google.android.material.textview.MaterialTextView
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class AvatarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val initialsView: MaterialTextView = MaterialTextView(context).apply {
        gravity = Gravity.CENTER
        background = ContextCompat.getDrawable(context, R.drawable.background_rounded_icon_bg_12)
    }

    private val avatarImage: AppCompatImageView = AppCompatImageView(context)

    /**
     * A value of 0 means no appearance has been chosen yet, and onMeasure only picks one while the
     * value stays 0.
     */
    private var initialsTextAppearance = 0

    @ColorInt
    private var initialsTextColor = 0

    init {
        // Attribute index 0 is read as a style resource id and index 1 as a color, with 0 as the
        // default when either is absent.
        context.theme.obtainStyledAttributes(attrs, com.privovik.squireui.R.styleable.AvatarWidget, 0, 0).apply {
            setInitialsTextAppearance(
                getResourceId(
                    0,
                    0
                )
            )
            setInitialsTextColor(getColor(1, 0))
            recycle()
        }

        addView(initialsView)
        addView(avatarImage)
    }

    private fun setInitialsTextAppearance(value: Int) {
        // The field starts at 0, so an attribute value of 0 is skipped and the text view keeps its
        // default appearance.
        if (initialsTextAppearance != value) {
            initialsTextAppearance = value
            initialsView.setTextAppearance(value)
        }
    }

    private fun setInitialsTextColor(@ColorInt color:Int) {
        if (initialsTextColor != color) {
            initialsTextColor = color
            initialsView.setTextColor(color)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // This runs after super.onMeasure so the image child already has a measured width. For
        // example, a 40dp-wide image gets Title2 and a 50dp or wider one gets LargeTitle. Once
        // set, the nonzero value prevents any later re-selection.
        if (initialsTextAppearance == 0) {
            val width = avatarImage.measuredWidth
            setInitialsTextAppearance(
                when {
                    width < resources.dpToPx(50) -> R.style.TextAppearance_Squire_Title2
                    else -> R.style.TextAppearance_Squire_LargeTitle
                }
            )
        }
    }

    fun setAvatar(avatar: String?) {
        Glide.with(this)
            .load(avatar)
            .transform(
                CenterCrop(),
                RoundedCorners(resources.getDimensionPixelSize(R.dimen.avatar_corners))
            )
            .into(avatarImage)
    }

    fun setInitials(value: String?) {
        initialsView.text = value
    }

    fun setInitialsFromText(name: String?) {
        val nameParts = name?.split(" ")
        val firstNamePart = nameParts?.getOrNull(0)
        val lastNamePart = nameParts?.getOrNull(1)

        // Takes the first character of the first two space-separated parts: "Ann Lee" gives "AL"
        // and "Ann" gives "A". A null or empty name gives "?", and a double space leaves the
        // second part empty.
        val initials = "${firstNamePart?.firstOrNull() ?: ""}${lastNamePart?.firstOrNull() ?: ""}"
        initialsView.text = if (initials.isEmpty()) "?" else initials
    }
}
