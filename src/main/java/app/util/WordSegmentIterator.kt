/*
 * Finds word ranges around an offset, taking boundaries from a java.text word BreakIterator and
 * treating letters and digits as word characters. setText must be called first so that text and
 * the iterator agree.
 */
package app.util

import java.text.BreakIterator
import java.util.Locale

class WordSegmentIterator private constructor(locale: Locale) : TextSegmentIterator() {

    private var breakIterator: java.text.BreakIterator =
        java.text.BreakIterator.getWordInstance(locale)

    companion object WordIteratorCompanion {
        private var instance: WordSegmentIterator? = null

        // The first call builds the shared instance, and every later call returns that same
        // object.
        fun getInstance(locale: Locale): WordSegmentIterator {
            if (instance == null) {
                instance = WordSegmentIterator(locale)
            }
            return instance!!
        }
    }

    /**
     * With text "ab cd" and offset 2, the space moves the index to 3, the next boundary is 5, and
     * range(3, 5) is returned. Empty text, or an offset at or past the end, gives null.
     */
    override fun nextRange(offset: Int): IntArray? {
        var index = offset
        if (text.isEmpty()) return null
        if (index >= text.length) return null
        if (index < 0) {
            index = 0
        }
        // Advance until a word character that starts a word
        while (!isWordChar(index) && !(isWordChar(index) && (index == 0 || !isWordChar(index - 1)))) {
            index = breakIterator.following(index)
            if (index == BreakIterator.DONE) {
                return null
            }
        }
        val end = breakIterator.following(index)
        if (end != BreakIterator.DONE && isWordStart(end)) {
            return range(index, end)
        }
        return null
    }

    /**
     * Offsets past the end are clamped to the length. With "ab cd" and offset 5, preceding gives
     * 3, which begins a word, so range(3, 5) is returned.
     */
    override fun previousRange(offset: Int): IntArray? {
        var index: Int
        val length = text.length
        if (length <= 0) {
            return null
        }
        if (offset <= 0) {
            return null
        }
        index = offset
        if (index > length) {
            index = length
        }
        while (index > 0 && !isWordChar(index - 1) && !isWordStart(index)) {
            index = breakIterator.preceding(index)
            if (index == BreakIterator.DONE) {
                return null
            }
        }
        val start = breakIterator.preceding(index)
        if (start != BreakIterator.DONE && isWordChar(start) && (start == 0 || !isWordChar(start - 1))) {
            return range(start, index)
        }
        return null
    }

    fun setText(text: String) {
        this.text = text
        breakIterator.setText(text)
    }

    /**
     * True when offset comes right after a word character and sits at the end of the text or
     * before a non-word character; for example, 2 in "ab cd".
     */
    fun isWordStart(offset: Int): Boolean {
        return offset > 0 &&
                isWordChar(offset - 1) &&
                (offset == text.length || !isWordChar(offset))
    }

    fun isWordChar(offset: Int): Boolean {
        return offset >= 0 &&
                offset < text.length &&
                Character.isLetterOrDigit(Character.codePointAt(text, offset))
    }
}
