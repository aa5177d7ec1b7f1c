package com.evritro.distribution.utils.common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MoneyFormatter {
    public static final Long UNIT = (long) 100;
    public static double DEFAULT_PERMILLE=0.006;
    public static int DEFAULT_LIMIT=200;
    public static int scale=100;
    /**
     * Fee rate and minimum fee (cents) that formatCharge uses. They start as the defaults, copied
     * once at class load; the withdraw screen sets them from the server's cash info.
     */
    public static double permille=DEFAULT_PERMILLE;
    public static int limit=DEFAULT_LIMIT;
    private static DecimalFormat moneyFormat = new DecimalFormat("########0.00", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Fee in cents, rounded from formatCharge's two-decimal string. For example, price 50000 gives
     * 300, then "3.00", then 300.
     */
    public static long calculateFeeCents(long price) {
        return Math.round(Double.valueOf(formatCharge(price)) * scale);

    }

    public static long getCharge(long price) {
        return calculateFeeCents(price);
    }


    public static long toFen(String yuan) {
        return Math.round(Double.parseDouble(yuan) * 100);

    }

    public static String format(Long cents) {
        if (cents == null)
            return "0.00";
        double yuan = cents / 100.0;
        return moneyFormat.format(yuan);
    }

    public static String formatMoney(Long cents) {
        return format(cents);
    }

    /**
     * cost is in cents and the fee is at least limit cents. For example, 10000 gives 60,
     * which is raised to "2.00". 100000 gives "6.00".
     */
    public static String formatCharge(long cost) {
        double fee = (cost) * permille;
        Double feeYuan;
        if (fee <= limit) {
            feeYuan = limit / 100.0;
        } else {
            feeYuan = fee / 100.0;
        }

        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(feeYuan);
    }

    public static String formatAmount(Long cents) {
        // A null cents throws when unboxed. 150 gives "1.5", not "1.50".
        if(cents==0){
            return "0";
        }else{
            return String.valueOf(cents/100.0);
        }
    }

    public static String formatCash(Long cents) {
        return formatAmount(cents);
    }


}
