/*
 * Adapts a Kotlin Function0 to a javax.inject Provider so a dependency-injection module can bind
 * it. Each get runs the stored function and casts its result to the type picked by kind.
 */
package app.review.prompt;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

import com.github.terrakok.cicerone.Router;

/**
 * Calls the stored function again on every get, with no caching. The kind picks the cast: 0
 * Router, 1 ReviewHelper, 2 to 6 and any other value String.
 */
public final class ReviewPromptProvider implements Provider {

    /**
     * Invoked on each get, so whatever it returns, whether new or shared, is what the injector
     * hands out.
     */
    public final Function0 provider;
    public final int kind;

    public ReviewPromptProvider(int kind, Function0 provider) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return routerProvider$lambda$0(provider);
            case 1:
                return inAppReviewHelperProvider$lambda$1(provider);
            case 2:
                return ReviewPrompt_getAppID$lambda$2(provider);
            case 3:
                return ReviewPrompt_getKey$lambda$3(provider);
            case 4:
                return ReviewPrompt_getKey$lambda$4(provider);
            case 5:
                return ReviewPrompt_getKey$lambda$5(provider);
            // Kind 6 and any value outside 0 to 5 end here, so kind 9 also returns the result cast
            // to String.
            default:
                return ReviewPrompt_getKey$lambda$6(provider);
        }
    }

    private static final Router routerProvider$lambda$0(Function0 $routerProvider) {
        // A result of another type makes this cast throw ClassCastException, while a null result
        // passes through as null.
        return (Router) $routerProvider.invoke();
    }

    private static final ReviewHelper inAppReviewHelperProvider$lambda$1(Function0 $inAppReviewHelperProvider) {
        return (ReviewHelper) $inAppReviewHelperProvider.invoke();
    }

    /**
     * The String helpers differ only in name; each returns the invoked result cast to String.
     */
    private static final String ReviewPrompt_getAppID$lambda$2(Function0 $tmp0) {
        return (String) $tmp0.invoke();
    }

    private static final String ReviewPrompt_getKey$lambda$3(Function0 $tmp0) {
        return (String) $tmp0.invoke();
    }

    private static final String ReviewPrompt_getKey$lambda$4(Function0 $tmp0) {
        return (String) $tmp0.invoke();
    }

    private static final String ReviewPrompt_getKey$lambda$5(Function0 $tmp0) {
        return (String) $tmp0.invoke();
    }

    private static final String ReviewPrompt_getKey$lambda$6(Function0 $tmp0) {
        return (String) $tmp0.invoke();
    }
}
