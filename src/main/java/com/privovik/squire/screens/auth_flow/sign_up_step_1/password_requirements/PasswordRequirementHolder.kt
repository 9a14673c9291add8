/*
 * Keeps one shared, fixed list of sign-up password rules, built once: a length rule with 8, and
 * letter and non-letter rules with 1 each.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_1.password_requirements

import com.privovik.common.auth.password_requirements.LengthPasswordRequirement
import com.privovik.common.auth.password_requirements.LetterPasswordRequirement
import com.privovik.common.auth.password_requirements.NotLetterPasswordRequirement
import com.privovik.common.auth.password_requirements.PasswordRequirement

object PasswordRequirementHolder {
    val requirements = listOf<PasswordRequirement>(
        LengthPasswordRequirement(8),
        LetterPasswordRequirement(1),
        NotLetterPasswordRequirement(1)
    )
}
