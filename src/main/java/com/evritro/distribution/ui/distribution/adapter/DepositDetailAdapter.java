/*
 * Renders deposit ledger entries. convert labels each row by its numeric change type and adds the
 * related object id for type 3. It prints the entry time with a full date-time pattern. A negative
 * amount is shown in the normal colour; zero or more is highlighted with a leading plus.
 * getChangeTypeStr is the lookup from type code to label.
 */
package com.evritro.distribution.ui.distribution.adapter;

import com.evritro.distribution.R;
import com.evritro.distribution.model.distribution.DepositParser;
import com.evritro.distribution.utils.common.DateFormatUtil;
import com.evritro.distribution.utils.common.MoneyFormatter;
import com.evritro.distribution.utils.common.ThemeColors;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class DepositDetailAdapter extends BaseQuickAdapter<DepositParser, BaseViewHolder> {
    /**
     * Created once per adapter and reused for every row; SimpleDateFormat is not thread-safe, and
     * here it is used only from convert.
     */
    private SimpleDateFormat sdf = DateFormatUtil.getDateFormat("yyyy-MM-dd HH:mm:ss");

    public DepositDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    public DepositDetailAdapter(int layoutResId, List<DepositParser> data) {
        super(layoutResId, data);
    }

    public DepositDetailAdapter(List<DepositParser> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositParser item) {
        // Codes outside 1 to 22 give an empty title, and only type 3 gets the suffix.
        String changeTypeStr = getChangeTypeStr(item.getChangeType());
        //骑士差评处罚时，ObjId是关联订单ID
        helper.setText(R.id.tv_title, 3 == item.getChangeType() ?
                changeTypeStr + "(关联订单" + item.getObjId() + ")" : changeTypeStr);
        // getDate must return something SimpleDateFormat.format accepts, such as a Date or a
        // Number of epoch milliseconds.
        helper.setText(R.id.tv_time, sdf.format(item.getDate()));
        // Dividing by 100.0 does not change the sign, so this is the same as testing amount below
        // zero. Example: -350 goes to the normal-colour branch, which adds no sign of its own and
        // shows whatever formatAmount returns; 350 and 0 both get a plus and the highlight colour.
        if (item.getAmount() / 100.0 < 0) {
            helper.setTextColor(R.id.tv_money, ThemeColors.TEXT_NORMAL);
            helper.setText(R.id.tv_money, MoneyFormatter.formatAmount(item.getAmount()));
        } else {
            helper.setTextColor(R.id.tv_money, ThemeColors.TEXT_HIGHLIGHT);
            helper.setText(R.id.tv_money, "+" + MoneyFormatter.formatAmount(item.getAmount()));
        }
    }


    /**
     * 获取交易类型
     *
     * @param changeType 交易类型
     */
    private String getChangeTypeStr(int changeType) {
        // Starts empty, so unknown codes, including 0 and negatives, match no case and return an
        // empty string.
        String changeTypeStr = "";
        // Each code from 1 to 22 maps to one fixed label: 1 is a top-up, 20 a transfer from the
        // distribution account, and the others are penalties, withholdings or compensation charged
        // to merchants, riders, station heads or district heads.
        switch (changeType) {
            case 1:
                changeTypeStr = "充值";
                break;
            case 2:
                changeTypeStr = "商家差评处罚";
                break;
            // Type 3 is the one label that convert extends with getObjId as the related order.
            case 3:
                changeTypeStr = "骑士差评处罚";
                break;
            case 4:
                changeTypeStr = "站长因为商户差评处罚";
                break;
            case 5:
                changeTypeStr = "站长因为骑士差评处罚";
                break;
            case 6:
                changeTypeStr = "站长代扣商户差评处罚";
                break;
            case 7:
                changeTypeStr = "站长代扣骑士差评处罚";
                break;
            case 8:
                changeTypeStr = "商户投诉处罚";
                break;
            case 9:
                changeTypeStr = "骑士投诉处罚";
                break;
            case 10:
                changeTypeStr = "站长投诉处罚";
                break;
            case 11:
                changeTypeStr = "站长因为商户投诉处罚";
                break;
            case 12:
                changeTypeStr = "站长因为骑士投诉处罚";
                break;
            case 13:
                changeTypeStr = "区长因为站长投诉处罚";
                break;
            case 14:
                changeTypeStr = "站长代扣商户投诉处罚";
                break;
            case 15:
                changeTypeStr = "站长代扣骑士投诉处罚";
                break;
            case 16:
                changeTypeStr = "商家赔偿配送损失";
                break;
            case 17:
                changeTypeStr = "站长代扣商家赔偿配送损失";
                break;
            case 18:
                changeTypeStr = "售后判定为骑士责任";
                break;
            case 19:
                changeTypeStr = "站长代扣售后判定为骑士责任";
                break;
            case 20:
                changeTypeStr = "分销账户划账";
                break;
            case 21:
                changeTypeStr = "超时退款骑士罚款";
                break;
            case 22:
                changeTypeStr = "超时退款站长罚款";
                break;
        }
        return changeTypeStr;
    }
}
