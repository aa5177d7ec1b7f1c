/*
 * Binds rating records to list rows: each row shows the waybill number, serial number, formatted
 * arrival time, avatar, joined tag texts, a satisfied or unsatisfied icon and, for low ratings, a
 * penalty amount. The adapter's shared date format is handed to each record to render its arrival
 * time, and the view holder looks up the row views once so convert only sets their content.
 * Visibility is set in both branches of every check because rows are recycled and would otherwise
 * keep the previous record's state.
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

/**
 * 评价记录
 */
public class MyCommentAdapter extends BaseQuickAdapter<CommentParserRecord, MyCommentAdapter.MyCommentViewHolder> {
	/**
	 * Set only by the two-argument constructor; with the other constructors getLoadMoreView
	 * returns null.
	 */
	private CustomLoadMoreView loadMoreView;
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf=new SimpleDateFormat("MM月dd日 HH:mm");

	public MyCommentAdapter(int layoutResId) {
		super(layoutResId);
	}

    public MyCommentAdapter(int layoutResId, List<CommentParserRecord> data){
        super(layoutResId, data);
        loadMoreView=new CustomLoadMoreView();
        setLoadMoreView(loadMoreView);
    }

	public MyCommentAdapter(List<CommentParserRecord> data) {
		super(data);
	}

	@Override
	protected void convert(MyCommentViewHolder helper, CommentParserRecord item) {
		helper.tvCoExpressId.setText("运单编号: "+item.getCoExpressId() );
		helper.tvNO.setText("流水号："+TextHelper.nullToEmpty(item.getFlowId()));
		helper.tvTime.setText("送达时间："+item.getArrivalTime(sdf));

		// Three stars or more counts as satisfied and hides the penalty text; a level of 2, for
		// example, shows the unsatisfied icon and makes the penalty visible.
		if(item.getStarLevel()>=3){
			helper.ivComment.setImageResource(R.drawable.satisfied_ic);
            helper.tvPunish.setVisibility(View.GONE);
		} else {
			helper.ivComment.setImageResource(R.drawable.unsatisfied_ic);
            helper.tvPunish.setVisibility(View.VISIBLE);
		}

		ImageUtil.loadImage(mContext, item.getHeaderUrl(), helper.sdvHead, true);
		List<RkTag> rkTagList = item.getRkTagList();
		// Each tag is followed by a space, so tags A and B give "A B ", and a null list leaves the
		// text empty.
		StringBuilder sb = new StringBuilder("");
		if(rkTagList != null){
			int size = rkTagList.size();
			for(int i=0;i<size;i++){
				sb.append(rkTagList.get(i).getTagContent()).append(" ");
			}
		}
		helper.tvComment1.setText(sb.toString());
		// Integer division by 100 drops the remainder: a withhold of 1250 displays as 处罚12元.
		helper.tvPunish.setText("处罚"+item.getRatingWithhold().longValue()/100L+"元");
		// The null check comes first so an absent flag hides the detail row instead of failing
		// when the value is unboxed.
		if(item.getIsMalicious() != null && 1 == item.getIsMalicious() ){
            helper.tvDetail.setVisibility(View.VISIBLE);
        } else {
            helper.tvDetail.setVisibility(View.GONE);
        }
		if(item.getTypes() == null){
            helper.tvNoPunish.setVisibility(View.GONE);
        }else {
            helper.tvNoPunish.setText(item.getTypes());
            helper.tvNoPunish.setVisibility(View.VISIBLE);
        }
	}
    public CustomLoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    class MyCommentViewHolder extends BaseViewHolder{
		ImageView sdvHead;
		TextView tvName, tvComment1, tvComment2, tvTime, tvNO, tvPunish, tvCoExpressId,tvDetail,tvNoPunish;
		ImageView ivs[] ;
		ImageView ivComment;

		public MyCommentViewHolder(View view) {
			super(view);
			tvCoExpressId = (TextView) view.findViewById(R.id.tv_co_expressId);
			sdvHead = (ImageView) view.findViewById(R.id.sdv_head);
			tvName = (TextView) view.findViewById(R.id.tv_title);
			tvTime = (TextView) view.findViewById(R.id.tv_time);
			tvNO = (TextView) view.findViewById(R.id.tv_no);
			tvComment1 = (TextView) view.findViewById(R.id.tv_comment1);
			tvComment2 = (TextView) view.findViewById(R.id.tv_comment2);
			ivComment = (ImageView) view.findViewById(R.id.iv_comment);

			tvPunish = (TextView) view.findViewById(R.id.tv_punish);
			tvDetail = (TextView) view.findViewById(R.id.tv_detail);
            tvNoPunish = (TextView) view.findViewById(R.id.tv_no_punish);
			ivs = new ImageView[5];
			ivs[0] = (ImageView) view.findViewById(R.id.iv0);
			ivs[1] = (ImageView) view.findViewById(R.id.iv1);
			ivs[2] = (ImageView) view.findViewById(R.id.iv2);
			ivs[3] = (ImageView) view.findViewById(R.id.iv3);
			ivs[4] = (ImageView) view.findViewById(R.id.iv4);
		}
	}
}
