/*
 * Shows a package's product details as an expandable list. items is the flat list the
 * ProductDetailAdapter displays, and groupedItems maps each group key to that group's child rows.
 * Clicking a group header inserts its children right after it or removes them. The copy button
 * puts the package id, read from the intent extra "expressId", on the clipboard.
 */
package com.evritro.distribution.ui.home.center;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.home.center.adapter.ProductDetailAdapter;
import com.evritro.distribution.ui.selection.ExpandableItem;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 明细——商品详情页
 */

public class HistoryGoodsDetailActivity extends BaseTitleActivity implements View.OnClickListener {

  @BindView(R.id.rv_product_detail)
  RecyclerView rvProductDetail;
  @BindView(R.id.tv_order_no)
  TextView tvOrderNo;

  private Long expressId;
  private String deliverId;

  /**
   * Rows currently shown; a header's children are present only while that header is expanded.
   */
  private ArrayList<ExpandableItem> items = new ArrayList<>();
  private ProductDetailAdapter productAdapter;
  /**
   * Child rows for each group key, kept apart from items so collapsing can remove them and
   * expanding can put them back.
   */
  private Map<String, List<ExpandableItem>> groupedItems = new HashMap<>();
  final int spanCount = 3;

  final void toggleExpand(BaseQuickAdapter adapter, View view, int position) {
    // Only item type 2 marks a group header; clicks on any other row do nothing. For example, a
    // collapsed header at position 4 with 3 children puts them at positions 5 to 7 when expanded.
    if (2 == items.get(position).getItemType()) {//分组标题才支持展开/折叠样式
      ExpandableItem parentItem = items.get(position);
      List<ExpandableItem> childrenItems = groupedItems.get(parentItem.getGroupKey());
      if (childrenItems != null) {
        if (parentItem.isExpanded()) {
          // removeAll matches children by equals, so it drops every element equal to a child
          // wherever it sits in items.
          items.removeAll(childrenItems);//折叠
        } else {
          items.addAll(position + 1, childrenItems);//展开
        }
      }
      // The expanded flag flips even when the group has no children, so the header's style still
      // toggles.
      parentItem.toggle();
      // A full refresh is used because the insert or removal shifts the position of every row
      // after the header.
      adapter.notifyDataSetChanged();
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.setStatusBarStyle(this);
    setContentView(R.layout.activity_goods_detail);
    getActivityComponent().inject(this);
    showTitle(getString(R.string.history_order_detail_product));
    setBackVisible(true);
    setActionBarVisible(true);
    ButterKnife.bind(this);
    bindClickListeners();
    initInjector();

  }

  private void initInjector() {
  }

  /**
   * 绑定视图事件
   */
  private void bindClickListeners() {
    //获取配送员ID
    deliverId = LoginInfoUtil.getLoginInfo(this).getPsDeliverId();
    //获取包裹ID
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // getLong returns 0 when the key is absent, so the order number label then shows 0.
      expressId = extras.getLong("expressId");
      tvOrderNo.setText(getString(R.string.order_no_title) + expressId);
    }
    rvProductDetail.setLayoutManager(new LinearLayoutManager(this));
    productAdapter = new ProductDetailAdapter(this, items);

    productAdapter.setOnItemClickListener(this::toggleExpand);
    productAdapter.bindToRecyclerView(rvProductDetail);
  }

  @OnClick
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_copy://复制订单号
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is String.valueOf(expressId), which is "null" if the intent carried no
        // extras.
        cmb.setPrimaryClip(ClipData.newPlainText(getString(R.string.label), String.valueOf(expressId)));
        ToastUtil.show(getString(R.string.copy_order_no_tips));
        break;
    }
  }
}
