/*
 * Splits a message into slices of up to 100000 characters and logs each slice on the SLF4J logger
 * held by the tree, at a level chosen by the priority. All of the work happens in run() and uses
 * only the fields fixed at construction, so the task can be handed to another thread as a plain
 * Runnable.
 */
package app.logging;

import com.privovik.common.logging.FileLoggingTree;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes a message to the tree's logger in chunks of at most 100000 characters. The first chunk is
 * prefixed with the tag and the throwable goes with the last one.
 */
public final class ChunkedLogTask implements Runnable {

    public final String message;
    public final String tag;
    public final Throwable throwable;
    public final FileLoggingTree tree;
    public final int priority;

    public ChunkedLogTask(String message, String tag, Throwable throwable, FileLoggingTree tree, int priority) {
        this.message = message;
        this.tag = tag;
        this.throwable = throwable;
        this.tree = tree;
        this.priority = priority;
    }

    @Override
    public final void run() {
        String message = this.message;
        Intrinsics.checkNotNullParameter(message, "$message");
        FileLoggingTree tree = this.tree;
        Intrinsics.checkNotNullParameter(tree, "this$0");

        // An empty message logs nothing, not even the tag or the throwable.
        if (message.length() == 0) {
            return;
        }
        int offset = 0;
        while (offset < message.length()) {
            // Each slice ends 100000 characters past the offset or at the end of the message:
            // 250000 characters give the slices 0–100000, 100000–200000 and 200000–250000.
            int end = Math.min(100000 + offset, message.length());
            String substring = message.substring(offset, end);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            String text = substring;
            if (offset == 0) {
                text = tag + ": " + substring;
            }
            // The offset advances before the level is checked, so the continue taken for an
            // unknown priority still moves forward and the loop ends.
            offset += substring.length();
            // The throwable is attached only when the offset reaches the message length, which is
            // the final slice. Earlier slices pass null.
            Throwable error = offset == message.length() ? this.throwable : null;
            int level = this.priority;
            org.slf4j.Logger logger = tree.logger;
            // Priorities 2 to 6 map to trace, debug, info, warn and error. Any other priority drops every chunk
            // silently.
            if (level != 2) {
                if (level != 3) {
                    if (level != 4) {
                        if (level != 5) {
                            if (level != 6) {
                                continue;
                            }
                            logger.error(text, error);
                        } else {
                            logger.warn(text, error);
                        }
                    } else {
                        logger.info(text, error);
                    }
                } else {
                    logger.debug(text, error);
                }
            } else {
                logger.trace(text, error);
            }
        }
    }
}
