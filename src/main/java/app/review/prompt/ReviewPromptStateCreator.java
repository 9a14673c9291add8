/*
 * Rebuilds a review prompt state from a Parcel: an int flag tells whether a user action name
 * follows, then an Event parcelable is read.
 */
package app.review.prompt;

import android.os.Parcel;
import android.os.Parcelable;

import com.privovik.common.event.Event;
import com.normetro.review_prompt.ReviewPrompt$State;

public final class ReviewPromptStateCreator implements Parcelable.Creator<ReviewPrompt$State> {
    @Override
    public final ReviewPrompt$State createFromParcel(Parcel parcel) {
        // Parcel fields are read in fixed order, so the state must be written flag, name, event.
        return new ReviewPrompt$State(parcel.readInt() == 0 ? null : UserAction.valueOf(parcel.readString()), (Event) parcel.readParcelable(ReviewPrompt$State.class.getClassLoader()));
    }

    @Override
    public final ReviewPrompt$State[] newArray(int size) {
        return new ReviewPrompt$State[size];
    }
}
