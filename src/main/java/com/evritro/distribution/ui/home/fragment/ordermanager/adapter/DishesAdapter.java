/*
 * Renders order items (ItemListParser) as rows of product name, approximate spec and quantity.
 * Rows whose status matches LoginInfoUtil.statusCode2 or 11 are drawn in grey. Every other row
 * gets back the text colors captured from the layout when its holder was created, so a recycled
 * row does not keep the grey of a previous item. The item list is held by reference, and the
 * constructor also copies its entries into a separate list.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.order.ItemListParser;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.color.DeliveryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @annotation 菜品详情
 */

public class DishesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ItemListParser> iList;
    /**
     * Prefix for the quantity text, so a unit of 2 shows as X2.
     */
    private final String unitPrefix = "X";
    private List<ItemListParser> tempList = new ArrayList<>();

    public DishesAdapter(List<ItemListParser> lists) {
        this.iList = lists;
        tempList.addAll(lists);
    }

    @Override
    public int getItemCount() {
        return iList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((MyViewHolder) viewHolder).bindView(iList.get(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // bindView uses this context for the grey color lookup. It is assigned here, and every
        // holder is created here before it is bound, so it is set by the time any row binds.
        this.mContext = viewGroup.getContext();
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycleview_order_commom, viewGroup, false));
    }


    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvSpecif;
        private TextView tvNum;
        /**
         * Original color lists of the inflated layout, kept so default colors can be restored
         * after a row has been greyed.
         */
        private ColorStateList nameColors;
        private ColorStateList specifColors;
        private ColorStateList numColors;

        private MyViewHolder(View itemView) {
            super(itemView);
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.tvSpecif = itemView.findViewById(R.id.tv_specif);
            this.tvNum = itemView.findViewById(R.id.tv_num);
            this.nameColors = tvName.getTextColors();
            this.specifColors = tvSpecif.getTextColors();
            this.numColors = tvNum.getTextColors();

        }

        private void bindView(ItemListParser item) {
            // The literal 11 is boxed to an Integer for equals, so this branch holds when the
            // status equals statusCode2 or an Integer of value 11.
            if (item.getStatus().equals(LoginInfoUtil.statusCode2) || item.getStatus().equals(11)) {
                tvName.setTextColor(DeliveryUtils.getColor(mContext, R.color.color_BBBBBB));
                tvSpecif.setTextColor(DeliveryUtils.getColor(mContext, R.color.color_BBBBBB));
                tvNum.setTextColor(DeliveryUtils.getColor(mContext, R.color.color_BBBBBB));
            } else {
                tvName.setTextColor(nameColors);
                tvSpecif.setTextColor(specifColors);
                tvNum.setTextColor(numColors);
            }
            // Name and spec are written only when non-empty. An empty value clears the view's
            // text.
            if (!TextUtils.isEmpty(item.getProductName())) {
                tvName.setText(item.getProductName());
            } else {
                tvName.setText("");
            }
            // For example, a names value of 500g is shown as 约500g.
            if (!TextUtils.isEmpty(item.getNames())) {
                String specif = "约" + item.getNames();
                tvSpecif.setText(specif);
            } else {
                tvSpecif.setText("");
            }
            String unit = unitPrefix + item.getUnit();
            tvNum.setText(unit);
        }
    }
}
