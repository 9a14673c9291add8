/*
 * Declared as a raw java.util.function.Predicate, so each item arrives as Object and is cast to
 * TryCall.HttpErrorInfo; anything else throws ClassCastException.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main;

import com.privovik.common.network.SquireException;
import com.privovik.common.trymonad.adapter.TryCall;

import java.util.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

// Matches a 400 response whose single error message reports that a membership discount can't be combined with a promo.
public final class MembershipPromoCompoundingErrorPredicate implements Predicate {

	@Override
	public final boolean test(Object item) {
		TryCall.HttpErrorInfo error = (TryCall.HttpErrorInfo) item;
		if (error.code == 400) {
			SquireException.HttpException.ErrorMessage message = error.message;
			SquireException.HttpException.ErrorMessage.Single singleErrorMessage = null;
			// A message of any other ErrorMessage subtype leaves singleErrorMessage null, so the
			// comparison below sees null and fails.
			if (message instanceof SquireException.HttpException.ErrorMessage.Single) {
				singleErrorMessage = (SquireException.HttpException.ErrorMessage.Single) message;
			}
			// Null-safe exact match: a code differing only in letter case, or this code on a
			// non-400 status, still yields false.
			if (Intrinsics.areEqual(singleErrorMessage != null ? singleErrorMessage.code : null, "MembershipDiscountPromoCompoundingNotAllowed")) {
				return true;
			}
		}
		return false;
	}
}
