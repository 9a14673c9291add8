/*
 * Singleton effect for the "needs work" choice: getBody returns the body of an idle effect
 * wrapping ReviewResultAction variant 2, which exits, logs and builds an email.
 */
package app.review.prompt;

import com.privovik.mvu.v2.Effekt;

import kotlin.jvm.functions.Function3;

public final class NeedsWorkReviewEffect implements Effekt {
    public static final NeedsWorkReviewEffect instance = new NeedsWorkReviewEffect();

    public final Effekt<Object, Object> handler = Effekt.Companion.builder().idle(new ReviewResultAction(null, 2));

    @Override
    public final Function3 getBody() {
        return handler.getBody();
    }
}
