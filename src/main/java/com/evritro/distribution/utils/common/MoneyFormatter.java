package com.evritro.distribution.utils.common;

import java.text.DecimalFormat;

public class MoneyFormatter {
    public static final Long UNIT = (long) 100;
    public static double feeRate=0.006;
    public static int minFee=200;
    public static int scale=100;
    /**
     * Copied once at class load, so later changes to feeRate or minFee do not reach formatFee.
     */
    public static double effectiveRate=feeRate;
    public static int minimumFee=minFee;
    private static DecimalFormat moneyFormat = new DecimalFormat("########0.00");

    /**
     * Fee in cents, rounded from formatFee's two-decimal string. For example, price 50000 gives
     * 300, then "3.00", then 300.
     */
    public static long calculateFeeCents(long price) {
        return Math.round(Double.valueOf(formatFee(price)) * scale);

    }


    public static long yuanToCents(String yuan) {
        return (long) (Double.parseDouble(yuan) * 100);

    }

    public static String formatCents(Long cents) {
        if (cents == null)
            return "0.00";
        double yuan = cents / 100.0;
        return moneyFormat.format(yuan);
    }

    /**
     * cost is in cents and the fee is at least minimumFee cents. For example, 10000 gives 60,
     * which is raised to "2.00". 100000 gives "6.00".
     */
    public static String formatFee(long cost) {
        double fee = (cost) * effectiveRate;
        Double feeYuan;
        if (fee <= minimumFee) {
            feeYuan = minimumFee / 100.0;
        } else {
            feeYuan = fee / 100.0;
        }

        return new DecimalFormat("0.00").format(feeYuan);
    }

    public static String formatYuan(Long cents) {
        // A null cents throws when unboxed. 150 gives "1.5", not "1.50".
        if(cents==0){
            return "0";
        }else{
            return String.valueOf(cents/100.0);
        }
    }


}
