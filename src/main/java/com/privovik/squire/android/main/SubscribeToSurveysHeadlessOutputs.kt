/*
 * Wraps every value from deps.surveysHeadlessOutputs in a Main.Msg.SurveysHeadlessOutput. Nothing
 * runs until the caller collects the returned flow.
 */
package com.privovik.squire.android.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class SubscribeToSurveysHeadlessOutputs {
    suspend fun subscribe(scope: CoroutineScope, deps: Main.Deps): Flow<Main.Msg.SurveysHeadlessOutput> = deps
        .surveysHeadlessOutputs
        .map { output -> Main.Msg.SurveysHeadlessOutput(output) }
}
