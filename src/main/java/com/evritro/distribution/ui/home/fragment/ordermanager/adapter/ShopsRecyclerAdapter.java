/*
 * Shows at most the first six shops of a list as text rows, each with its store name and an
 * overtime marker. The list reference given to the constructor is kept and read again on every
 * bind.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.order.ShoppingInfoListParser;

import java.util.List;

/**
 * @description 商铺列表
 */
class ShopsRecyclerAdapter extends RecyclerView.Adapter<ShopsRecyclerAdapter.ViewHolder> {

    private List<ShoppingInfoListParser> shops;
    private final LayoutInflater inflater;

    ShopsRecyclerAdapter(Context context, List<ShoppingInfoListParser> shops) {
        this.shops = shops;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at six: a list of 10 shops shows 6 rows, and a list of 4 shows all 4.
        return shops.size() <= 6 ? shops.size() : 6;
    }

    @Override
    public void onBindViewHolder(ShopsRecyclerAdapter.ViewHolder holder, int position) {
        if (shops != null) {
            // A null entry is skipped, which leaves the recycled holder showing whatever it was
            // last bound to.
            ShoppingInfoListParser obj = shops.get(position);
            if (obj != null) {
                holder.bindView(shops.get(position));
            }
        }

    }

    @Override
    public ShopsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_shops_text_view, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvShop;
        private View ivImageC;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The views are looked up again on each bind instead of in the constructor.
         */
        private void bindView(ShoppingInfoListParser item) {
            ivImageC = itemView.findViewById(R.id.iv_image_c);
            // An overtime flag of 1 shows the marker; any other value hides it with GONE, so it
            // takes no space.
            ivImageC.setVisibility(item.getIsShopOvertime() == 1 ? View.VISIBLE : View.GONE);
            // A null or empty name skips setText, so a recycled row keeps its previous text.
            if (!TextUtils.isEmpty(item.getStorename())) {
                tvShop = (TextView) itemView.findViewById(R.id.tv_shop);
                tvShop.setText(item.getStorename());
            }
        }
    }
}
