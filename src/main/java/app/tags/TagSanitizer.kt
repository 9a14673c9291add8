/*
 * Turns a tag string into a cleaned tag or null, with the rule chosen by the kind given at
 * construction. The companion holds one shared instance per rule, and invoke lets each act as a
 * one-argument function over untyped values.
 */
package app.tags

import java.util.Locale
import kotlin.jvm.internal.Lambda

class TagSanitizer(val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

  override operator fun invoke(p1: Any?): Any? {
    return sanitize(p1 as String)
  }

  fun sanitize(s: String): String? {
    when (kind) {
      0 -> {
        val locale = Locale.US
        return s.lowercase(locale)
      }
      1 -> {
        // Keeps the tag only if it starts with a lowercase ASCII letter
        val range = 'a'.rangeTo('z')
        val lastIndex = s.lastIndex
        // An empty string yields null here, so it is rejected.
        val first = if (0 <= lastIndex) s[0] else null
        if (first != null && range.contains(first)) {
          return s
        }
        return null
      }
      // Every other character becomes an underscore, so "Foo Bar" gives "_oo__ar".
      2 -> return Regex("[^a-z0-9_:./-]").replace(s, "_")
      3 -> {
        // Drops the last character when the tag contains a colon
        if (s.contains(':')) {
          return s.substring(0, s.lastIndex)
        }
        return s
      }
      else -> {
        // Kinds other than 0 to 3 cap the length at 200 characters.
        if (s.length > 200) {
          return s.substring(0, 200)
        }
        return s
      }
    }
  }

  companion object {
    @JvmField val LOWER_CASE: TagSanitizer = TagSanitizer(0)
    @JvmField val LETTER_FILTER: TagSanitizer = TagSanitizer(1)
    @JvmField val REGEX_CLEAN: TagSanitizer = TagSanitizer(2)
    @JvmField val COLON_CUT: TagSanitizer = TagSanitizer(3)
    @JvmField val TRUNCATE: TagSanitizer = TagSanitizer(4)
  }
}
