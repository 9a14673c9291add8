/*
 * Supplies ApptReviewsHeadless.Deps to toothpick in constructor order, resolving each binding from
 * the requesting scope and its parents. Two arguments differ from plain lookups. The pop-up Deps
 * is built here from the pop-up Inputs and Outputs bindings rather than resolved whole. The
 * navigator is requested under a name qualifier, so only a Navigator bound with that exact name
 * satisfies it. All flags return false, so each request gets a new Deps.
 */
package com.privovik.squire.screens.appt_reviews.headless

import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.pop_up_messages.PopUpMessagesHeadless
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.screens.appt_reviews.headless.helper.ApptReviewsCache
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

/**
 * Builds Deps from a toothpick Scope, resolving each dependency in constructor order.
 */
class `ApptReviewsHeadless$Deps__Factory` : Factory<ApptReviewsHeadless.Deps> {
    override fun createInstance(scope: Scope): ApptReviewsHeadless.Deps {
        val s = getTargetScope(scope)
        return ApptReviewsHeadless.Deps(
            s.getInstance(ConfigProvider::class.java),
            s.getInstance(ApptReviewsHeadless.Inputs::class.java),
            s.getInstance(ApptReviewsHeadless.ApptReviewsRequestFlow::class.java),
            PopUpMessagesHeadless.Deps(s.getInstance(PopUpMessagesHeadless.Inputs::class.java), s.getInstance(PopUpMessagesHeadless.Outputs::class.java)),
            s.getInstance(Navigator::class.java, "com.privovik.squire.utils.mvu.FlowNavigation"),
            s.getInstance(CustomersRepository::class.java),
            s.getInstance(CurrentCustomerV3Repository::class.java),
            s.getInstance(ApptReviewsCache::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
}
