/*
 * Binds rating records for the rider view to list rows, showing the avatar, serial number, arrival
 * time formatted with the shared pattern, waybill number and only the first tag. It has no star
 * icon, penalty or detail fields, and its view holder caches just the five views that convert
 * fills.
 */
package com.evritro.distribution.ui.home.center.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.center.comment.CommentParserRecord;
import com.evritro.distribution.model.center.comment.RkTag;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.TextHelper;
import com.evritro.distribution.utils.refresh.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyCommentAdapterRider extends BaseQuickAdapter<CommentParserRecord, MyCommentAdapterRider.MyCommentViewHolder> {

    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");

    public MyCommentAdapterRider(int layoutResId) {
        super(layoutResId);
    }

    public MyCommentAdapterRider(int layoutResId, List<CommentParserRecord> data) {
        super(layoutResId, data);
        // The load-more view is created here without being kept in a field, so this adapter has no
        // getter for it.
        setLoadMoreView(new CustomLoadMoreView());
    }

    public MyCommentAdapterRider(List<CommentParserRecord> data) {
        super(data);
    }

    @Override
    protected void convert(MyCommentViewHolder helper, CommentParserRecord item) {
        ImageUtil.loadImage(mContext, item.getHeaderUrl(), helper.sdvHead, true);
        helper.tvNO.setText("流水号：" + TextHelper.nullToEmpty(item.getFlowId()));
        helper.tvTime.setText("送达时间：" + item.getArrivalTime(sdf));
        helper.tvCoExpressId.setText("运单编号：" + item.getCoExpressId());

        // tvComment1 is cleared before the checks below so a recycled row never keeps a tag from
        // an earlier record.
        List<RkTag> rkTagList = item.getRkTagList();
        // Only the first tag is displayed. A null list, an empty list or a null first element
        // leave tvComment1 empty.
        helper.tvComment1.setText("");
        if (rkTagList != null && rkTagList.size() > 0) {
            if (rkTagList.get(0) != null) {
                helper.tvComment1.setText(rkTagList.get(0).getTagContent());
            }
        }
    }


    class MyCommentViewHolder extends BaseViewHolder {
        ImageView sdvHead;
        TextView tvTime, tvNO;
        TextView tvComment1, tvCoExpressId;

        /**
         * Looks the views up once per inflated row so each bind only sets text and images.
         */
        public MyCommentViewHolder(View view) {
            super(view);
            tvCoExpressId = (TextView) view.findViewById(R.id.tv_co_expressId);
            sdvHead = (ImageView) view.findViewById(R.id.sdv_head);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvNO = (TextView) view.findViewById(R.id.tv_no);
            tvComment1 = (TextView) view.findViewById(R.id.tv_comment1);
        }
    }
}
