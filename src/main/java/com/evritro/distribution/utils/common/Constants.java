package com.evritro.distribution.utils.common;

/**
 * Codes the pickup list compares the server fields with.
 */
public class Constants {
    /** isFirstOrder of a customer's first order. */
    public static final Integer FIRST_ORDER = 1;
    /** orderType of the points (self-pickup) orders, shown with a full start date. */
    public static final Integer ORDER_TYPE_PICKUP = 3;
    /** Overtime minutes above which the overtime badge shows. */
    public static final int OVERTIME_LIMIT = 0;
    /** The "yes" value of isNewOrder and isShopOvertime. */
    public static final Integer YES = 1;
}
