package app.review.prompt;

import com.normetro.review_prompt.ReviewPromptNavigation;

import kotlin.jvm.functions.Function0;

import com.github.terrakok.cicerone.Router;

import toothpick.config.Module;

public final class ReviewPromptModule extends Module {
    public ReviewPromptModule(Function0 routerProvider, Function0 inAppReviewHelperProvider) {
        super();

        // The Router binding is named by ReviewPromptNavigation, so only injections asking for
        // that name get this router. ReviewHelper is bound without a name.
        this.bind(Router.class).withName(ReviewPromptNavigation.class).toProviderInstance(new ReviewPromptProvider(0, routerProvider));
        this.bind(ReviewHelper.class).toProviderInstance(new ReviewPromptProvider(1, inAppReviewHelperProvider));
    }
}
