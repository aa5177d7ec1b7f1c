/*
 * Full-screen dialog showing one bad comment: a header with the comment text and up to three
 * pictures, above a list of shops each marked with a good or bad icon. updateComment can be called
 * before or after onCreate. It swaps the comment, refills the shops list the adapter reads, and
 * refreshes only the views that already exist. initViews runs from onCreate and builds the header
 * from the latest comment, so data given earlier still shows.
 */
package com.evritro.distribution.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.center.comment.BadCommentMoreParser;
import com.evritro.distribution.ui.base.BaseDialog;
import com.evritro.distribution.utils.common.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BadCommentMoreDialog extends BaseDialog {
	/**
	 * Starts as an empty parser so initViews and loadImages can read it before any updateComment
	 * call.
	 */
	private BadCommentMoreParser comment = new BadCommentMoreParser();
	/**
	 * The adapter is given this same list instance; it is cleared and refilled in place, never
	 * replaced, so notifyDataSetChanged sees the new rows.
	 */
	private List<BadCommentMoreParser.RkShopBean> shops = new ArrayList<>();
	/**
	 * Filled in initViews with the header's three image slots, in order iv_1, iv_2, iv_3.
	 */
	private List<ImageView> imageViews = new ArrayList<>(3);
	private TextView contentView;
	private LinearLayout imagesLayout;
	private BadCommentAdapter2 adapter;

	public BadCommentMoreDialog(Context context) {
		super(context);
	}

	private void initViews() {
		setCanceledOnTouchOutside(true);
		RecyclerView rvBadComment = (RecyclerView) findViewById(R.id.rv_bad_comment_more);
		rvBadComment.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new BadCommentAdapter2(R.layout.item_bad_comment_more_m, shops);
		adapter.bindToRecyclerView(rvBadComment);

		View head = LayoutInflater.from(getContext()).inflate(R.layout.item_bad_comment_more_head_, null);
		imageViews.add((ImageView) head.findViewById(R.id.iv_1));
		imageViews.add((ImageView) head.findViewById(R.id.iv_2));
		imageViews.add((ImageView) head.findViewById(R.id.iv_3));
		contentView = (TextView) head.findViewById(R.id.tv_content);
		// A comment with no content hides the text view instead of showing an empty line.
		if (TextUtils.isEmpty(comment.getContent())) {
			contentView.setVisibility(View.GONE);
		} else {
			contentView.setText(comment.getContent());
			contentView.setVisibility(View.VISIBLE);
		}
		imagesLayout = (LinearLayout) head.findViewById(R.id.ll_images);
		loadImages();
		adapter.setHeaderView(head);
	}

	// 加载图片
	private void loadImages() {
		// URLs are matched to image slots by index and any extra URLs are skipped: with 5 URLs and
		// 3 slots, only indices 0 to 2 load. A null or empty list hides the whole image row.
		List<String> imgUrls = comment.getPicList();
		if (imgUrls == null || imgUrls.size() == 0) {
			// imagesLayout is null until initViews runs, so a call made before onCreate changes no
			// view.
			if (imagesLayout != null) {
				imagesLayout.setVisibility(View.GONE);
			}
			return;
		}
		if (imagesLayout != null) {
			if (imageViews == null || imageViews.size() == 0) {
				imagesLayout.setVisibility(View.GONE);
			} else {
				for (int i = 0; i < imgUrls.size() && i < imageViews.size(); i++) {
					ImageUtil.loadImage(getContext(), imgUrls.get(i), imageViews.get(i), false, R.drawable.loading_goods_80h);
				}
				imagesLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 更新差评信息
	 * @param comment
	 * 				需要更新的差评信息
	 */
	public void updateComment(BadCommentMoreParser comment) {
		// A null comment leaves the current data and views untouched.
		if (comment == null) {
			return;
		}
		this.comment = comment;
		shops.clear();
		if (comment.getRkShop() != null) {
			shops.addAll(comment.getRkShop());
		}
		// adapter and contentView are null before onCreate; the data stored above is shown later,
		// when initViews builds them.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (contentView != null) {
			contentView.setText(comment.getContent());
			contentView.setVisibility(TextUtils.isEmpty(comment.getContent()) ? View.GONE : View.VISIBLE);
		}
		loadImages();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_bad_comment_more_m);
		// The layout size is set after setContentView so the window fills the screen in both
		// directions.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		initViews();
	}

	private class BadCommentAdapter2 extends BaseQuickAdapter<BadCommentMoreParser.RkShopBean, BaseViewHolder> {

		BadCommentAdapter2(int layoutResId, List<BadCommentMoreParser.RkShopBean> data) {
			super(layoutResId, data);
		}

		protected void bindShop(BaseViewHolder helper, BadCommentMoreParser.RkShopBean bean) {
			helper.setText(R.id.tv_name, bean.getShop());
			// Only an isWell value of exactly 1 shows the good icon; null or any other number
			// shows the bad icon.
			helper.setImageResource(R.id.iv, bean.getIsWell() != null && 1 == bean.getIsWell() ?
					R.drawable.good_ic : R.drawable.bad_ic);
		}

		@Override
		protected void convert(BaseViewHolder helper, BadCommentMoreParser.RkShopBean item) {
			bindShop(helper, item);
		}
	}

}
