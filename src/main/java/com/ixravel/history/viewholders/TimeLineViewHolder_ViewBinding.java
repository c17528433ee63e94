/*
 * Finds the timeline, time and description views by id and assigns them to a TimeLineViewHolder.
 * Each lookup throws IllegalStateException naming the field if its id is missing or the view has
 * the wrong class.
 */
package com.ixravel.history.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.vipulasri.timelineview.TimelineView;
import com.tan.android.R;

import butterknife.internal.Utils;

public class TimeLineViewHolder_ViewBinding implements Unbinder {
    public TimeLineViewHolder_ViewBinding(TimeLineViewHolder target, View source) {
        target.timelineView = Utils.castView(Utils.findRequiredView(source, R.id.timeline, "field 'timelineView'"), R.id.timeline, "field 'timelineView'", TimelineView.class);
        target.time = Utils.castView(Utils.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'", TextView.class);
        target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    }

    /**
     * Does nothing; the holder's references stay set.
     */
    @Override
    public void unbind() {
    }
}
