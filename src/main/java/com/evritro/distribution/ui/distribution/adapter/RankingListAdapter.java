/*
 * Binds RatingRespVOS entries into ranking rows, each showing an avatar, name, cash and invite
 * count, plus a rank drawn either as a medal image or as number text. A mode flag and a count, set
 * through setLoserData, decide how that rank is computed. They only reach the screen after a
 * rebind, which setAllData triggers by refreshing the whole list.
 */
package com.evritro.distribution.ui.distribution.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.income.RatingRespVOS;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RankingListAdapter extends BaseQuickAdapter<RatingRespVOS, RankingListAdapter.CardManageListViewHolder> {

    private boolean isLoser; // 判断是否是落败队伍, 落败队伍有特殊处理
    /**
     * Base for the rank numbers shown in loser mode; only setLoserData sets it.
     */
    private int listCount;

    public RankingListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public RankingListAdapter(List<RatingRespVOS> data) {
        super(data);
    }

    public RankingListAdapter(int layoutResId, List<RatingRespVOS> data) {
        super(layoutResId, data);
        Logger.log("tag", getData().size() + "----" + getData().hashCode());

    }

    @Override
    protected void convert(CardManageListViewHolder helper, RatingRespVOS item) {
        // The divider line is hidden for the row at position 0 only, so the list starts without a
        // top line.
        helper.setVisible(R.id.line, !(0 == helper.getLayoutPosition()));
        ImageView mIvHead = helper.getView(R.id.iv_head);
        // An avatar is requested only when the head URL is non-empty.
        if (!TextUtils.isEmpty(item.getHeadUrl())){
            ImageUtil.loadImage(mContext,item.getHeadUrl(),mIvHead,true);
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_income, item.getCash() + "");
        helper.setText(R.id.tv_invite_num,"已邀请" + item.getVisitCount() + "位菜一代");

        // Loser mode numbers every row as listCount + position - 2; with listCount 10 the row at
        // position 0 reads 8 and the next reads 9.
        if (isLoser) {
            // 落败队伍显示特殊处理
            helper.setVisible(R.id.iv_rank,false).setText(R.id.tv_rank,listCount + helper.getLayoutPosition() - 2 + "");
        }else {
            // 胜利队列特殊处理
            helper.setVisible(R.id.iv_rank,true);
            // Winner mode gives positions 0, 1 and 2 the medal images; from position 3 on, the
            // image is hidden and the text is position + 1, so position 3 shows 4.
            if (0 == helper.getLayoutPosition()) {
                helper.setImageResource(R.id.iv_rank,R.drawable.list_first_ic);
            }else if (1 == helper.getLayoutPosition()) {
                helper.setImageResource(R.id.iv_rank,R.drawable.list_second_ic);
            }else if (2 == helper.getLayoutPosition()) {
                helper.setImageResource(R.id.iv_rank,R.drawable.list_third_ic);
            }else {
                helper.setVisible(R.id.iv_rank,false).setText(R.id.tv_rank,helper.getLayoutPosition() + 1 + "");
            }
        }
    }

    /**
     * Redraws every row; call it after setLoserData so convert sees the new mode and count.
     */
    public void setAllData() {
        notifyDataSetChanged();
    }

    /**
     * Only stores the values and does not redraw the list.
     */
    public void setLoserData(boolean loser,int listCount) {
        isLoser = loser;
        this.listCount = listCount;
    }

    class CardManageListViewHolder extends BaseViewHolder {

        public CardManageListViewHolder(View view) {
            super(view);
        }
    }

}
