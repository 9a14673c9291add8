package app.review.prompt;

import com.privovik.common.event.Event;
import com.privovik.common.event.ParcelableUnit;
import com.privovik.mvu.v2.Upd;
import com.privovik.mvu.v2.UpdKt;
import com.normetro.review_prompt.ReviewPrompt$Deps;
import com.normetro.review_prompt.ReviewPrompt$State;

import kotlin.collections.SetsKt;

public final class ReviewPromptUpdater {
    public static final ReviewPromptUpdater instance = new ReviewPromptUpdater();

    // An action already stored in the state wins over the new one; a fresh event is emitted either way.
    public static Upd<ReviewPrompt$State, ReviewPromptMsg, ReviewPrompt$Deps> update(ReviewPrompt$State state, UserAction action) {
        UserAction userAction;

        // The first stored action stays for the life of the state. A new Event instance each time
        // makes even a repeated action produce a distinct state.
        if ((userAction = state.userAction) == null) {
            return UpdKt.create(new ReviewPrompt$State(action, new Event(ParcelableUnit.INSTANCE)), SetsKt.emptySet());
        } else {
            return UpdKt.create(new ReviewPrompt$State(userAction, new Event(ParcelableUnit.INSTANCE)), SetsKt.emptySet());
        }
    }

}
