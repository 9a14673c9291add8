/*
 * Keeps the launcher icon in line with the stored personal app config. Each time no activity is in
 * the foreground, it hides every activity alias whose simple name starts with the helper's alias
 * prefix. It then shows one alias, trying the barber id first, then the first letter of the
 * barber's name, then "PersonalApp".
 */
package com.privovik.squire.screens.home.main_flow

import android.content.ComponentName
import android.content.Intent

import com.privovik.common.trymonad.getOrNull
import com.privovik.squire.screens.home.personalapp.PersonalBarberAppHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull

/**
 * Updates the personal app launcher icon whenever no activity is in the foreground.
 */
suspend fun controlAppIconChanges(deps: HomeMainFlow.Deps) {
  deps.currentActivityWatcher.activityFlow
    .mapNotNull {
      // Maps a null activity to Unit and drops non-null ones, so only moments with no foreground
      // activity trigger an update.
      when (it) {
        null -> Unit
        else -> null
      }
    }
    .collectLatest {
      // NonCancellable lets an update already running finish even when collectLatest cancels it
      // for a newer emission, so the icons are not left with all aliases hidden.
      withContext(NonCancellable + Dispatchers.Main) {
        updatePersonalAppIcon(deps)
      }
    }
}

private suspend fun updatePersonalAppIcon(deps: HomeMainFlow.Deps) {
  val personalAppConfig = deps.currentPersonalAppRepository.loadPersonalAppConfig()
  val packageManager = deps.context.packageManager
  val packageName = deps.context.packageName

  val barberName: String? = personalAppConfig
    ?.barberId
    ?.let {
      deps.barbersRepository.getBarberByIdFromCache(it).getOrNull()
    }
    ?.name
    ?.displayName

  // The id is normalised before it is used as an alias name, for example "AB-12C" becomes
  // "ab_12c".
  val barberId = personalAppConfig
    ?.barberId
    ?.replace('-', '_')
    ?.lowercase()

  val intent = Intent().apply {
    `package` = packageName
  }
  // Only activities in this package whose name after the last dot starts with the alias prefix are
  // collected. All of them are hidden first, so at most the alias chosen below is left visible.
  val alreadyBecomeVisibleOnes = packageManager
    .queryIntentActivities(intent, 0)
    .map {
      it.activityInfo.name
    }
    .filter {
      it.substringAfterLast('.').startsWith(PersonalBarberAppHelper.aliasNamePrefix)
    }

  alreadyBecomeVisibleOnes
    .forEach {
      val componentName = ComponentName(packageName, it)
      PersonalBarberAppHelper.setAliasVisibility(packageManager, componentName, aliasVisible = false)
    }

  // now we can show correct barber app
  if (barberId == null || !PersonalBarberAppHelper.showAliasIcon(packageManager, barberId)) {
    // This point is reached when there is no barber id or no alias matched it. An empty or missing
    // name goes straight to "PersonalApp".
    if (barberName == null || barberName.isEmpty()) {
      PersonalBarberAppHelper.showAliasIcon(packageManager, "PersonalApp")
    } else {
      // Only the first character is used, uppercased. For example, a name "maria" searches for
      // alias "M", and if that is not found, "PersonalApp" is shown.
      val barberNameToSearch = barberName.first().toString().uppercase()
      if (!PersonalBarberAppHelper.showAliasIcon(packageManager, barberNameToSearch)) {
        PersonalBarberAppHelper.showAliasIcon(packageManager, "PersonalApp")
      }
    }
  }
}
