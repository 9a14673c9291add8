// Stand-in for Compose material3's navigation bar item (Compose for Android is not served) under
// the name app/ui calls, in its compiled form: it composes the icon only.
@file:JvmName("NavigationBarItemKt")
package app.ui

import androidx.compose.runtime.Composer

fun NavigationBarItem(selected: Boolean, alwaysShowLabel: Boolean, icon: () -> Unit, composer: Composer, changed: Int) {
    icon()
}
