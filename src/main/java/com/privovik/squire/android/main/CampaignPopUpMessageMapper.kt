/*
 * Wraps each SurveyCampaignPopUpMessage, unchanged, in a Main.Msg.ShowCampaignPopUpMessage, usable
 * wherever a mapping function is expected.
 */
package com.privovik.squire.android.main

import com.privovik.surveys.data.popup.SurveyCampaignPopUpMessage

internal object CampaignPopUpMessageMapper : (SurveyCampaignPopUpMessage) -> Main.Msg.ShowCampaignPopUpMessage {
    override fun invoke(message: SurveyCampaignPopUpMessage): Main.Msg.ShowCampaignPopUpMessage =
        Main.Msg.ShowCampaignPopUpMessage(message)
}
