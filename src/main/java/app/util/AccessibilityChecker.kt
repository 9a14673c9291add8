/*
 * Keeps the system AccessibilityManager, looked up from the given context under the
 * "accessibility" service name.
 */
package app.util

import android.content.Context
import android.view.accessibility.AccessibilityManager

internal class AccessibilityChecker(context: Context) : AccessibilityStatus {

    companion object AccessibilityCompanion

    private val accessibilityManager = context.getSystemService("accessibility") as AccessibilityManager
    
}
