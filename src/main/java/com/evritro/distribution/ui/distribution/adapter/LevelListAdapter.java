/*
 * Lists invited users with their earnings. convert picks a type badge from the user type, and
 * setView then fills the amount or a no-order marker, the invitation date, the name and a head
 * image. A divider line shows only when the list holds more than ten items. setAllData only
 * redraws and does not change the data.
 */
package com.evritro.distribution.ui.distribution.adapter;

import android.view.View;
import android.widget.ImageView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.income.MyIncomeParser;
import com.evritro.distribution.utils.common.DateFormatUtil;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.MoneyFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class LevelListAdapter extends BaseQuickAdapter<MyIncomeParser, LevelListAdapter.CardManageListViewHolder> {
    private SimpleDateFormat allSdf = new SimpleDateFormat("yyyy-MM-dd");

    public LevelListAdapter(int layoutResId, List<MyIncomeParser> data) {
        super(layoutResId, data);
    }

    public LevelListAdapter(List<MyIncomeParser> data) {
        super(data);
    }

    /**
     * 设置控件
     */
    private void setView(CardManageListViewHolder helper, MyIncomeParser item, boolean showNoOrder) {
        //VIP和PLUS用户没有带入金额时显示无订单
        if (item.getAcquiredCash() <= 0 && showNoOrder) {
            // Other user types always take the else branch and show the amount, even when it is 0
            // or negative.
            helper.getView(R.id.tv_to_account).setVisibility(View.GONE);
            helper.getView(R.id.tv_no_order).setVisibility(View.VISIBLE);
        } else {
            // Both views are set in each branch because holders are recycled and would otherwise
            // keep the previous row's visibility.
            helper.setText(R.id.tv_to_account, MoneyFormatter.formatCash(item.getAcquiredCash()));
            helper.getView(R.id.tv_to_account).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_no_order).setVisibility(View.GONE);
        }
        Long time = item.getCreateTime();
        // Boxed Long; the date is written only when present, followed by a fixed 受邀 suffix.
        if (time != null) {
            helper.setText(R.id.tv_time, DateFormatUtil.formatDate(time) + "受邀");
        }
        helper.setText(R.id.tv_name, item.getUserName());
        ImageUtil.loadImage(mContext, item.getHeadUrl(), (ImageView) helper.getView(R.id.iv_head), true);

        // Example: with 11 items every row shows tv_line, and with 10 none do; the test uses the
        // whole list size, not the row's position.
        helper.setVisible(R.id.tv_line, getData().size() > 10);
    }

    @Override
    protected void convert(CardManageListViewHolder helper, MyIncomeParser item) {
        // The switch unboxes userType, so a null type throws NullPointerException; codes other
        // than 2, 3, 4, 5 and 8 leave the badge's text and background untouched.
        Integer userType = item.getUserType();
        switch (userType) {
            case 2:
                helper.setText(R.id.tv_user_type, "");
                helper.setBackgroundRes(R.id.tv_user_type, R.drawable.tab_plus_ic);
                break;
            case 3:
                helper.setText(R.id.tv_user_type, "商家");
                helper.setBackgroundRes(R.id.tv_user_type, R.drawable.invite_type_border_red);
                break;
            case 4:
                helper.setText(R.id.tv_user_type, "骑士");
                helper.setBackgroundRes(R.id.tv_user_type, R.drawable.invite_type_border_red);
                break;
            case 5:
                helper.setText(R.id.tv_user_type, "站长");
                helper.setBackgroundRes(R.id.tv_user_type, R.drawable.invite_type_border_red);
                break;
            case 8:
                helper.setText(R.id.tv_user_type, "");
                helper.setBackgroundRes(R.id.tv_user_type, R.drawable.tab_vip_ic);
                break;
        }
        // Only rows with the plus (2) or VIP (8) badge can show the no-order marker.
        setView(helper, item, 8 == userType || 2 == userType);
    }

    /**
     * Redraws every row without changing the list, for use after the list from getData has been
     * edited in place.
     */
    public void setAllData() {
        notifyDataSetChanged();
    }

    /**
     * Adds no fields; views are reached through getView and the setters inherited from
     * BaseViewHolder.
     */
    class CardManageListViewHolder extends BaseViewHolder {

        public CardManageListViewHolder(View itemView) {
            super(itemView);

        }
    }
}
