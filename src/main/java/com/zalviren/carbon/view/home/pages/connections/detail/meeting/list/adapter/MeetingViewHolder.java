/*
 * Holds the views of one meeting row and fills them from a Meeting, or from a Session by first
 * looking up its matching meeting. Views are found once in the constructor and reused across binds
 * as rows are recycled.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.helper.MeetingHelper;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;

public class MeetingViewHolder extends BaseRecyclerViewHolder {

    public TextView dayText;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView nameText;
    public LinearLayout locationLayout;
    public TextView locationText;
    public ImageView noteIcon;

    public MeetingViewHolder(View itemView) {
        super(itemView);

        dayText = itemView.findViewById(R.id.text_meeting_day);
        startTimeText = itemView.findViewById(R.id.text_meeting_start_time);
        endTimeText = itemView.findViewById(R.id.text_meeting_end_time);
        nameText = itemView.findViewById(R.id.text_meeting_name);
        locationLayout = itemView.findViewById(R.id.layout_meeting_location);
        locationText = itemView.findViewById(R.id.text_meeting_location);
        noteIcon = itemView.findViewById(R.id.image_meeting_note);
    }

    public void bind(Meeting item, String timezone) {
        if (item != null) {
            long startTime = item.getStartTime();
            // The end time comes from MeetingHelper.getEndTime rather than from a field on the
            // meeting; both values go to formatSecondsInZone as seconds.
            long endTime = MeetingHelper.getEndTime(item);
            // The day field shows the weekday, the short month and the day of month; the two time
            // fields use a 12-hour clock with minutes and an AM/PM marker, such as 3:05 PM.
            dayText.setText(DateHelper.formatSecondsInZone(startTime, "EEE, MMM d", timezone));
            startTimeText.setText(DateHelper.formatSecondsInZone(startTime, "h:mm aaa", timezone));
            endTimeText.setText(DateHelper.formatSecondsInZone(endTime, "h:mm aaa", timezone));

            nameText.setText(item.getName());

            String location = item.getLocation();
            // Rows are recycled, so both branches set the visibility; the else branch also clears
            // the text so an earlier row's location is not kept.
            if (TextUtilsFrame.hasVisibleText(location)) {
                locationText.setText(location);
                locationLayout.setVisibility(View.VISIBLE);
            } else {
                locationLayout.setVisibility(View.GONE);
                locationText.setText("");
            }

            // The note icon shows only when the note passes isNotEmptyString.
            noteIcon.setVisibility(TextUtilsFrame.isNotEmptyString(item.getNote()) ? View.VISIBLE : View.GONE);
        }
    }

    public void bindSession(Realm realm, Session item, String timezone) {
        // The session id is passed through MeetingHelper.negateId to find the meeting in the given
        // Realm, which is then bound like a plain meeting.
        Meeting meeting = MeetingHelper.getMeetingById(realm, MeetingHelper.negateId(item.getId()));

        bind(meeting, timezone);
    }

}
