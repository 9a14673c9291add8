/*
 * Builds a SurveysManager from the injected API, user-info provider and cache. Each get call
 * constructs a new manager, but every manager shares those same injected dependencies.
 */
package com.privovik.surveys.di

import com.privovik.surveys.data.api.SurveysApi
import com.privovik.surveys.manager.SurveysManager
import com.privovik.surveys.manager.cache.SurveysCache
import javax.inject.Inject
import javax.inject.Provider

class SurveysManagerProvider @Inject constructor(
    private val surveysApi: SurveysApi,
    private val surveysUserInfoProvider: SurveysManager.SurveysUserInfoProvider,
    private val surveysCache: SurveysCache
) : Provider<SurveysManager> {
    override fun get(): SurveysManager {
        return SurveysManager(surveysApi, surveysUserInfoProvider, surveysCache)
    }
}
