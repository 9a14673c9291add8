/*
 * Runs the work behind each review prompt choice as a Kotlin suspend lambda of three parameters.
 * invoke takes the deps from its second argument and the continuation from its third, create
 * copies them into a fresh instance of the same variant, and invokeSuspend exits the router, logs
 * the outcome under "result" and reacts through the review helper.
 */
package app.review.prompt;

import com.privovik.squire.data.features.customers.Customer;
import com.privovik.squire.screens.review.InAppReviewHeadless;
import com.privovik.squire.screens.review.data.InAppReviewHelper;
import com.privovik.squire.utils.ExtensionsKt;
import com.normetro.review_prompt.ReviewPrompt$Deps;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

/**
 * Shared body of the review prompt effects: variant 0 closes the prompt, 1 handles "love it",
 * any other value handles "needs work".
 */
public final class ReviewResultAction extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    /**
     * Must be set before invokeSuspend, which reads its router and helper with no null check;
     * create is the path that sets it.
     */
    public ReviewPrompt$Deps deps;
    public final int variant;

    public ReviewResultAction(Continuation continuation, int variant) {
        super(3, continuation);
        this.variant = variant;
    }


    /**
     * Each call prepares a new instance instead of this one, so the shared handler never holds
     * deps between runs; the body runs at once and Unit is always returned.
     */
    public final Unit create(ReviewPrompt$Deps deps, Continuation<?> continuation) {
        Unit unit = Unit.INSTANCE;

        switch (variant){
            case 0:
                ReviewResultAction reviewResultAction = new ReviewResultAction(continuation, 0);
                reviewResultAction.deps = deps;
                reviewResultAction.invokeSuspend(unit);
                return unit;
            case 1:
                ReviewResultAction reviewResultAction1 = new ReviewResultAction(continuation, 1);
                reviewResultAction1.deps = deps;
                reviewResultAction1.invokeSuspend(unit);
                return unit;
            default:
                ReviewResultAction reviewResultAction2 = new ReviewResultAction(continuation, 2);
                reviewResultAction2.deps = deps;
                reviewResultAction2.invokeSuspend(unit);
                return unit;

        }
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {

        // All branches match; the first argument is ignored, and p2 must be the deps and p3 the
        // continuation or the casts throw.
        switch (variant){
            case 0:
                return create((ReviewPrompt$Deps) p2, (Continuation) p3);
            case 1:
                return create((ReviewPrompt$Deps) p2, (Continuation) p3);
            default:
                return create((ReviewPrompt$Deps) p2, (Continuation) p3);

        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Map<String, String> m;
        Unit unit = Unit.INSTANCE;

        switch (variant){
            case 0:
                ReviewPrompt$Deps deps = this.deps;
                // Every variant first asks the router to leave the prompt, then logs "ReviewPrompt
                // result" with closed, love_it or needs_work.
                deps.router.exit();

                InAppReviewHelper inAppReviewHelper = (InAppReviewHelper) deps.inAppReviewHelper;
                m = MapsKt.mapOf(new Pair("result", "closed"));
                inAppReviewHelper.analytics.logEvent("ReviewPrompt result", m);
                // sendBlocking waits until the input channel accepts the dismissed message for the
                // headless review flow.
                inAppReviewHelper.inputChannel.sendBlocking(InAppReviewHeadless.Input.InAppReviewPopUpDismissed.INSTANCE);
                return unit;
            case 1:
                ReviewPrompt$Deps deps1 = this.deps;
                deps1.router.exit();

                InAppReviewHelper inAppReviewHelper1 = (InAppReviewHelper) deps1.inAppReviewHelper;
                m = MapsKt.mapOf(new Pair("result", "love_it"));
                inAppReviewHelper1.analytics.logEvent("ReviewPrompt result", m);
                // This branch calls the review requester and then finishReview, and sends no
                // dismissed input.
                inAppReviewHelper1.reviewRequester.request();
                inAppReviewHelper1.finishReview();
                return unit;
            default:
                ReviewPrompt$Deps deps2 = this.deps;
                deps2.router.exit();

                InAppReviewHelper inAppReviewHelper2 = (InAppReviewHelper) deps2.inAppReviewHelper;
                m = MapsKt.mapOf(new Pair("result", "needs_work"));
                inAppReviewHelper2.analytics.logEvent("ReviewPrompt result", m);

                Customer customerData = inAppReviewHelper2.customerRepository.currentCustomer();
                // With no current customer or no id, "0" is used; a customer with id "42" gives
                // "42".
                String customerId = (customerData != null && customerData.getId() != null) ? customerData.getId() : "0";
                ExtensionsKt.createAppReviewEmail(inAppReviewHelper2.emailCreator, customerId);
                inAppReviewHelper2.inputChannel.sendBlocking(InAppReviewHeadless.Input.InAppReviewPopUpDismissed.INSTANCE);
                return unit;
        }
    }
}
