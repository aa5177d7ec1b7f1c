/*
 * Shows each picked shop as one text line: its name, a full-width colon, then its shop numbers.
 */
package com.evritro.distribution.ui.home.center.adapter;

import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.order.OrderDetailParser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 订单拍货
 */
public class OrderDetailShopListAdapter extends BaseQuickAdapter<OrderDetailParser.PicketShop, BaseViewHolder> {

	public OrderDetailShopListAdapter(int layoutResId) {
		super(layoutResId);
	}

	public OrderDetailShopListAdapter(int layoutResId, List<OrderDetailParser.PicketShop> data) {
		super(layoutResId, data);
	}

	public OrderDetailShopListAdapter(List<OrderDetailParser.PicketShop> data) {
		super(data);
	}

	@Override
	protected void convert(BaseViewHolder helper, OrderDetailParser.PicketShop item) {
		TextView tvText = (TextView) helper.itemView.findViewById(R.id.tv_text);
		String text = item.getName() + "：";
		List<String> shopNo = item.getShopNo();
		// Each number is followed by a space, so name A with numbers 1 and 2 gives "A：1 2 "; the
		// number list must not be null, and an empty list leaves just the name and colon.
		for (int i = 0; i < shopNo.size(); i++) {
			text = text +  shopNo.get(i) + " ";
		}
		tvText.setText( text);
	}
}
