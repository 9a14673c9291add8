/*
 * Covers SquireRecyclerView and its parts: lists applied through SquireDiffUtil, decoration
 * drawers picked by SquireItemDecoration, and checkbox, icon-title-detail and title rows built
 * from adapter delegates. Each list test sets delegates and hands items to setItems. It waits with
 * awaitMain because diffing runs off the main thread, and calls layOut before reading children,
 * since child views exist only after layout. The other tests call the diff callback, the
 * decoration lookup and HasDecoration.setDecorations directly.
 */
package com.privovik.squireui.list

import android.app.Application
import android.widget.CheckBox
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemCheckboxBinding
import com.privovik.squireui.databinding.ComponentItemIconTitleDetailBinding
import com.privovik.squireui.awaitMain
import com.privovik.squireui.layOut
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.SquireItemDecoration
import com.privovik.squireui.list.decoration.NoneDecorationDrawer
import com.privovik.squireui.list.decoration.divider.BottomDivider
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.decoration.gap.TopGapDrawer
import com.privovik.squireui.list.decoration.shape.RoundedShape
import com.privovik.squireui.list.decoration.shape.TopRoundedShapeDrawer
import com.privovik.squireui.list.delegates.AllCapsTitleItem
import com.privovik.squireui.list.delegates.CheckboxItemInflater
import com.privovik.squireui.list.delegates.CheckboxItemSetup
import com.privovik.squireui.list.delegates.CheckboxListItem
import com.privovik.squireui.list.delegates.HeaderListItem
import com.privovik.squireui.list.delegates.IconTitleDetailItemInflater
import com.privovik.squireui.list.delegates.IconTitleDetailItemSetup
import com.privovik.squireui.list.delegates.IconTitleDetailListItem
import com.privovik.squireui.list.delegates.LoadingListItem
import com.privovik.squireui.list.delegates.allCapsTitleItemDelegate
import com.privovik.squireui.showInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SquireRecyclerViewTest {

    /**
     * A title item with at most one decoration: a null gap gives an empty decoration list through
     * listOfNotNull.
     */
    private fun title(id: String, text: String, gap: TopGap? = null) =
        AllCapsTitleItem(id, listOfNotNull(gap), Text.PlainText(text), resPadding = null)

    /**
     * Casts every child to TextView, which holds for lists built only from
     * allCapsTitleItemDelegate rows.
     */
    private fun texts(list: SquireRecyclerView) =
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    @Test
    fun showsItemsThenAppliesANewListWithItsDecorations() {
        val (activity, list) = showInActivity { SquireRecyclerView(it).apply { setDelegates(allCapsTitleItemDelegate()) } }
        var committed = 0
        // The callback counts commits; the first list is expected to commit exactly once.
        list.setItems(listOf(title("a", "First"), title("b", "Second")), { committed++ })
        awaitMain { list.adapter.itemCount == 2 }
        layOut(activity)
        assertEquals(listOf("First", "Second"), texts(list))
        assertEquals(1, committed)

        // The offset the GAP_2 item is expected to get, in pixels, read from the grid_2 dimension.
        val gap = activity.resources.getDimensionPixelSize(R.dimen.grid_2)
        // Key b matches the old second item, so it is the same item with new content; a drops out
        // and c is new.
        val newItems = listOf(title("b", "Second, renamed", TopGap.GAP_2), title("c", "Third"))
        list.setItems(newItems)
        // The wait checks equality with newItems rather than a count, since the count is 2 both
        // before and after the update.
        awaitMain { list.adapter.items == newItems }
        layOut(activity)

        assertEquals(listOf("Second, renamed", "Third"), texts(list))
        // the gap of the first item is laid out above it
        assertEquals(gap, list.getChildAt(0).top)
        // The second item has no gap, so it must start exactly where the first one ends.
        assertEquals(list.getChildAt(0).bottom, list.getChildAt(1).top)
    }

    @Test
    fun itemsAreTheSameByClassAndKeyAndChangedByContent() {
        // areItemsTheSame is checked against key and item class, areContentsTheSame against the
        // whole item, and the payload is expected to be an ItemChange of old and new.
        val diff = SquireDiffUtil()
        val old = title("a", "Old")
        assertTrue(diff.areItemsTheSame(old, title("a", "New")))
        assertFalse(diff.areContentsTheSame(old, title("a", "New")))
        assertTrue(diff.areContentsTheSame(old, title("a", "Old")))
        assertFalse(diff.areItemsTheSame(old, title("b", "Old")))
        // same key, other item class
        assertFalse(diff.areItemsTheSame(old, HeaderListItem("a", Text.PlainText("Old"))))
        // the change payload carries both versions
        assertEquals(ItemChange(old, title("a", "New")), diff.getChangePayload(old, title("a", "New")))
    }

    @Test
    fun aDecorationGetsTheDrawerOfItsClassOnce() {
        val decoration = SquireItemDecoration(RuntimeEnvironment.getApplication())
        val color = Color.PlainColor(0)
        // Drawers are shared per decoration class. A Top shape with another radius must return the
        // same drawer instance, while BottomDivider gets a different one. None maps to the
        // NoneDecorationDrawer object.
        val top = decoration.getDrawer(RoundedShape.Top(color, R.dimen.grid_1))
        assertTrue(top is TopRoundedShapeDrawer)
        assertSame(top, decoration.getDrawer(RoundedShape.Top(color, R.dimen.grid_2)))
        assertTrue(decoration.getDrawer(TopGap.GAP_1) is TopGapDrawer)
        assertNotSame(top, decoration.getDrawer(BottomDivider.Default))
        assertSame(NoneDecorationDrawer, decoration.getDrawer(None))
    }

    @Test
    fun anItemWithADecorationOfNoKnownKindIsLaidOutWithoutOffset() {
        val (activity, list) = showInActivity { SquireRecyclerView(it).apply { setDelegates(allCapsTitleItemDelegate()) } }
        // An anonymous Decoration matches no known class; the item is still laid out, and its top
        // of 0 shows no offset was added.
        list.setItems(listOf(AllCapsTitleItem("a", listOf(object : Decoration {}), Text.PlainText("First"), resPadding = null)))
        awaitMain { list.adapter.itemCount == 1 }
        layOut(activity)
        assertEquals(0, list.getChildAt(0).top)
    }

    @Test
    fun aCheckboxIsDrawnOnTheSideItsGravityNamesAndATapReportsItsId() {
        var tapped: String? = null
        val (activity, list) = showInActivity {
            SquireRecyclerView(it).apply {
                setDelegates(adapterDelegateViewBinding<CheckboxListItem, Any, ComponentItemCheckboxBinding>(CheckboxItemInflater(), block = CheckboxItemSetup { id -> tapped = id }))
            }
        }
        val right = CheckboxListItem.CheckboxGravity.RIGHT
        list.setItems(listOf(CheckboxListItem("l", Text.PlainText("Left"), false), CheckboxListItem("r", Text.PlainText("Right"), false, gravity = right)))
        awaitMain { list.adapter.itemCount == 2 }
        layOut(activity)
        // compoundDrawables is ordered left, top, right, bottom, so each row reduces to which
        // sides carry a drawable: the default gravity expects left, RIGHT expects right.
        val sides = (0..1).map { (list.getChildAt(it) as CheckBox).compoundDrawables.map { drawable -> drawable != null } }
        assertEquals(listOf(listOf(true, false, false, false), listOf(false, false, true, false)), sides)
        // Clicking the second row's view must report that item's id, r, through the
        // CheckboxItemSetup callback.
        list.getChildAt(1).performClick()
        assertEquals("r", tapped)
    }

    @Test
    fun aTapOnAClickableIconTitleDetailRowReachesTheHandlerWithItsId() {
        var tapped: String? = null
        val (activity, list) = showInActivity {
            SquireRecyclerView(it).apply {
                setDelegates(adapterDelegateViewBinding<IconTitleDetailListItem, Any, ComponentItemIconTitleDetailBinding>(IconTitleDetailItemInflater(), block = IconTitleDetailItemSetup { id -> tapped = id }))
            }
        }
        // With isClickable true, a click on the row view is expected to reach
        // IconTitleDetailItemSetup's handler with the id hours.
        list.setItems(listOf(IconTitleDetailListItem("hours", null, Text.PlainText("Hours"), Text.PlainText("9-5"), isClickable = true)))
        awaitMain { list.adapter.itemCount == 1 }
        layOut(activity)
        list.getChildAt(0).performClick()
        assertEquals("hours", tapped)
    }

    @Test
    fun anItemWithOneDecorationTakesAtMostOne() {
        // LoadingListItem holds one decoration. An empty list turns into [None], and a single
        // decoration replaces the old one. Two decorations throw IllegalArgumentException.
        val item: HasDecoration = LoadingListItem(TopGap.GAP_1)
        item.setDecorations(emptyList())
        assertEquals(listOf(None), item.decorations)
        item.setDecorations(listOf(TopGap.GAP_2))
        assertEquals(listOf(TopGap.GAP_2), item.decorations)
        assertThrows(IllegalArgumentException::class.java) { item.setDecorations(listOf(TopGap.GAP_1, TopGap.GAP_2)) }
    }
}
