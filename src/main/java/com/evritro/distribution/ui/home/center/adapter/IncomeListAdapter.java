/*
 * Lists account transactions, labelling each one from its codes and colouring its amount by sign.
 * What the codes mean depends on the account type set through setAccountType. A personal account
 * reads only type, while any other account type reads incomeTypes first and looks at type only
 * when incomeTypes is 0. getTypeStr produces the label and getOperator the sign, and convert uses
 * the sign both as the amount prefix and to choose the negative or positive theme color.
 */
package com.evritro.distribution.ui.home.center.adapter;

import android.annotation.SuppressLint;

import com.evritro.distribution.model.center.IncomeParser;
import com.evritro.distribution.utils.common.MoneyFormatter;
import com.evritro.distribution.utils.common.ThemeColors;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class IncomeListAdapter extends BaseQuickAdapter<IncomeParser.IncomeInfo, IncomeListViewHolder> {

    /**
     * This is the default account type; any value other than 1 selects the second set of code
     * tables.
     */
    public static final int ACCOUNT_TYPE_PERSONAL = 1;
    public static final int ACCOUNT_TYPE_DISTRIBUTION = 2;


    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private int accountType = ACCOUNT_TYPE_PERSONAL;

    public IncomeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public IncomeListAdapter(int layoutResId, List<IncomeParser.IncomeInfo> data) {
        super(layoutResId, data);
    }

    public IncomeListAdapter(List<IncomeParser.IncomeInfo> data) {
        super(data);
    }

    /**
     * Returns an empty label for null or unknown codes instead of failing. A null type gives ""
     * even for the second account type, because it is checked before the account type. For
     * example, incomeTypes 0 with type 4 gives the case-4 invitation label, while incomeTypes 0
     * with type 6 matches no inner case and stays "".
     */
    private String getTypeStr(Integer incomeTypes, Integer type) {
        String typeStr = "";
        if (type == null) {
            typeStr = "";
        } else if (accountType == ACCOUNT_TYPE_PERSONAL) {
            switch (type) {
                case 1:
                    typeStr = "配送收入";
                    break;
                case 2:
                    typeStr = "奖金收入";
                    break;
                case 3:
                    typeStr = "提现";
                    break;
                case 4:
                    typeStr = "提现失败退回";
                    break;
                default:
                    typeStr = "";
            }
        } else {
            if (incomeTypes == null) {
                typeStr = "";
            } else {
                switch (incomeTypes) {
                    case 0:
                        // This nested switch has no default, so unmatched type values keep the
                        // initial empty string.
                        switch (type) {
                            case 1:
                                typeStr = "邀请用户";
                                break;
                            case 2:
                                typeStr = "邀请PLUS会员";
                                break;
                            case 3:
                                typeStr = "邀请商户";
                                break;
                            case 4:
                                typeStr = "邀请骑士";
                                break;
                            case 5:
                                typeStr = "邀请站长";
                                break;
                            case 8:
                                typeStr = "邀请会员";
                                break;
                        }
                        break;
                    case 1:
                        typeStr = "提现";
                        break;
                    case 2:
                        typeStr = "保证金补全";
                        break;
                    case 3:
                        typeStr = "转账";
                        break;
                    case 4:
                        typeStr = "消费";
                        break;
                    case 5:
                        typeStr = "差评罚款";
                        break;
                    case 6:
                        typeStr = "差评罚款退回";
                        break;
                    default:
                        typeStr = "";
                }
            }
        }
        return typeStr;
    }

    @Override
    protected void convert(IncomeListViewHolder helper, IncomeParser.IncomeInfo item) {
        helper.tvType.setText(getTypeStr(item.getIncomeTypes(), item.getType()));
        // The Date constructor reads the arrive time as milliseconds since the epoch.
        helper.tvTime.setText(sdf.format(new Date(item.getArriveTime())));
        String operator = getOperator(item.getIncomeTypes(), item.getType());
        // Only "-" takes the negative color. Both "+" and the empty operator for unknown codes use
        // the positive color, so an unknown code shows its amount with no sign.
        if (operator.equals("-")) {
            helper.tvMoney.setTextColor(ThemeColors.negativeColor);
        } else {
            helper.tvMoney.setTextColor(ThemeColors.positiveColor);
        }
        helper.tvMoney.setText(operator + MoneyFormatter.format(item.getAmount()));
    }

    /**
     * Uses the same code tables as getTypeStr. For a personal account, types 1, 2 and 4 are
     * credits and 3 is a debit; for other accounts, incomeTypes 0 and 6 are credits and 1 to 5 are
     * debits. For example, a record with incomeTypes 5 on the second account type returns "-", and
     * its amount shows in the negative color. Anything else, or null, returns "".
     */
    public String getOperator(Integer incomeTypes, Integer type) {
        String typeStr = "";
        if (type == null) {
            typeStr = "";
        } else if (accountType == ACCOUNT_TYPE_PERSONAL) {
            switch (type) {
                case 1:
                case 2:
                case 4:
                    typeStr = "+";
                    break;
                case 3:
                    typeStr = "-";
                    break;
                default:
                    typeStr = "";
            }
        } else {
            if (incomeTypes == null) {
                typeStr = "";
            } else {
                switch (incomeTypes) {
                    case 0:
                    case 6:
                        typeStr = "+";
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        typeStr = "-";
                        break;
                    default:
                        typeStr = "";
                        break;
                }
            }
        }
        return typeStr;
    }

    /**
     * Changes only how later binds read the codes; rows already on screen keep their labels until
     * they are rebound.
     */
    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
}
