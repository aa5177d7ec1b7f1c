/*
 * Dialog listing order items as checkable rows so the user can pick goods to mark. Confirming
 * collects the coOrderDetailId of every checked row and passes them to the MarkGoodsListener. The
 * constructor keeps only items whose status is neither LoginInfoUtil.outOfStockStatus nor 11, and
 * this filtered list also feeds the adapter, so checked positions line up with items by index.
 */
package com.evritro.distribution.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.order.ItemListParser;
import com.evritro.distribution.ui.base.BaseDialog;
import com.evritro.distribution.ui.home.fragment.ordermanager.adapter.MarkGoodsAdapter;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MarkGoodsDialog extends BaseDialog implements View.OnClickListener {

	private MarkGoodsListener listener;
	private ArrayList<ItemListParser> items;
	/**
	 * Cleared on each confirm click, so repeated clicks do not pile up ids.
	 */
	List<Long> selectedIds = new ArrayList<>();
	private Context context2;
	private MarkGoodsAdapter adapter;

	public MarkGoodsDialog(Context context, List<ItemListParser> items, MarkGoodsListener listener) {
		super(context);
		context2 = context;
		this.listener = listener;
		this.items = new ArrayList<>();
		for (ItemListParser item : items) {
			if (!item.getStatus().equals(LoginInfoUtil.outOfStockStatus) && !item.getStatus().equals(11)) {
				this.items.add(item);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_cancel:
				dismiss();
				break;
			case R.id.tv_determine:
				selectedIds.clear();
				// mChecked is read by position: a true at index 2 adds the detail id of
				// items.get(2).
				for (int i = 0; i < adapter.mChecked.size(); i++) {
					if (adapter.mChecked.get(i)) {
						selectedIds.add(items.get(i).getCoOrderDetailId());
					}
				}
				// If no row is checked, a prompt is shown and the dialog stays open.
				if (selectedIds.size() == 0) {
                    ToastUtil.showPrompt(loadString(R.string.choose_out_of_stock));
					break;
				}
				listener.onDetermineClick(selectedIds);
				dismiss();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_tips_mark_goods);
		TextView cancel = (TextView) findViewById(R.id.tv_cancel);
		TextView determine = (TextView) findViewById(R.id.tv_determine);
		ListView goodsList = (ListView) findViewById(R.id.lv_goods);
		cancel.setOnClickListener(this);
		determine.setOnClickListener(this);
		// context2 holds the same Context that was passed to super.
		adapter = new MarkGoodsAdapter(context2, items);
		goodsList.setAdapter(adapter);
	}

	public interface MarkGoodsListener {
		void onDetermineClick(List<Long> selectedGoodsIds);
	}
}
