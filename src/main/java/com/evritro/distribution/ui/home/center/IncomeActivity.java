/*
 * Shows the deliverer's personal income for one month. In onCreate, initInjector sets tvDate to
 * the current month and prepares the list adapter and state layout. bindClickListeners then loads
 * that month's income list page by page and writes the month total. Picking a date rewrites tvDate
 * and reloads, so the text in tvDate is always the month the newest loader requests.
 */
package com.evritro.distribution.ui.home.center;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.PageLoader;
import com.evritro.distribution.model.PageData;
import com.evritro.distribution.model.center.IncomeParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.home.center.adapter.IncomeListAdapter;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.datepickerdialog.CustomDatePicker;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * 收入明细页
 */

public class IncomeActivity extends BaseTitleActivity {
  @BindView(R.id.tv_date)
  TextView tvDate;
  @BindView(R.id.layout_root)
  RootFrameLayout root;
  @BindView(R.id.iv_date_picker)
  ImageView ivDatePicker;
  @BindView(R.id.tv_all_income)
  TextView tvAllIncome;
  @BindView(R.id.rv_income)
  RecyclerView rvIncome;

  @Inject
  Navigator navigator;
  private IncomeListAdapter incomeAdapter;

  private CustomDatePicker datePicker;
  /**
   * The current date and time formatted with dateFormat, passed to the date picker when it is
   * first created.
   */
  String currentDate;
  /**
   * While true, dates chosen in the picker are ignored and the list is not reloaded.
   */
  boolean dateLocked = false;
  SimpleDateFormat dateFormat;

  @OnClick
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_help:
        navigator.openWebView(getString(R.string.income_intro_title),"https://web.example/deliver/agreement/income_explain.html",false);
        break;
      case R.id.iv_date_picker:
        // The picker is built once and reused; each show starts from the month tvDate currently
        // displays.
        if (datePicker == null) {
          datePicker = new CustomDatePicker(IncomeActivity.this, this::updateDate, getString(R.string.date_picker_start_time), currentDate);
          datePicker.setType(1);
          datePicker.setCanShowPreciseTime(false);
        }
        datePicker.show(tvDate.getText().toString());
        break;
    }
  }
  /**
   * 刷新数据
   */
  void updateDate(String curDate) {
    if (!dateLocked) {
      // Keeps only the year and month: text in the form "yyyy-MM-dd HH:mm" becomes "yyyy-MM", the
      // same form initDate writes.
      String date = curDate.split(" ")[0];
      String[] dates = date.split("-");
      tvDate.setText(dates[0] + "-"+dates[1]);
      // Reloading builds a new loader, which reads the month just written to tvDate.
      bindClickListeners();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.setStatusBarStyle(this);
    getActivityComponent().inject(this);
    setContentView(R.layout.activity_income_m);
    showTitle(getString(R.string.me_income));
    setBackVisible(true);
    setActionBarVisible(true);
    ButterKnife.bind(this);
    // initInjector must run first because bindClickListeners reads tvDate and uses incomeAdapter
    // and stateLayoutManager, which are set up there.
    initInjector();
    bindClickListeners();
  }

  private void initInjector() {
    initDate();
    incomeAdapter = new IncomeListAdapter(R.layout.item_income_list_m, new ArrayList());
    rvIncome.setLayoutManager(new LinearLayoutManager(this));
    rvIncome.setAdapter(incomeAdapter);
    stateLayoutManager.attachTo(root);
    ImageUtil.init(this);
  }

  /**
   * Loads the personal account's income of the month tvDate shows, page by page; the month's
   * income (in fen, from the page's ext) goes to tvAllIncome.
   */
  private void bindClickListeners() {
    LoginInfoParser info = LoginInfoUtil.getLoginInfo(this);
    String deliverId = info == null ? "0" : info.getPsDeliverId();
    // The month is read once here, so each loader keeps requesting the month that was shown when
    // it was built.
    String month = tvDate.getText().toString();
    PageLoader<IncomeParser.IncomeInfo> loader = new PageLoader<>(this, incomeAdapter, 10);
    loader.setStateLayout(stateLayoutManager);
    loader.setPageListener(new PageLoader.PageListener<PageData<IncomeParser.IncomeInfo>>() {
      @Override
      public void onFinally() {
      }

      @SuppressWarnings("unchecked")
      @Override
      public void onData(PageData<IncomeParser.IncomeInfo> page) {
        // The total comes from the page's extra map under "psDeliverIncome"; a missing map or key
        // shows "0".
        Double income = page.extra == null ? null : ((Map<String, Double>) page.extra).get("psDeliverIncome");
        // Divides by 100 and formats with two decimal places and at least one integer digit: 12345
        // gives "123.45" and 5 gives "0.05".
        tvAllIncome.setText(income == null ? "0" : new DecimalFormat("######0.00").format(income / 100));
      }
    });
    loader.setDataSource((pageNo, pageSize) -> dataManager.getIncomeList(deliverId, month,
            IncomeListAdapter.ACCOUNT_TYPE_PERSONAL, pageNo, pageSize));
    loader.refresh();
  }

  private void initDate() {
    // The pattern puts a dash between date parts and a space before the time, which the split
    // below and updateDate rely on.
    dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    currentDate = dateFormat.format(new Date());
    String[] dates = currentDate.split(" ")[0].split("-");
    tvDate.setText(dates[0] + "-"+dates[1]);
  }

}
