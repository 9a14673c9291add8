/*
 * Draws the autocomplete screen as a composable lambda. Its invoke gets a composer in p2 and
 * change flags in p3, and variant picks one of two bodies. A non-zero variant takes padding values
 * from p1 and nests a new variant-0 instance built from the same query, loading and predictions
 * states, so both bodies read one set of state. Variant 0 draws a text field wired to the view
 * model's l and to the focus requester. It then reads loading, query and predictions on each call
 * to decide what goes below the field: for a non-blank query, one row per prediction with the
 * matching query words in bold tags, then the optional attribution image.
 */
package addresselement

import com.stripe.android.paymentsheet.addresselement.AutocompleteViewModel

/**
 * Composable content of the autocomplete screen. Variant 0 draws the scrollable column with the
 * query field and the predictions; any other variant draws the body that receives padding values.
 */
internal class AutocompleteContent(
    val query: c2.f4_2<*>,
    val viewModel: AutocompleteViewModel,
    val focusRequester: q2.n_2,
    val loading: c2.f4_2<*>,
    val predictions: c2.f4_2<*>,
    val attributionDrawable: Int?,
    val variant: Int
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * p1 is read only by a non-zero variant. In every variant p2 must be a c2.m_2 and p3 a Number,
     * or the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        val emptyModifier = n2.l_2.c
        when (variant) {
            0 -> {
                val composer = p2 as c2.m_2
                val changed = (p3 as Number).toInt()
                // Only the bits in 0x51 are compared. p3 = 16 masks to 16 and may return early
                // without drawing when I() is true, while p3 = 17 masks to 17 and always goes on
                // to draw.
                if ((changed and 0x51) == 16) {
                    val skippingComposer = composer as c2.d0_2
                    if (skippingComposer.I()) {
                        skippingComposer.d0()
                        return
                    }
                }
                c2.e0_2.a
                val columnModifier = androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0f)
                val composerImpl = composer as c2.d0_2
                composerImpl.k0(-483455358)
                val arrangement = n1.k_2.c
                val alignment = n2.a_2.l
                val columnPolicy = n1.z_2.a(arrangement, alignment, composerImpl)
                composerImpl.k0(-1323940314)
                val columnHash = j0.i_2.p0(composerImpl)
                val columnLocals = composerImpl.p()
                val nodeConstructor = h3.l_2.b
                val columnContent = androidx.compose.ui.layout.a_2.l(columnModifier)
                // This check runs once and is reused before every node this call creates: the
                // column, the box, the list and each row. If it is false, j0.i_2.y0() runs and a
                // NullPointerException is thrown before n0 is reached.
                val hasApplier = composerImpl.a is c2.e_2
                if (!hasApplier) {
                    j0.i_2.y0()
                    throw NullPointerException()
                }
                composerImpl.n0()
                if (composerImpl.M) {
                    composerImpl.o(nodeConstructor)
                } else {
                    composerImpl.z0()
                }
                val setPolicy = h3.l_2.e
                c0.d_2.K0(composerImpl, columnPolicy, setPolicy)
                val setLocals = h3.l_2.d
                c0.d_2.K0(composerImpl, columnLocals, setLocals)
                val setHash = h3.l_2.f
                // f0.r2_2.r is called only when M is set or L() differs from the freshly computed
                // hash. An unchanged hash with M unset skips the call, and the box, list and row
                // blocks repeat this same test.
                if (composerImpl.M || composerImpl.L() != columnHash) {
                    f0.r2_2.r(columnHash, composerImpl, columnHash, setHash)
                }
                columnContent.invoke(c2.g3_2(composerImpl), composerImpl, 0)
                composerImpl.k0(2058660585)
                val fieldBoxModifier = androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0f)
                // This 16 is reused for the field box, each row's modifier, the v00.k_2.o call
                // after each row and the attribution image's modifier, so changing it moves all of
                // them together.
                val padding = 16f
                val boxModifier = androidx.compose.foundation.layout.a_2.s(fieldBoxModifier, padding, 0.0f, 2)
                composerImpl.k0(733328855)
                val boxPolicy = n1.t_2.c(n2.a_2.b, false, composerImpl)
                composerImpl.k0(-1323940314)
                val boxHash = j0.i_2.p0(composerImpl)
                val boxLocals = composerImpl.p()
                val boxContent = androidx.compose.ui.layout.a_2.l(boxModifier)
                if (!hasApplier) {
                    j0.i_2.y0()
                    throw NullPointerException()
                }
                composerImpl.n0()
                if (composerImpl.M) {
                    composerImpl.o(nodeConstructor)
                } else {
                    composerImpl.z0()
                }
                c0.d_2.K0(composerImpl, boxPolicy, setPolicy)
                c0.d_2.K0(composerImpl, boxLocals, setLocals)
                if (composerImpl.M || composerImpl.L() != boxHash) {
                    f0.r2_2.r(boxHash, composerImpl, boxHash, setHash)
                }
                boxContent.invoke(c2.g3_2(composerImpl), composerImpl, 0)
                composerImpl.k0(2058660585)
                val model = viewModel
                val textFieldController = model.l
                val imeAction = v3.p_2.i
                // Of this class's fields, only the view model's l and focusRequester reach the
                // text field. Query, loading and predictions are read only in the code below it.
                ks.w5_2.d(
                    androidx.compose.ui.focus.a_2.k(
                        androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0f),
                        focusRequester
                    ),
                    textFieldController,
                    imeAction,
                    true,
                    false,
                    null,
                    null,
                    composerImpl,
                    3520,
                    112
                )
                f0.r2_2.v(composerImpl, false, true, false, false)
                // Loading takes priority over everything else. While loading.value is true, only
                // hi.b_2.g is drawn under the field, so neither the rows nor the attribution
                // appear, even for a non-blank query. The value must be a Boolean or the cast
                // throws.
                if (loading.value as Boolean) {
                    composerImpl.k0(78720600)
                    hi.b_2.g(androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0f), 0L, composerImpl, 6, 2)
                    composerImpl.v(false)
                } else {
                    val queryState = query
                    // A blank query such as "" or "   " takes the final else branch, which draws
                    // nothing under the field, so no highlight regex is ever built from a query
                    // made only of spaces.
                    if (!(queryState.value as CharSequence).isBlank()) {
                        composerImpl.k0(78720774)
                        // A null predictions value draws nothing below the field, not even the
                        // attribution. A non-null but empty list skips the rows but still reaches
                        // the attribution block.
                        val value = predictions.value as List<*>?
                        if (value != null) {
                            composerImpl.k0(78720839)
                            if (!value.isEmpty()) {
                                // The value 8 is used both for the v00.k_2.o call above the list
                                // and as the second padding value of every row.
                                val verticalPadding = 8f
                                v00.k_2.o(
                                    androidx.compose.foundation.layout.a_2.s(emptyModifier, 0.0f, verticalPadding, 1),
                                    0L,
                                    0.0f,
                                    0.0f,
                                    composerImpl,
                                    6,
                                    14
                                )
                                val listModifier = androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0f)
                                composerImpl.k0(-483455358)
                                val listPolicy = n1.z_2.a(arrangement, alignment, composerImpl)
                                composerImpl.k0(-1323940314)
                                val listHash = j0.i_2.p0(composerImpl)
                                val listLocals = composerImpl.p()
                                val listContent = androidx.compose.ui.layout.a_2.l(listModifier)
                                if (!hasApplier) {
                                    j0.i_2.y0()
                                    throw NullPointerException()
                                }
                                composerImpl.n0()
                                if (composerImpl.M) {
                                    composerImpl.o(nodeConstructor)
                                } else {
                                    composerImpl.z0()
                                }
                                c0.d_2.K0(composerImpl, listPolicy, setPolicy)
                                c0.d_2.K0(composerImpl, listLocals, setLocals)
                                if (composerImpl.M || composerImpl.L() != listHash) {
                                    f0.r2_2.r(listHash, composerImpl, listHash, setHash)
                                }
                                listContent.invoke(c2.g3_2(composerImpl), composerImpl, 0)
                                composerImpl.k0(2058660585)
                                composerImpl.k0(-1024812999)
                                // Rows follow the list's order. Every item must be an es.f_2, or
                                // the cast throws ClassCastException and the rows after it are
                                // never drawn.
                                for (item in value) {
                                    val prediction = item as es.f_2
                                    val primaryText = prediction.a
                                    // Each row gets its own PredictionClickAction, built from the
                                    // view model, variant 0 and that row's own prediction.
                                    val itemModifier = androidx.compose.foundation.layout.a_2.r(
                                        androidx.compose.foundation.a_2.i(
                                            androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0f),
                                            false,
                                            null,
                                            PredictionClickAction(model, 0, prediction),
                                            7
                                        ),
                                        padding,
                                        verticalPadding
                                    )
                                    composerImpl.k0(-483455358)
                                    val itemArrangement = n1.k_2.c
                                    val itemPolicy = n1.z_2.a(itemArrangement, n2.a_2.l, composerImpl)
                                    composerImpl.k0(-1323940314)
                                    val itemHash = j0.i_2.p0(composerImpl)
                                    val itemLocals = composerImpl.p()
                                    val itemConstructor = h3.l_2.b
                                    val itemContent = androidx.compose.ui.layout.a_2.l(itemModifier)
                                    if (!hasApplier) {
                                        j0.i_2.y0()
                                        throw NullPointerException()
                                    }
                                    composerImpl.n0()
                                    if (composerImpl.M) {
                                        composerImpl.o(itemConstructor)
                                    } else {
                                        composerImpl.z0()
                                    }
                                    c0.d_2.K0(composerImpl, itemPolicy, h3.l_2.e)
                                    c0.d_2.K0(composerImpl, itemLocals, h3.l_2.d)
                                    val itemSetHash = h3.l_2.f
                                    if (composerImpl.M || composerImpl.L() != itemHash) {
                                        f0.r2_2.r(itemHash, composerImpl, itemHash, itemSetHash)
                                    }
                                    itemContent.invoke(c2.g3_2(composerImpl), composerImpl, 0)
                                    composerImpl.k0(2058660585)
                                    // Every word of the query found in the primary text is wrapped in bold tags
                                    val matches = Regex(
                                        (queryState.value as String).split(" ").joinToString("|") { Regex.escape(it) },
                                        RegexOption.IGNORE_CASE
                                    ).findAll(primaryText).toList()
                                    // Blank matches are dropped because an empty word matches the
                                    // empty string. The query "main " splits into "main" and "",
                                    // so the pattern gets an empty alternative, and its
                                    // zero-length matches would otherwise insert empty <b></b>
                                    // pairs throughout the text.
                                    val words = matches.filter { !it.value.isBlank() }
                                    // Worked example: the query "main st" on the primary text
                                    // "Main Street" matches "Main" at 0..3 and "St" at 5..6.
                                    // Wrapping 5..6 first gives "Main <b>St</b>reet", and then
                                    // 0..3 gives "<b>Main</b> <b>St</b>reet".
                                    var text = primaryText.toString()
                                    for (word in words.asReversed()) {
                                        // Each match is wrapped at its own position, last to first
                                        // so earlier positions stay valid, and the tags keep the
                                        // primary text's casing.
                                        text = text.replaceRange(word.range, "<b>${word.value}</b>")
                                    }
                                    // The tagged string, not primaryText, is passed to zr.h_2.q,
                                    // and its result goes to w1.k6_2.c. The secondary line below
                                    // reuses the same hs.k_2.j(composerImpl).d and
                                    // w1.v2_2.c(composerImpl).i arguments.
                                    w1.k6_2.c(
                                        zr.h_2.q(text, null, null, composerImpl, 0, 6),
                                        null,
                                        hs.k_2.j(composerImpl).d,
                                        0L,
                                        null,
                                        null,
                                        null,
                                        0L,
                                        null,
                                        null,
                                        0L,
                                        0,
                                        false,
                                        0,
                                        0,
                                        null,
                                        null,
                                        w1.v2_2.c(composerImpl).i,
                                        composerImpl,
                                        0,
                                        0,
                                        131066
                                    )
                                    // The secondary text gets no highlighting. prediction.b is
                                    // converted with toString and passed straight to w1.k6_2.b.
                                    val secondaryText = prediction.b.toString()
                                    w1.k6_2.b(
                                        secondaryText,
                                        null,
                                        hs.k_2.j(composerImpl).d,
                                        0L,
                                        null,
                                        null,
                                        null,
                                        0L,
                                        null,
                                        null,
                                        0L,
                                        0,
                                        false,
                                        0,
                                        0,
                                        null,
                                        w1.v2_2.c(composerImpl).i,
                                        composerImpl,
                                        0,
                                        0,
                                        65530
                                    )
                                    f0.r2_2.v(composerImpl, false, true, false, false)
                                    // This runs after every row, including the last, so three
                                    // predictions produce three of these calls.
                                    v00.k_2.o(
                                        androidx.compose.foundation.layout.a_2.s(emptyModifier, padding, 0.0f, 2),
                                        0L,
                                        0.0f,
                                        0.0f,
                                        composerImpl,
                                        6,
                                        14
                                    )
                                }
                                f0.r2_2.v(composerImpl, false, false, true, false)
                                composerImpl.v(false)
                            }
                            composerImpl.v(false)
                            composerImpl.k0(78723760)
                            val attribution = attributionDrawable
                            // Once predictions is non-null, the image is drawn after the list
                            // whether or not the list had rows, as long as attributionDrawable is
                            // non-null. The id goes through com.bumptech.glide.d_2.x0 with the
                            // composer.
                            if (attribution != null) {
                                androidx.compose.foundation.a_2.c(
                                    com.bumptech.glide.d_2.x0(attribution, composerImpl),
                                    null,
                                    i3.v1_2.q(
                                        androidx.compose.foundation.layout.a_2.r(emptyModifier, padding, padding),
                                        "AutocompleteAttributionDrawable"
                                    ),
                                    null,
                                    null,
                                    0.0f,
                                    null,
                                    composerImpl,
                                    56,
                                    120
                                )
                            }
                            composerImpl.v(false)
                        }
                        composerImpl.v(false)
                    } else {
                        composerImpl.k0(78724440)
                        composerImpl.v(false)
                    }
                }
                f0.r2_2.v(composerImpl, false, true, false, false)
                c2.e0_2.a
                return
            }
            else -> {
                // Any non-zero variant lands here and treats p1 as padding values; a p1 of another
                // type throws ClassCastException.
                val paddingValues = p1 as n1.i1_2
                val composer = p2 as c2.m_2
                val changed = (p3 as Number).toInt()
                var dirty = changed
                // When the bits in 0xe are clear, g() is called with the padding values and 4 or 2
                // is ORed in. With p3 = 16, g() false gives dirty = 18, which passes the 0x5b test
                // below and may return early, while g() true gives 20, which masks to 16 and
                // always draws.
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if ((composer as c2.d0_2).g(paddingValues)) 4 else 2)
                }
                if ((dirty and 0x5b) == 18) {
                    val skippingComposer = composer as c2.d0_2
                    if (skippingComposer.I()) {
                        skippingComposer.d0()
                        return
                    }
                }
                c2.e0_2.a
                val contentModifier = androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0f),
                    1.0f
                )
                // The body is a new variant-0 AutocompleteContent carrying the same query,
                // viewModel, focusRequester, loading, predictions and attributionDrawable, so both
                // variants render from one set of state. paddingValues is applied to the outer
                // modifier, not inside that body.
                fm.l_2.u(
                    androidx.compose.foundation.layout.a_2.p(
                        t1.r1_2.i(contentModifier, i3.c2_2.a, n1.i2_2()),
                        paddingValues
                    ),
                    fm.l_2.L(
                        composer,
                        186630339,
                        AutocompleteContent(query, viewModel, focusRequester, loading, predictions, attributionDrawable, 0)
                    ),
                    composer,
                    48,
                    0
                )
                return
            }
        }
    }
}
