package com.privovik.squireui.images

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.privovik.squireui.widgets.AvatarWidget

/**
 * A person's or shop's avatar: the photo when there is one, over the initials of the name.
 */
class SquireAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    sealed class State {
        /** Shows the initials of [name] and loads the photo at [url], when there is one. */
        data class Load(val name: String?, val url: String?) : State()
        /** Nothing shown yet. */
        object Idle : State()
    }

    private val avatar = AvatarWidget(context, attrs)

    var state: State? = null
        private set

    init {
        addView(avatar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setState(state: State) {
        if (this.state == state) return
        this.state = state
        when (state) {
            is State.Load -> {
                avatar.setInitialsFromText(state.name)
                avatar.setAvatar(state.url)
            }
            is State.Idle -> {
                avatar.setInitialsFromText(null)
                avatar.setAvatar(null)
            }
        }
    }
}
