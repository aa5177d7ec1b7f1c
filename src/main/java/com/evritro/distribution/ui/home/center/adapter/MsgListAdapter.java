/*
 * Binds message records to list rows, greying out messages that the supplied MessageReadHelper
 * reports as read and showing unread ones in the darker text color. Each bind finds the row's text
 * views, then fills in the title, express id, flow id and a formatted time. The three-argument
 * constructor also installs a custom load-more footer.
 */
package com.evritro.distribution.ui.home.center.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.center.MessageParser;
import com.evritro.distribution.utils.db.MessageReadHelper;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.refresh.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class MsgListAdapter extends BaseQuickAdapter<MessageParser.Message, BaseViewHolder> {

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    /**
     * This is the read-state source; only the three-argument constructor sets it, and every bind
     * queries it with the message id.
     */
    private MessageReadHelper utils;

    public MsgListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MsgListAdapter(int layoutResId, List<MessageParser.Message> data, MessageReadHelper utils) {
        super(layoutResId, data);
        // Replaces the base adapter's default footer shown while more pages load.
        setLoadMoreView(new CustomLoadMoreView());
        this.utils = utils;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageParser.Message item) {
        TextView tvTitle = (TextView) helper.itemView.findViewById(R.id.tv_title);
        TextView tvIntro = (TextView) helper.itemView.findViewById(R.id.tv_intro);
        TextView tvNo = (TextView) helper.itemView.findViewById(R.id.tv_no);
        // Each rebind asks the helper again, so a message marked read turns grey once its row is
        // rebound. All three views are colored in both branches, so a recycled row never keeps the
        // old color.
        if (utils.isRead(item.getSmMssageId())) {
            tvTitle.setTextColor(DeliveryUtils.getColor(mContext, R.color.color_999999));
            tvIntro.setTextColor(DeliveryUtils.getColor(mContext, R.color.color_999999));
            tvNo.setTextColor(DeliveryUtils.getColor(mContext, R.color.color_999999));
        } else {
            tvTitle.setTextColor(DeliveryUtils.getColor(mContext, R.color.color_333333));
            tvIntro.setTextColor(DeliveryUtils.getColor(mContext, R.color.color_333333));
            tvNo.setTextColor(DeliveryUtils.getColor(mContext, R.color.color_333333));
        }
        tvTitle.setText(item.getTitle());
        tvIntro.setText(item.getExpressId());
        TextView tvTime = (TextView) helper.itemView.findViewById(R.id.tv_time);
        // One formatter serves every row and gives year.month.day hour:minute.
        tvTime.setText(sdf.format(item.getTime()));
        tvNo.setText(item.getFlowId());

    }
}
