/*
 * Binds each PunishParser penalty record to one list row and picks one of two row styles from the
 * record's object type. The holder caches every child view once, and convert then fills texts,
 * icons, visibility and backgrounds from the item on each bind. Each toggled view is set in both
 * branches, because holders are recycled and would otherwise keep the previous item's look. The
 * row's more control passes the bound item to the listener registered through
 * setOnItemMoreButtonClickListener, and only for object type 2.
 */
package com.evritro.distribution.ui.home.center.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.center.PunishParser;
import com.evritro.distribution.model.center.comment.RkTag;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.MoneyFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class BadCommentAdapter extends BaseQuickAdapter<PunishParser, BadCommentAdapter.BadCommentViewHolder> {

    /**
     * One formatter is shared by all binds and handed to item.getArrivalTime, so every row shows
     * the arrival time in the same month, day, hour and minute pattern.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
    /**
     * Callback for the more control; it may stay null, and then taps do nothing.
     */
    OnItemMoreButtonClickListener listener;
    /**
     * Parsed once per adapter and used as the mid-bar background for rows that are not flagged as
     * malicious.
     */
    private final int GREEN = Color.parseColor("#F9FDFC");
    BadCommentAdapter(List<PunishParser> data) {
        super(data);
    }

    public BadCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BadCommentAdapter(int layoutResId, List<PunishParser> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BadCommentViewHolder holder, final PunishParser item) {
        // The boxed type is null-checked first, so null and every value other than 2 take the else
        // style. For example, 2 shows the business corner, the employee number and the more
        // control, while 1 or null shows the knight corner and the object id and hides that
        // control.
        if (item.getObjType() != null && 2 == item.getObjType()) {
            holder.ivCorner.setImageResource(R.drawable.business_ic_corner);
            holder.tvObjType.setText("档口名称：" + item.getObjName());
            holder.tvObjNo.setText("档口号：" + item.getObjEmpno());
            holder.tvMore.setVisibility(View.VISIBLE);
        } else {
            holder.ivCorner.setImageResource(R.drawable.knight_ic_corner);
            holder.tvObjType.setText("骑手：" + item.getObjName());
            holder.tvObjNo.setText("工号：" + item.getObjId());
            holder.tvMore.setVisibility(View.GONE);
        }
        ImageUtil.loadImage(mContext, item.getHeaderUrl(), holder.sdvHead, true);
        holder.tvCoExpressId.setText("运单编号：" + item.getCoExpressId());
        holder.tvTime.setText("送达时间：" + item.getArrivalTime(sdf));
        holder.tvNo.setText("流水号：" + item.getFlowId());
        // Star levels of 3 and above get the satisfied icon, and anything lower gets the
        // unsatisfied one.
        int level = item.getStarLevel();
        holder.ivComment.setImageResource(level >= 3 ?
                R.drawable.satisfied_ic : R.drawable.unsatisfied_ic);
        List<RkTag> tags = item.getRkTagList();
        // Each tag's content is followed by a space, so tags "a" and "b" become "a b " with a
        // trailing space. A null list leaves the text empty, which still clears old text on a
        // recycled row.
        StringBuilder sb = new StringBuilder("");
        if (tags != null) {
            int count = tags.size();
            for (int i = 0; i < count; i++) {
                sb.append(tags.get(i).getTagContent()).append(" ");
            }
        }
        holder.tvComment1.setText(sb.toString());
        // A malicious flag of 1 shows the detail view on a white bar; null or any other value
        // hides it and uses the lighter background color.
        if (item.getIsMalicious() != null && 1 == item.getIsMalicious()) {
            holder.tvDetail.setVisibility(View.VISIBLE);
            holder.llMidBar.setBackgroundColor(Color.WHITE);
        } else {
            holder.tvDetail.setVisibility(View.GONE);
            holder.llMidBar.setBackgroundColor(GREEN);
        }
        holder.tvPunishMoney.setText("处罚" + MoneyFormatter.format(item.getRatingWithhold()) + "元");
        // A null types string hides the label instead of showing an empty view.
        if (item.getTypes() == null) {
            holder.tvNoPunish.setVisibility(View.GONE);
        } else {
            holder.tvNoPunish.setText(item.getTypes());
            holder.tvNoPunish.setVisibility(View.VISIBLE);
        }
        // rebound on every bind so a recycled holder reports its current item
        holder.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The object type is checked again at tap time, even though the more control is
                // already hidden for other types.
                if (listener != null && item.getObjType() != null && 2 == item.getObjType()) {
                    listener.onItemMoreButtonClick(item);
                }
            }
        };
        holder.tvMore.setOnClickListener(holder.listener);
    }

    public void setOnItemMoreButtonClickListener(OnItemMoreButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemMoreButtonClickListener {
        void onItemMoreButtonClick(PunishParser item);
    }

    /**
     * Finds all child views once in the constructor, so convert can bind them without repeated
     * lookups.
     */
    public class BadCommentViewHolder extends BaseViewHolder {
        ImageView ivCorner;
        ImageView sdvHead;
        TextView tvCoExpressId;
        TextView tvTime;
        TextView tvNo;
        TextView tvObjType;
        TextView tvObjNo;
        ImageView ivComment;
        TextView tvComment;
        TextView tvComment1;
        TextView tvDetail;
        TextView tvPunishMoney;
        LinearLayout llMidBar;
        TextView tvMore;
        TextView tvNoPunish;

        /**
         * Replaced on every bind and attached to tvMore.
         */
        View.OnClickListener listener;

        public BadCommentViewHolder(View view) {
            super(view);
            ivCorner = view.findViewById(R.id.iv_corner);
            sdvHead = view.findViewById(R.id.sdv_head);
            tvCoExpressId = view.findViewById(R.id.tv_co_expressId);
            tvTime = view.findViewById(R.id.tv_time);
            tvNo = view.findViewById(R.id.tv_no);
            tvObjType = view.findViewById(R.id.tv_obj_type);
            tvObjNo = view.findViewById(R.id.tv_obj_no);
            ivComment = view.findViewById(R.id.iv_comment);
            tvComment = view.findViewById(R.id.tv_comment);
            tvComment1 = view.findViewById(R.id.tv_comment1);
            tvDetail = view.findViewById(R.id.tv_detail);
            tvPunishMoney = view.findViewById(R.id.tv_punish_money);
            llMidBar = view.findViewById(R.id.ll_mid_bar);
            tvMore = view.findViewById(R.id.tv_more);
            tvNoPunish = view.findViewById(R.id.tv_no_punish);
        }
    }

}
