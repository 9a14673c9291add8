/*
 * Singleton effect for the "love it" choice: getBody returns the body of an idle effect wrapping
 * ReviewResultAction variant 1, which exits, logs and requests a review.
 */
package app.review.prompt;

import com.privovik.mvu.v2.Effekt;

import kotlin.jvm.functions.Function3;

public final class LoveItReviewEffect implements Effekt {
    public static final LoveItReviewEffect instance = new LoveItReviewEffect();

    public final Effekt<Object, Object> handler = Effekt.Companion.builder().idle(new ReviewResultAction(null, 1));

    @Override
    public final Function3 getBody() {
        return handler.getBody();
    }
}
