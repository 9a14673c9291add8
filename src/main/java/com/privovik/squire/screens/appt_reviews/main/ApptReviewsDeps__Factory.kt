/*
 * Toothpick factory that builds ApptReviews.Deps by resolving its seven constructor arguments from
 * the scope it is given. The navigator is looked up under the FlowNavigation qualifier's name, and
 * every other argument by type alone. Every annotation flag returns false, so the factory is
 * unscoped and each createInstance call builds a new Deps.
 */
package com.privovik.squire.screens.appt_reviews.main

import android.content.Context
import androidx.work.WorkManager
import com.privovik.alerts.AlertShower
import com.privovik.pop_up_messages.PopUpMessagesHeadless
import com.privovik.squire.screens.appt_reviews.headless.helper.ApptReviewsCache
import com.privovik.squire.screens.appt_reviews.main.data.ApptReviewsArgs
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

class `ApptReviews$Deps__Factory`: Factory<ApptReviews.Deps> {
   override fun createInstance(scope: Scope) : ApptReviews.Deps {
      // The target scope is the scope passed in, so every lookup runs against the caller's scope.
      val __scope = getTargetScope(scope)
      // A named binding: the navigator must be bound under this exact qualifier name, or the
      // lookup fails.
      val param1 = (__scope.getInstance(Navigator::class.java, "com.privovik.squire.utils.mvu.FlowNavigation") as Navigator)
      val param2 = (__scope.getInstance(ApptReviewsArgs::class.java) as ApptReviewsArgs)
      val param3 = (__scope.getInstance(PopUpMessagesHeadless.Inputs::class.java) as PopUpMessagesHeadless.Inputs)
      val param4 = (__scope.getInstance(ApptReviewsCache::class.java) as ApptReviewsCache)
      val param5 = (__scope.getInstance(Context::class.java) as Context)
      val param6 = (__scope.getInstance(AlertShower.Inputs::class.java) as AlertShower.Inputs)
      val param7 = (__scope.getInstance(WorkManager::class.java) as WorkManager)
      // Arguments are passed by position, so this order must match the Deps constructor.
      return ApptReviews.Deps(param1, param2, param3, param4, param5, param6, param7)
   }
   override fun getTargetScope(scope: Scope) : Scope {
      return scope
   }
   override fun hasReleasableAnnotation() : Boolean {
      return false
   }
   override fun hasProvidesSingletonAnnotation() : Boolean {
      return false
   }
   override fun hasProvidesReleasableAnnotation() : Boolean {
      return false
   }
   override fun hasScopeAnnotation() : Boolean {
      return false
   }
   override fun hasSingletonAnnotation() : Boolean {
      return false
   }
}
