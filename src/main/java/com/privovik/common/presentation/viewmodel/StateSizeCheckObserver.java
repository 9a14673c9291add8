/*
 * Guards a view model's saved state against oversized parcels by observing a lifecycle value. On
 * each change it checks whether the SavedStateHandle has an entry under the view model's
 * savedStateHandlerKey. Only then is the new value, which must be a non-null Parcelable, measured
 * with TransactionTooLargeTool. Example: at 70000 bytes the error is logged with the key as tag
 * and the entry is removed; at exactly 65000 it is kept.
 */
package com.privovik.common.presentation.viewmodel;

import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Observer;

import com.privovik.debugtoolarge.TransactionTooLargeTool;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class StateSizeCheckObserver implements Observer<Object> {
    public final SavedStateHandle savedStateHandle;
    public final EffektViewModel viewModel;

    public StateSizeCheckObserver(SavedStateHandle savedStateHandle, EffektViewModel effektViewModel) {
        this.savedStateHandle = savedStateHandle;
        this.viewModel = effektViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SavedStateHandle stateHandle = this.savedStateHandle;
        Intrinsics.checkNotNullParameter(stateHandle, "$savedStateHandle");
        EffektViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // A null value throws here, before the key is even looked up.
        Intrinsics.checkNotNullParameter(obj, "it");
        String tag = viewModel.savedStateHandlerKey;
        Intrinsics.checkNotNullExpressionValue(tag, "savedStateHandlerKey");
        if (stateHandle.contains(tag)) {
            int measureParcelSize = TransactionTooLargeTool.measureParcelSize((Parcelable) obj);
            // Report and drop the saved state once its parcelled size exceeds the limit
            if (measureParcelSize > 65000) {
                Timber.Forest logger = Timber.Forest;
                logger.tag(tag);
                logger.e(new StateTooLargeException(tag, measureParcelSize));
                stateHandle.remove(tag);
            }
        }
    }
}
