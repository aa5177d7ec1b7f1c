/*
 * Static helpers for delivery screens: a color lookup through ContextCompat, a mapper from an
 * order's numeric status to its display label, and a reader for the delivery id of the logged-in
 * user.
 */
package com.evritro.distribution.utils.color;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.evritro.distribution.model.order.OrderRecordsParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.utils.common.LoginInfoUtil;

public class DeliveryUtils {

    private static String deliverId;

    public static int getColor (Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * Returns the label for status 0 to 4 and null for any other value. For 0, 1 and 4 it also
     * sets the matching flag on parser, so parser must be non-null for those codes; 2 and 3 only
     * return text.
     */
    public static String describeStatus(int status, OrderRecordsParser parser) {
        String text = null;
        switch (status) {
            case 0:
                text = "标记异常";
                parser.setMarkException(true);
                break;
            case 1:
                text = "当面签收";
                parser.setFaceSign(true);
                break;
            case 2:
                text = "送达保温箱";
                break;
            case 3:
                text = "自提点送达";
                break;
            case 4:
                text = "用户拒收";
                parser.setRefuseAccept(true);
                break;
            default:
                break;
        }

        return text;
    }

    public static String getDeliverId(Context context) {
        LoginInfoParser parser = LoginInfoUtil.getLoginInfo(context);
        if (parser != null) {
            deliverId = parser.getPsDeliverId() != null ? parser.getPsDeliverId() : null;
        } else {
            deliverId = null;
        }
        // An empty id is also reported as null, so callers need only one check; the value is also
        // left in the static field.
        return !TextUtils.isEmpty(deliverId) ? deliverId : null;
    }

}
