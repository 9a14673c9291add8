/*
 * Shows a bottom-sheet modal that announces a new feature, with its title, description and button
 * text chosen by the feature type in the fragment arguments. The arguments are read through a
 * property delegate and bound into the injection module, so the view model's dependencies can
 * receive them. The close view, the feature button and the sheet's own dismiss callback all send
 * the same close message to the view model. The state carries nothing to draw, so rendering is a
 * no-op.
 */
package com.privovik.squire.screens.booking_flow_v3.new_feature

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.insets.applyTopInsets
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingFragment
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentNewFeatureModalBinding
import com.privovik.squire.screens.booking_flow_v3.new_feature.data.FeatureInfo
import com.privovik.squire.screens.booking_flow_v3.new_feature.data.NewFeatureArgs
import com.privovik.squire.screens.booking_flow_v3.new_feature.data.NewFeatureType
import com.privovik.squirecutzconnect.R
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class NewFeatureFragment :
    BottomSheetFragment<NewFeature.State, NewFeature.Msg, NewFeature.Deps>(
        R.layout.fragment_new_feature_modal,
    ) {

    /**
     * Built once on first access, without locking; ViewModelProvider returns the existing instance
     * for this owner, so the view model survives configuration changes.
     */
    private val viewModelLazy by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(NewFeatureViewModel::class.java)
    }

    private val binding by viewBindingFragment(FragmentNewFeatureModalBinding::bind)

    /**
     * newInstance stores the arguments under "newFeatureArgs", which is this property's name.
     */
    internal val newFeatureArgs: NewFeatureArgs by FragmentArgumentDelegate()

    override val viewModel: EffektViewModel<NewFeature.State, NewFeature.Msg, NewFeature.Deps>
        get() = viewModelLazy

    override val modules: Array<Module>
        get() = arrayOf(
            module {
                // Reading newFeatureArgs here means the fragment must have its arguments set, as
                // newInstance does, before the modules are requested.
                bind<NewFeatureArgs>().toInstance(newFeatureArgs)
            }
        )

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)
        val context = container.context
        // Set after the super call, so the themed scrim replaces whatever the base behaviour
        // configured.
        behavior.scrimInfo = ScrimInfo.createThemed(context = context)
    }

    override fun applyInsetsToViews() {
        binding.container.applyTopInsets()
        applyDefaultBottomInsets(binding.container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close view and the main button both call this, so every way of closing goes through
        // one message.
        onDismiss = { dispatchMessage(NewFeature.Msg.OnCloseClicked) }
        binding.closeView.setOnClickListener { onDismiss?.invoke() }
        // The when is used as a value, so it must be exhaustive: each new NewFeatureType needs its
        // own branch here to compile.
        val featureInfo = when (newFeatureArgs.type) {
            NewFeatureType.GroupAppointment -> {
                FeatureInfo(
                    type = NewFeatureType.GroupAppointment,
                    title = Text.ResText(R.string.new_feature_modal_ga_title),
                    description = Text.ResText(R.string.new_feature_modal_ga_description),
                    button = Text.ResText(R.string.new_feature_modal_ga_button),
                )
            }
        }
        binding.closeView.setOnClickListener { onDismiss?.invoke() }
        binding.newFeatureButton.setOnClickListener { onDismiss?.invoke() }
        // Text resources are resolved against the current context, which is available once the
        // view exists.
        binding.newFeatureTitle.text = featureInfo.title.resolve(requireContext())
        binding.newFeatureDescription.text = featureInfo.description.resolve(requireContext())
        binding.newFeatureButton.text = featureInfo.button.resolve(requireContext())
        binding.newFeatureLottieView.apply {
            // Clips the animation view to its outline, so its content follows the background's
            // shape.
            clipToOutline = true
        }
    }

    // The content is static, so there is nothing to render from the state.
    override fun NewFeature.State.render() = Unit

    companion object {
        /**
         * Fragments need an empty constructor, so the arguments travel in the bundle and are
         * restored with it.
         */
        fun newInstance(args: NewFeatureArgs) = NewFeatureFragment().apply { arguments = bundleOf("newFeatureArgs" to args) }
    }

}
