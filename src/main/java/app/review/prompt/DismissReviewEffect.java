/*
 * Singleton effect for closing the prompt: getBody returns the body of an idle effect wrapping
 * ReviewResultAction variant 0, which exits and logs "closed".
 */
package app.review.prompt;

import com.privovik.mvu.v2.Effekt;

import kotlin.jvm.functions.Function3;

public final class DismissReviewEffect implements Effekt {
    public static final DismissReviewEffect instance = new DismissReviewEffect();

    public final Effekt<Object, Object> handler = Effekt.Companion.builder().idle(new ReviewResultAction(null, 0));

    @Override
    public final Function3 getBody() {
        return handler.getBody();
    }
}
