/*
 * Base for building debug panel pages: subclasses create the pages, and addFeatureToggles fills a
 * page with a master override switch plus one switch or numeric spinner per toggle. Each toggle
 * reads the provider's preferences but writes only while overriding is enabled. Otherwise it shows
 * a toast and refreshes the view, so the control snaps back to the stored value. Turning
 * overriding off clears all preferences before storing the flag.
 */
package com.privovik.debugpanel

import android.app.Activity
import android.widget.Toast
import androidx.core.content.edit
import at.favre.lib.hood.view.HoodDebugPageView
import com.privovik.common.remoteconfig.OverridableConfigProvider
import com.privovik.squirecutzconnect.R
import ga.DebugPages
import ga.PageBuilder
import ga.c_2
import ha.ToggleAction
import ia.ValueSetting
import ka.HeaderItem
import ka.SpinnerItem
import ka.SwitchItem

abstract class DebugPanelPagesProvider(
    val configProvider: OverridableConfigProvider
) {

  /**
   * Kept so a new toast can cancel the one still showing instead of waiting behind it.
   */
  private var currentToast: Toast? = null

  abstract fun createPages(pages: DebugPages, activity: Activity): DebugPages

  fun PageBuilder.addFeatureToggles(
      activity: Activity,
      toggles: List<FeatureToggleData>
  ) {
    addItem(HeaderItem("Feature toggles"))

    // Shared by every toggle below; the refresh redraws controls from stored values, which undoes
    // the rejected change on screen.
    val onNotAbleToChangeValue: () -> Unit = {
      showToast(activity, "change will be reverted. enable override first")

      refreshDebugView(activity)
    }

    val overrideToggle = ToggleAction("Should override default toggles", object : ValueSetting {
      override fun getValue(): Any = configProvider.isEnabled()
      override fun setValue(value: Any) {
        val isEnabled = value as Boolean
        configProvider.preferences.edit {
          // overridden values are dropped when overriding gets disabled
          if (!isEnabled) {
            clear()
          }
          // Written after clear() so the disabled flag itself survives the wipe.
          putBoolean("isEnabled", isEnabled)
        }
        refreshDebugView(activity)
      }
    })
    addItem(SwitchItem(overrideToggle))
    toggles.forEach {
      // The when covers every sealed subclass, so adding a new one forces a new branch here.
      val entry: c_2 = when (it) {
        is FeatureToggleData.Bool -> {
          SwitchItem(OverridableConfigBoolAction(configProvider, it.key, it.title, { onNotAbleToChangeValue() }, it.onChanged))
        }

        is FeatureToggleData.Long -> {
          SpinnerItem(OverridableLongSpinner(configProvider, it.key, it.title, { onNotAbleToChangeValue() }, it.onChanged))
        }
      }
      addItem(entry)
    }
  }

  fun showToast(activity: Activity, message: String) {
    currentToast?.cancel()

    val newToast = Toast.makeText(activity, message, Toast.LENGTH_LONG)
    newToast.show()
    currentToast = newToast
  }

  sealed class FeatureToggleData(val key: String, val title: String) {
    /**
     * Its value and name parameters become the key and the title.
     */
    class Bool(value: String, name: String, val onChanged: (() -> Unit)? = null) : FeatureToggleData(value, name)
    class Long(key: String, title: String, val onChanged: (() -> Unit)? = null) : FeatureToggleData(key, title)
  }

  class OverridableLongSpinner(
      overridableConfigProvider: OverridableConfigProvider,
      key: String,
      title: String,
      onNotAbleToChangeValue: () -> Unit,
      onChanged: (() -> Unit)? = null
  ) : ha.d_2(title, object : ia.e_2 {
    /**
     * Rebuilt on every call as 201 entries, 0 to 200, each using the number as both id and label.
     */
    override fun j() =
        (0..200).map {
          ia.d_2(it.toString(), it.toString())
        }.toMutableList()

    /**
     * A stored value outside the list falls back to the first entry, so a stored 500 shows as 0.
     */
    override fun getValue() = overridableConfigProvider.getLong(key).toString().let { item ->
      j().firstOrNull { it.id == item } ?: j().first()
    }

    /**
     * A null value is ignored; any other value that is not an entry throws on the cast.
     */
    override fun h(value: Any?) {
      (value as ia.d_2?)?.let { item ->
        if (getValue() != item) {
          if (overridableConfigProvider.isEnabled()) {
            // Every id comes from j() as a decimal string, so toLong succeeds.
            val newValue = item.id.toLong()
            overridableConfigProvider.preferences.edit { putLong(key, newValue) }
            onChanged?.invoke()
          } else {
            onNotAbleToChangeValue()
          }
        }
      }
    }
  })

  class OverridableConfigBoolAction(
      overridableConfigProvider: OverridableConfigProvider,
      key: String,
      title: String,
      onNotAbleToChangeValue: () -> Unit,
      onChanged: (() -> Unit)? = null
  ) : ToggleAction(title, object : ValueSetting {
    override fun getValue(): Any = overridableConfigProvider.getBoolean(key)

    override fun setValue(value: Any) {
      val isEnabled = value as Boolean
      if (overridableConfigProvider.isEnabled()) {
        overridableConfigProvider.preferences.edit { putBoolean(key, isEnabled) }
        onChanged?.invoke()
      } else {
        onNotAbleToChangeValue()
      }
    }
  })

  companion object {
    @JvmStatic
    fun refreshDebugView(activity: Activity) {
      // The non-null assertion throws if the activity's layout has no view with this id.
      activity.findViewById<HoodDebugPageView>(R.id.debug_view)!!.a()
    }
  }
}
