/*
 * Runs a list of eight password rules over sample passwords and compares the simple names of the
 * rules each password fails.
 */
package com.privovik.common.auth.password_requirements

import org.junit.Assert.assertEquals
import org.junit.Test

class PasswordRequirementsTest {

    private val rules = listOf(
        LengthPasswordRequirement(),
        DigitPasswordRequirement(),
        LetterPasswordRequirement(),
        LowerCasePasswordRequirement(),
        UpperCasePasswordRequirement(),
        NotLetterPasswordRequirement(),
        SpecialPasswordRequirement(),
        IdenticalPasswordRequirement(),
    )

    /**
     * filterNot keeps list order, so the failed names come in the order of the rules above.
     */
    private fun failed(password: String) = rules.filterNot { it.isSatisfiedBy(password) }.map { it::class.simpleName }

    @Test
    fun aStrongPasswordMeetsEveryRule() {
        assertEquals(emptyList<String>(), failed("Barber-Shop42"))
    }

    @Test
    fun eachWeakPasswordFailsOnlyItsRules() {
        // Ab1!xyz has 7 characters and is too short, while the 11 characters of 1234567890! pass
        // the length rule.
        assertEquals(listOf("LengthPasswordRequirement"), failed("Ab1!xyz"))
        assertEquals(listOf("DigitPasswordRequirement"), failed("Barber-Shop!"))
        assertEquals(listOf("UpperCasePasswordRequirement"), failed("barber-shop42"))
        assertEquals(listOf("SpecialPasswordRequirement"), failed("BarberShop42"))
        // A run of three p's breaks the default limit on repeated characters.
        assertEquals(listOf("IdenticalPasswordRequirement"), failed("Barber-Shoppp42"))
        assertEquals(
            listOf("LetterPasswordRequirement", "LowerCasePasswordRequirement", "UpperCasePasswordRequirement"),
            failed("1234567890!"),
        )
    }

    @Test
    fun runsShorterThanTheLimitPassAndAnEmptyTextFails() {
        val rule = IdenticalPasswordRequirement(maxCountInRow = 2)
        // With a limit of 2, a run of two (aab) passes and a run of three (aaa) fails; an empty
        // text fails too.
        assertEquals(listOf(true, true, false, false), listOf("aab", "a", "aaa", "").map(rule::isSatisfiedBy))
    }
}
