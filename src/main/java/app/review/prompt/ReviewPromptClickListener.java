/*
 * Click handler shared by the prompt's buttons; the variant fixed at construction decides whether
 * a click dismisses the fragment or dispatches a message into it.
 */
package app.review.prompt;

import android.view.View;

import com.normetro.review_prompt.ReviewPromptFragment;

public final class ReviewPromptClickListener implements View.OnClickListener {
    public final int variant;
    public final ReviewPromptFragment fragment;

    public ReviewPromptClickListener(ReviewPromptFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // 0: close the prompt, 1 and other values: send the matching message to the fragment
        switch (variant){
            case 0:
                fragment.dismiss();
                break;
            case 1:
                fragment.dispatchMessage(LoveItClicked.INSTANCE);
                break;
            // Any variant besides 0 and 1 lands here, so 2, or an unexpected 7, still reports a
            // needs-work click.
            default:
                fragment.dispatchMessage(NeedsWorkClicked.INSTANCE);
                break;
        }
    }
}
