/*
 * Drives a track-selection list inside a player control view in one of two modes held in type.
 * Mode 0 shows an automatic row whose indicator is visible when the player's parameters hold no
 * override for any listed track group, and it writes the current choice into slot 1 of the control
 * view's settings descriptions. Mode 1 shows a none row whose indicator is visible when no listed
 * entry is flagged, and it swaps an image and its content description on the control view.
 * updateSelection stores the incoming list in tracks, which hasOverride and the row scans then
 * read. Clicks on the header row go to ViewClickDispatcher kinds 0 and 2, which change the
 * player's parameters.
 */
package app.player.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;

import com.privovik.squirecutzconnect.R;

import j6.d1_2;
import j6.i1_2;
import j6.x0_2;

import java.util.List;

import kl.a1_2;

import s6.l0_2;

import app.listen.k2_2;

public final class TrackSelectionAdapter extends ListStore {
    /**
     * Control view whose player, settings descriptions and image fields this adapter reads and
     * writes.
     */
    public final PlayerControlView playerView;
    /**
     * bindItem special-cases 1, while updateItemView, setPlaceholderText and updateSelection
     * special-case 0; every other value takes the default branch in each.
     */
    public int type;

    // Any type other than 1 is treated as 0; the last argument is not used.
    public TrackSelectionAdapter(PlayerControlView playerControlView, int type, int marker) {
        this(playerControlView, type != 1 ? 0 : 1);
    }

    @Override
    public final void onBindViewHolder(k2_2 viewHolder, int i) {
        // Both branches call bindItem, so for either type the holder must be a TrackViewHolder or
        // the cast throws.
        switch (this.type) {
            case 1:
                bindItem((TrackViewHolder) viewHolder, i);
                return;
            default:
                bindItem((TrackViewHolder) viewHolder, i);
                return;
        }
    }

    @Override
    public final void bindItem(TrackViewHolder trackViewHolder, int i) {
        switch (this.type) {
            case 1:
                super.bindItem(trackViewHolder, i);
                // Position 0 gets no indicator update here, and positions from 1 map to tracks
                // entry i - 1; for example, position 3 reads entry 2.
                if (i > 0) {
                    TrackInfo trackInfo = (TrackInfo) ((List) this.tracks).get(i - 1);
                    // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the indicator shows only when
                    // group.e is true at this entry's trackIndex and keeps its space when hidden.
                    trackViewHolder.selectedIndicator.setVisibility(trackInfo.group.e[trackInfo.trackIndex] ? 0 : 4);
                    return;
                }
                return;
            default:
                super.bindItem(trackViewHolder, i);
                return;
        }
    }

    @Override
    public final void updateItemView(TrackViewHolder trackViewHolder) {
        boolean anySelected;
        View itemView = trackViewHolder.a;
        View indicator = trackViewHolder.selectedIndicator;
        TextView label = trackViewHolder.label;
        int i = this.type;
        // i3 starts as View.INVISIBLE (4) and becomes View.VISIBLE (0) only when the row's
        // condition holds.
        int i2 = 0;
        int i3 = 4;
        PlayerControlView playerControlView = this.playerView;
        switch (i) {
            case 0:
                label.setText(R.string.exo_track_selection_auto);
                x0_2 player = playerControlView.U0;
                // getClass() throws a NullPointerException when no player is attached, before A()
                // is reached.
                player.getClass();
                // The indicator is visible only when none of the listed groups' b keys is in the
                // parameters' A map.
                if (!hasOverride(((l0_2) player).A())) {
                    i3 = 0;
                }
                indicator.setVisibility(i3);
                itemView.setOnClickListener(new ViewClickDispatcher((Object) this, 0));
                return;
            default:
                label.setText(R.string.exo_track_selection_none);
                // Stops at the first entry whose group.e is true at its trackIndex; an empty list
                // leaves anySelected false and so the indicator visible.
                while (true) {
                    if (i2 >= ((List) this.tracks).size()) {
                        anySelected = false;
                        break;
                    } else if (((TrackInfo) ((List) this.tracks).get(i2)).group.e[((TrackInfo) ((List) this.tracks).get(i2)).trackIndex]) {
                        anySelected = true;
                        break;
                    } else {
                        i2++;
                    }
                }
                if (!anySelected) {
                    i3 = 0;
                }
                indicator.setVisibility(i3);
                // Kind 2 rebuilds the player's parameters and dismisses a0 on click.
                itemView.setOnClickListener(new ViewClickDispatcher((Object) this, 2));
                return;
        }
    }

    @Override
    public final void setPlaceholderText(String str) {
        switch (this.type) {
            case 0:
                // Mode 0 writes the text into slot 1 of the descriptions; mode 1 drops it.
                this.playerView.S.descriptions[1] = str;
                return;
            default:
                return;
        }
    }

    /**
     * Stores type exactly as given, unlike the three-argument constructor, so a value other than 0
     * or 1 takes the default branch of every switch.
     */
    public TrackSelectionAdapter(PlayerControlView playerControlView, int i) {
        super(playerControlView);
        this.type = i;
        this.playerView = playerControlView;
    }

    /**
     * Returns true at the first listed group whose b key is in the A map; an empty tracks list
     * gives false.
     */
    public final boolean hasOverride(i1_2 trackSelectionParameters) {
        for (int i = 0; i < ((List) this.tracks).size(); i++) {
            d1_2 trackGroup = ((TrackInfo) ((List) this.tracks).get(i)).group.b;
            if (trackSelectionParameters.A.containsKey(trackGroup)) {
                return true;
            }
        }
        return false;
    }

    public final void updateSelection(a1_2 trackList) {
        boolean anySelected;
        int i = this.type;
        PlayerControlView playerControlView = this.playerView;
        int i2 = 0;
        switch (i) {
            case 0:
                // Assigned before the checks because hasOverride iterates this.tracks, not the
                // trackList argument.
                this.tracks = trackList;
                x0_2 player = playerControlView.U0;
                player.getClass();
                i1_2 parameters = ((l0_2) player).A();
                // Examples: an empty list gives the none text, a list with no override gives the
                // auto text, and otherwise slot 1 gets the trackName of the first entry with its e
                // flag set; if no entry has it set, slot 1 keeps its previous text.
                if (trackList.isEmpty()) {
                    String string = playerControlView.getResources().getString(R.string.exo_track_selection_none);
                    playerControlView.S.descriptions[1] = string;
                    return;
                } else if (!hasOverride(parameters)) {
                    String string2 = playerControlView.getResources().getString(R.string.exo_track_selection_auto);
                    playerControlView.S.descriptions[1] = string2;
                    return;
                } else {
                    while (i2 < trackList.Q) {
                        TrackInfo trackInfo = (TrackInfo) trackList.get(i2);
                        if (trackInfo.group.e[trackInfo.trackIndex]) {
                            playerControlView.S.descriptions[1] = trackInfo.trackName;
                            return;
                        }
                        i2++;
                    }
                    return;
                }
            default:
                // Same scan as in updateItemView, but over the incoming list, since tracks is only
                // replaced after the image update.
                int i3 = 0;
                while (true) {
                    if (i3 >= trackList.Q) {
                        anySelected = false;
                        break;
                    } else if (((TrackInfo) trackList.get(i3)).group.e[((TrackInfo) trackList.get(i3)).trackIndex]) {
                        anySelected = true;
                        break;
                    } else {
                        i3++;
                    }
                }
                // When m0 is null, only tracks is updated.
                ImageView imageView = playerControlView.m0;
                if (imageView != null) {
                    // With any entry flagged, M0 and O0 are used; otherwise N0 and P0.
                    imageView.setImageDrawable(anySelected ? playerControlView.M0 : playerControlView.N0);
                    String description = anySelected ? playerControlView.O0 : playerControlView.P0;
                    playerControlView.m0.setContentDescription(description);
                }
                this.tracks = trackList;
                return;
        }
    }
}
