/*
 * Shows one card per shop (ProductDetailParser.ShopInfo), each with the store name and shop
 * number, an overtime marker, a dial button and a collapsible nested list of that shop's items.
 * Each bind builds a GoodsDetailsAdapter for the shop's items and resets the card to collapsed.
 * Tapping the expand bar toggles the nested list and attaches that adapter only when the list
 * opens. The nested list's vertical scrolling is turned off, so the outer list does the scrolling.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.center.ProductDetailParser;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private int orderType;
    private List<ProductDetailParser.ShopInfo> goods;

    public GoodsAdapter(Context context, List<ProductDetailParser.ShopInfo> goodsData) {
        mContext = context;
        this.goods = goodsData;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Resolves string resources through the constructor's context. The holder uses it for the
     * expand-bar labels.
     */
    public String getString(int resId) {
        return mContext.getString(resId);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bindView(goods.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = inflater.inflate(R.layout.item_goods_detail, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rvGoods;
        private GoodsDetailsAdapter goodsAdapter;
        private TextView tvExpend;
        private ImageView ivArrow;
        /**
         * True means the next tap expands the list, and each tap flips it.
         */
        private boolean isExpend = true;
        private TextView tvMarket;
        private ImageView ivPhone;
        private ImageView ivImageC;

        public ViewHolder(View view) {
            super(view);
            rvGoods = view.findViewById(R.id.rv_goods_detail);
            rvGoods.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            tvExpend = view.findViewById(R.id.tv_expend);
            ivArrow = view.findViewById(R.id.iv_arrow);
            tvMarket = view.findViewById(R.id.tv_market_name);
            ivPhone = view.findViewById(R.id.iv_phone);
            ivImageC = view.findViewById(R.id.iv_image_c);
        }

        private void bindView(ProductDetailParser.ShopInfo shopInfo) {
            // For example, store name A with shop number 12 shows as A(12).
            String name = shopInfo.getStoreName() + "(" + shopInfo.getShopNo() + ")";
            tvMarket.setText(name);
            // The marker shows only when getIsShopOvertime returns 1, and any other value hides
            // it.
            ivImageC.setVisibility(shopInfo.getIsShopOvertime() == 1 ? View.VISIBLE : View.GONE);

            // With a null or empty item list the adapter stays null, so expanding shows an empty
            // nested list.
            if (shopInfo.getItemList() != null && shopInfo.getItemList().size() > 0) {
                goodsAdapter = new GoodsDetailsAdapter(mContext, shopInfo.getItemList());
            } else {
                goodsAdapter = null;
            }

            // A recycled holder starts collapsed for the newly bound shop.
            isExpend = true;
            ivArrow.setSelected(false);
            rvGoods.setVisibility(View.GONE);
            rvGoods.setAdapter(null);
            tvExpend.setText(getString(R.string.good_details));

            // Opens the dialer with the shop's mobile number filled in through a tel: URI.
            // ACTION_DIAL does not place the call by itself.
            ivPhone.setOnClickListener(v -> {
                String uri = "tel:" + shopInfo.getMobileNo();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                mContext.startActivity(intent);
            });

            // On the first tap isExpend is true, so the arrow is selected, the list shows, the
            // label becomes the fold text and the adapter is attached. The flag then flips to
            // false, and the next tap hides the list and restores the details label. Because the
            // adapter is attached only on expand, a card that is never opened does no nested
            // binding.
            itemView.findViewById(R.id.ll_expend).setOnClickListener(v -> {
                ivArrow.setSelected(isExpend);
                rvGoods.setVisibility(isExpend ? View.VISIBLE : View.GONE);
                tvExpend.setText(isExpend ? getString(R.string.fold) : getString(R.string.good_details));
                if (isExpend) {
                    rvGoods.setAdapter(goodsAdapter);
                }
                isExpend = !isExpend;
            });
        }
    }
}
