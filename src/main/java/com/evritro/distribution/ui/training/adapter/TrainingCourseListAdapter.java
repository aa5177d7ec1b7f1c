/*
 * Binds course records from CourseListParser into list rows and maps integer status codes to
 * labels and colours. The custom holder looks up its seven views once per row. For each record,
 * convert loads the picture, formats the start time with a shared date format and writes the
 * enrolment count. It then colours the title and time by course status using getStatusByIntStatus.
 * getButtonTextByStatus is a static helper that convert does not call.
 */
package com.evritro.distribution.ui.training.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.training.CourseListParser;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.ThemeColors;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class TrainingCourseListAdapter extends BaseQuickAdapter<CourseListParser.Record,
        TrainingCourseListAdapter.TrainingCourseListViewHolder> {

    /**
     * One formatter is kept per adapter and reused for every row's start time, giving
     * year.month.day followed by hour:minute on a 24-hour clock.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    /**
     * Maps a button status code to its label: codes 0, 3 and 4 share one label, 1 and 2 each have
     * their own, and any other code falls through the switch and yields the empty string.
     */
    public static String getButtonTextByStatus(int btnStatus) {
        String btnText = "";
        switch (btnStatus) {
            case 0:
            case 3:
            case 4:
                btnText = "报名参加";
                break;
            case 1:
                btnText = "已报名";
                break;
            case 2:
                btnText = "人数已满";
                break;
        }
        return btnText;
    }

    /**
     * Builds a fresh setting for each call. Codes 1, 2 and 3 each set a label, a status colour and
     * a text colour, and code 3 uses gray for both colours. Any other code returns the defaults:
     * an empty label and both colours left at 0.
     */
    public static CourseItemSetting getStatusByIntStatus(int statusInt) {
        CourseItemSetting setting = new CourseItemSetting();
        switch (statusInt) {
            case 1:
                setting.status = "未开课";
                setting.statusColor = ThemeColors.COLOR_ORANGE;
                setting.textColor = ThemeColors.COLOR_DARK;
                break;
            case 2:
                setting.status = "已开课";
                setting.statusColor = ThemeColors.COLOR_GREEN;
                setting.textColor = ThemeColors.COLOR_DARK;
                break;
            case 3:
                setting.status = "已结束";
                setting.statusColor = ThemeColors.COLOR_GRAY;
                setting.textColor = ThemeColors.COLOR_GRAY;
                break;
        }
        return setting;
    }

    /**
     * Result holder filled by getStatusByIntStatus; status starts empty so an unmatched code still
     * yields a non-null label.
     */
    public static class CourseItemSetting {
        public String status = "";
        public int statusColor;
        public int textColor;
    }

    public TrainingCourseListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public TrainingCourseListAdapter(int layoutResId, List<CourseListParser.Record> data) {
        super(layoutResId, data);
    }

    public TrainingCourseListAdapter(List<CourseListParser.Record> data) {
        super(data);
    }

    /**
     * Caches the row's views once in the constructor, so convert reaches them through fields
     * instead of searching the view tree on every bind.
     */
    class TrainingCourseListViewHolder extends BaseViewHolder {
        ImageView iv;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        TextView tvCourseStatus;
        TextView tvStatus;
        TextView tvCount;

        public TrainingCourseListViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            tvCourseStatus = view.findViewById(R.id.tv_course_status);
            tvStatus = view.findViewById(R.id.tv_status);
            tvCount = view.findViewById(R.id.tv_count);
        }
    }

    /**
     * Runs for each row being shown. Holders are reused by RecyclerView, so each view is given a
     * value here rather than relying on what the previous record left.
     */
    @Override
    protected void convert(TrainingCourseListViewHolder helper, CourseListParser.Record item) {

        ImageUtil.loadImage(mContext, item.getCoursePic(), helper.iv, false, R.drawable.loading_70h);
        helper.tvTitle.setText(item.getCourseName());
        helper.tvContent.setText(item.getContent());
        helper.tvTime.setText(sdf.format(item.getStartTime()));

        // The count is only written when enrolment is 0 or more and the upper limit is above 0.
        // Otherwise tvCount is cleared.
        if (item.getIntEnrolment() >= 0 && item
                .getIntUpperLimit() > 0) {
            // The comparison uses the int getters, while the text uses getEnrolment and
            // getUpperLimit. Example: enrolment 10 with limit 10 gives the full label in gray, and
            // enrolment 7 with limit 10 gives 人数：7/10 in dark.
            if (item.getIntEnrolment() >= item.getIntUpperLimit()) {
                helper.tvCount.setTextColor(ThemeColors.COLOR_GRAY);
                helper.tvCount.setText("人数：已满");
            } else {
                helper.tvCount.setTextColor(ThemeColors.COLOR_DARK);
                helper.tvCount.setText("人数："+item.getEnrolment()+"/"+item.getUpperLimit());
            }
        } else {
            helper.tvCount.setText("");
        }
        // The status colour goes only to the status label, but the text colour goes to both title
        // and time, so status 3 greys the title and the time as well.
        CourseItemSetting setting = getStatusByIntStatus(item.getStatus());
        helper.tvCourseStatus.setText(setting.status);
        helper.tvCourseStatus.setTextColor(setting.statusColor);
        helper.tvTitle.setTextColor(setting.textColor);
        helper.tvTime.setTextColor(setting.textColor);

        // The null check runs first so a missing boxed value hides tvStatus instead of failing on
        // unboxing; only the value 1 makes it visible.
        helper.tvStatus.setVisibility(item.getCourseStatus() != null && 1 == (item.getCourseStatus()) ? View.VISIBLE : View.GONE);

    }
}
