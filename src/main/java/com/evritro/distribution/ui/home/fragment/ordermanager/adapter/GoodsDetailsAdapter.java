/*
 * Renders one shop's items as rows of product name, approximate spec and quantity. GoodsAdapter
 * uses it as the nested list inside each shop card. Items whose status matches
 * LoginInfoUtil.statusCode2, 11, 3 or 7 are drawn in grey. All others get back the text colors the
 * layout had when the holder was created, so recycled rows do not stay grey. The list passed in is
 * shown as given, by reference.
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
import com.evritro.distribution.model.center.ProductDetailParser;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.color.DeliveryUtils;

import java.util.List;

class GoodsDetailsAdapter extends RecyclerView.Adapter<GoodsDetailsAdapter.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater inflater;
    private List<ProductDetailParser.ShopInfo.Item> itemList;

    /**
     * The context inflates rows and serves the grey color lookup in bindView. The list must be
     * non-null, since getItemCount reads its size.
     */
    GoodsDetailsAdapter(Context mContext, List<ProductDetailParser.ShopInfo
            .Item> itemList) {
        this.mContext = mContext;
        this.itemList = itemList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bindView(itemList.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = inflater.inflate(R.layout.item_goods_details, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mName;
        private TextView mPspec;
        private TextView mCount;
        /**
         * Quantity text is this prefix plus the unit, so a unit of 3 shows as X3.
         */
        private final String unitPrefix = "X";
        /**
         * Layout colors saved at creation and restored for any item whose status is not greyed.
         */
        private final ColorStateList mNameColors;
        private final ColorStateList mPspecColors;
        private final ColorStateList mCountColors;

        public ViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.tv_product_name);
            mPspec = view.findViewById(R.id.tv_product_spec);
            mCount = view.findViewById(R.id.tv_product_count);
            mNameColors = mName.getTextColors();
            mPspecColors = mPspec.getTextColors();
            mCountColors = mCount.getTextColors();
        }

        private void bindView(ProductDetailParser.ShopInfo.Item item) {
            // Each literal is boxed to an Integer before equals, so a match needs getStatus to
            // hold an equal Integer or to equal statusCode2.
            if (item.getStatus().equals(LoginInfoUtil.statusCode2) || item.getStatus().equals(11) || item.getStatus().equals(3) || item.getStatus().equals(7)) {
                mName.setTextColor(DeliveryUtils.getColor(mContext, R.color.color_BBBBBB));
                mPspec.setTextColor(DeliveryUtils.getColor(mContext, R.color.color_BBBBBB));
                mCount.setTextColor(DeliveryUtils.getColor(mContext, R.color.color_BBBBBB));
            } else {
                mName.setTextColor(mNameColors);
                mPspec.setTextColor(mPspecColors);
                mCount.setTextColor(mCountColors);
            }

            // The product name is set on every bind, while the spec is cleared when names
            // is empty.
            mName.setText(item.getProductName());
            // For example, a names value of 2kg shows as 约2kg.
            if (!TextUtils.isEmpty(item.getNames())) {
                String specif = "约" + item.getNames();
                mPspec.setText(specif);
            } else {
                mPspec.setText("");
            }
            String unit = unitPrefix + item.getUnit();
            mCount.setText(unit);
        }
    }
}
