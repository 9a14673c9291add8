/*
 * Updates a duration input row when the user picks an entry from its hours list or its minutes
 * list. Each click reads the row's current DurationInputListItem from the holder. It replaces one
 * part of the duration with a value derived from the clicked position and keeps the other part. It
 * then passes the item id and the new Duration to durationChanged.
 */
package com.privovik.squireui.list.delegates.inputs;

import android.view.View;
import android.widget.AdapterView;

import java.time.Duration;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import kotlin.jvm.functions.Function2;

public final class DurationInputItemClickListener implements AdapterView.OnItemClickListener {
    // 0 = hours picker, otherwise minutes picker
    public final int type;
    public final AdapterDelegateViewBindingViewHolder holder;
    /**
     * Receives the item id first and the combined Duration second; its result is ignored.
     */
    public final Function2 durationChanged;

    public DurationInputItemClickListener(AdapterDelegateViewBindingViewHolder holder, Function2 durationChanged, int type) {
        this.type = type;
        this.holder = holder;
        this.durationChanged = durationChanged;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long rowId) {
        int type = this.type;
        Function2 durationChanged = this.durationChanged;
        AdapterDelegateViewBindingViewHolder adapterViewHolder = this.holder;
        switch (type) {
            // Hours picker: the new hours are position plus getHoursStart(), and the old
            // duration's minutes past the whole hour are carried over. Seconds are dropped because
            // toMinutes truncates. Example: current 2 h 30 min, hoursStart 1 and position 3 give 4
            // h plus 30 min, which is 4 h 30 min. A null current duration counts as 0 h 0 min.
            case 0:
                Intrinsics.checkNotNullParameter(adapterViewHolder, "$this_adapterDelegateViewBinding");
                Intrinsics.checkNotNullParameter(durationChanged, "$durationChanged");
                Duration duration = ((DurationInputListItem) adapterViewHolder.getItem()).getDuration();
                long hours = duration != null ? duration.toHours() : 0L;
                Duration currentDuration = ((DurationInputListItem) adapterViewHolder.getItem()).getDuration();
                long minutes = currentDuration != null ? currentDuration.minusHours(hours).toMinutes() : 0L;
                Duration ofHours = Duration.ofHours(position + ((DurationInputListItem) adapterViewHolder.getItem()).getHoursStart());
                String id = ((DurationInputListItem) adapterViewHolder.getItem()).getId();
                Duration newDuration = ofHours.plusMinutes(minutes);
                Intrinsics.checkNotNullExpressionValue(newDuration, "plusMinutes(...)");
                durationChanged.invoke(id, newDuration);
                return;
            // Minutes picker: the new minutes are position times getMinutesStep(), plus the old
            // whole hours, so the old minutes are replaced, not added to. Example: current 2 h 30
            // min, step 15 and position 3 give 45 min plus 2 h, which is 2 h 45 min. With a null
            // duration the result is just 45 min.
            default:
                Intrinsics.checkNotNullParameter(adapterViewHolder, "$this_adapterDelegateViewBinding");
                Intrinsics.checkNotNullParameter(durationChanged, "$durationChanged");
                Duration existing = ((DurationInputListItem) adapterViewHolder.getItem()).getDuration();
                long existingHours = existing != null ? existing.toHours() : 0L;
                Duration ofMinutes = Duration.ofMinutes(position * ((DurationInputListItem) adapterViewHolder.getItem()).getMinutesStep());
                String itemId = ((DurationInputListItem) adapterViewHolder.getItem()).getId();
                Duration plusHours = ofMinutes.plusHours(existingHours);
                Intrinsics.checkNotNullExpressionValue(plusHours, "plusHours(...)");
                durationChanged.invoke(itemId, plusHours);
                return;
        }
    }
}
