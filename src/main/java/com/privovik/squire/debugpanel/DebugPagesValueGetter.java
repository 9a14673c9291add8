/*
 * Supplies text values for the debug panel, read fresh on each call from the provider's shared
 * preferences, customer repository and stores, with the value picked by the id given at
 * construction. Every branch returns a String, and a placeholder such as "-", "unseen" or "not
 * delayed" stands in when nothing is stored. run ignores the id and restarts the app through the
 * provider's restarter.
 */
package com.privovik.squire.debugpanel;

import com.privovik.squire.data.features.customers.Customer;
import com.privovik.squire.screens.booking_flow_v3.new_feature.data.NewFeatureType;

import ia.c_2;

import java.time.LocalDate;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import lu.n0_2;

import rt.a_2;

public final class DebugPagesValueGetter implements a_2, c_2 {
    /**
     * Cases 1 to 8 pick a value. Id 0 and any other unlisted id read the surveys delay.
     */
    public final int id;
    public final DebugPagesProvider provider;

    public DebugPagesValueGetter(DebugPagesProvider debugPagesProvider, int id) {
        this.id = id;
        this.provider = debugPagesProvider;
    }

    @Override
    public final Object getValue() {
        // Passed as the default to getStringSet, which SharedPreferences returns when the key is
        // absent. The checkNotNull that follows each lookup throws only if a null comes back.
        n0_2 emptySet = n0_2.N;
        String result = "-";
        String nonEmpty = null;
        DebugPagesProvider debugPagesProvider = this.provider;
        switch (this.id) {
            case 1:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                // Set.toString gives a bracketed list, so two ids a and b show as [a, b] and an
                // empty set shows as [].
                Set<String> reviewedSet = debugPagesProvider.sharedPreferences.getStringSet("appt-reviews:reviewed", emptySet);
                Intrinsics.checkNotNull(reviewedSet);
                return reviewedSet.toString();
            case 2:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                NewFeatureType newFeatureType = NewFeatureType.GroupAppointment;
                return String.valueOf(debugPagesProvider.newFeatureStorage.getState());
            // Shows the primary identifier, or "-" when there is no customer, the identifier is
            // null or it is an empty string.
            case 3: {
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                Customer customer = debugPagesProvider.customerRepository.getCustomer();
                if (customer != null) {
                    String value = customer.primaryIdentifier;
                    if (value != null) {
                        if (value.length() > 0) {
                            nonEmpty = value;
                        }
                        if (nonEmpty != null) {
                            result = nonEmpty;
                        }
                    }
                }
                return result;
            }
            // Applies the same rule as case 3 to the secondary identifier, so "" also shows as
            // "-".
            case 4: {
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                Customer customer = debugPagesProvider.customerRepository.getCustomer();
                if (customer != null) {
                    String value = customer.secondaryIdentifier;
                    if (value != null) {
                        if (value.length() > 0) {
                            nonEmpty = value;
                        }
                        if (nonEmpty != null) {
                            result = nonEmpty;
                        }
                    }
                }
                return result;
            }
            case 5:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                // A null marker shows as "unseen", and any number is printed as its digits, so 3
                // becomes "3".
                Integer seenMarker = debugPagesProvider.inAppReviewStore.getSeenMarker();
                if (seenMarker != null) {
                    String seenText = seenMarker.toString();
                    if (seenText != null) {
                        return seenText;
                    }
                }
                return "unseen";
            case 6:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                return String.valueOf(debugPagesProvider.inAppReviewStore.getCounter());
            case 7:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                Set<String> cachedSurveys = debugPagesProvider.sharedPreferences.getStringSet("surveys:cached", emptySet);
                Intrinsics.checkNotNull(cachedSurveys);
                return cachedSurveys.toString();
            case 8:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                Set<String> sentSurveys = debugPagesProvider.sharedPreferences.getStringSet("surveys:sent", emptySet);
                Intrinsics.checkNotNull(sentSurveys);
                return sentSurveys.toString();
            default:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                // The delay is stored as an epoch day count. Zero, which is also the default for a
                // missing key, means not delayed, and any other value prints as an ISO date, so 1
                // shows the day after the epoch.
                long delayTill = debugPagesProvider.sharedPreferences.getLong("surveys:delayTill", 0L);
                if (delayTill != 0) {
                    return LocalDate.ofEpochDay(delayTill).toString();
                }
                return "not delayed";
        }
    }

    @Override
    public final void run() {
        DebugPagesProvider debugPagesProvider = this.provider;
        Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
        debugPagesProvider.appRestarter.restart();
    }
}
