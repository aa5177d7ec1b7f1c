/*
 * Renders an expandable product list with three row kinds: type 0 is a shop title, type 1 a
 * product line with name, spec and count, and type 2 a toggle row whose text and arrow icon follow
 * the item's expanded state. The constructor maps each type to its layout and resolves the light
 * background colour once from the given context, so binding never needs a context. Row views are
 * looked up by id on every bind, since the view holder caches nothing.
 */
package com.evritro.distribution.ui.home.center.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.selection.ExpandableItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductDetailAdapter extends BaseMultiItemQuickAdapter<ExpandableItem, ProductDetailAdapter.ProductDetailViewHolder> {
    private int colorFAFAFA;

    public ProductDetailAdapter(Context context, List<ExpandableItem> data) {
        super(data);
        addItemType(0, R.layout.item_product_detail_title);
        addItemType(1, R.layout.item_product_detail_content);
        addItemType(2, R.layout.item_product_detail_more);
        colorFAFAFA = ContextCompat.getColor(context, R.color.color_FAFAFA);
    }

    @Override
    protected void convert(ProductDetailViewHolder holder, ExpandableItem item) {
        // A type without a case leaves the row unbound.
        switch (holder.getItemViewType()) {
            case 0:
                TextView tvShopName = (TextView) holder.itemView.findViewById(R.id.tv_shop_name);
                tvShopName.setText(item.getTitle());
                break;
            case 1:
                Log.e("adapter", "item.getItemBgColor()---->" + item.getItemBgColor());
                // A background flag of -2 selects the gray drawable; otherwise 1 gives white and
                // any other value the light colour, e.g. 0 gives FAFAFA. Each branch clears the
                // other kind of background so a recycled row does not keep the previous one.
                if(-2 == item.getItemBgColor() ) {
                    holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                    holder.itemView.setBackgroundResource(R.drawable.item_product_detail_content_gray_bg);
                }else {
                    holder.itemView.setBackgroundResource(0);
                    holder.itemView.setBackgroundColor(1 == item.getItemBgColor() ? Color.WHITE : colorFAFAFA);
                }
                TextView tvProductName = (TextView) holder.itemView.findViewById(R.id.tv_product_name);
                tvProductName.setText(item.getProductName());

                TextView tvProductSpec = (TextView) holder.itemView.findViewById(R.id.tv_product_spec);
                tvProductSpec.setText(item.getProductSpec());

                TextView tvProductCount = (TextView) holder.itemView.findViewById(R.id.tv_product_count);
                tvProductCount.setText(item.getProductCount());
                break;
            case 2:
                TextView tvMore = (TextView) holder.itemView.findViewById(R.id.tv_more);
                // An expanded item offers to collapse and shows the pack icon; a collapsed one
                // offers to expand and shows the develop icon.
                tvMore.setText(item.isExpanded() ? "点击收起" : "展开更多");
                ImageView ivMore = (ImageView) holder.itemView.findViewById(R.id.iv_more);
                ivMore.setImageResource(item.isExpanded() ? R.drawable.order_pack_ic : R.drawable.order_develop_ic);
                break;
        }
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return super.getItemView(layoutResId, parent);
    }

    class ProductDetailViewHolder extends BaseViewHolder {

        public ProductDetailViewHolder(View view) {
            super(view);
        }
    }
}
