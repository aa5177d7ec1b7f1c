/*
 * Hosts the three-step bank-card binding flow in a pager that cannot be swiped. The three step
 * fragments are created once and kept in a list. Steps change only through goToStep, which moves
 * the pager and calls the chosen fragment's initPage. cardInfo and realNameFlag are static, so
 * they can be reached without an instance. onDestroy resets both to their defaults.
 */
package com.evritro.distribution.ui.distribution;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritro.distribution.R;
import com.evritro.distribution.model.distribution.VeriCardInfoParser;
import com.evritro.distribution.ui.base.BasePageFragment;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.distribution.fragments.AddCardStep1Fragment;
import com.evritro.distribution.ui.distribution.fragments.AddCardStep2Fragment;
import com.evritro.distribution.ui.distribution.fragments.AddCardStep3Fragment;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡页面
 */

public class AddCardActivity extends BaseTitleActivity {

	/**
	 * Holds one fragment per step, in step order; goToStep indexes into this list.
	 */
	private List<BasePageFragment> fragments;

	@BindView(R.id.vp_add_card)
	NoScrollViewPager vpAddCard;

	/**
	 * Static, so its value outlives any single fragment; set back to null in onDestroy.
	 */
	public static VeriCardInfoParser cardInfo = null;
	/**
	 * Starts at "0" and is replaced by the intent's "isRealName" extra when the intent has extras.
	 * If the extras lack that key, getString returns null.
	 */
	public static String realNameFlag = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.applyDefault(this);
		setContentView(R.layout.activity_add_card_v2_m);

		getActivityComponent().inject(this);
		ButterKnife.bind(this);
		showTitleRes(R.string.bind_card_title);
		setActionBarVisible(true);
		setBackVisible(true);
		initInjector();
		bindClickListeners();
	}

	private void initInjector() {
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			realNameFlag = bundle.getString("isRealName");
		}
	}

	private void bindClickListeners() {
		fragments = new ArrayList<>(3);
		fragments.add(new AddCardStep1Fragment());
		fragments.add(new AddCardStep2Fragment());
		fragments.add(new AddCardStep3Fragment());

		// For three steps the limit is 2, so every step fragment stays alive while another step is
		// shown.
		vpAddCard.setOffscreenPageLimit(fragments.size() - 1);
		// Swiping is turned off, so moving between steps is left to goToStep.
		vpAddCard.setScrollable(false);
		vpAddCard.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}
		});
	}

	/** 跳转到某个阶段 */
	public void goToStep(int position) {
		// Positions outside 0..2 are ignored and the pager stays where it is.
		if (position >= 0 && position < fragments.size()) {
			vpAddCard.setCurrentItem(position);
			BasePageFragment fragment = fragments.get(position);
			// The page is reset with null arguments each time it is entered.
			fragment.initPage(null);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the whole flow rather than returning to the previous step.
		finish();
	}

	@Override
	protected void onDestroy() {
		// Clears the static state so the next launch starts fresh.
		cardInfo = null;
		realNameFlag = "0";
		super.onDestroy();
	}
}
