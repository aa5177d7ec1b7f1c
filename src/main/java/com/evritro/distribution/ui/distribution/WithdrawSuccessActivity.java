/*
 * Shows the confirmation after a withdrawal. initView reads the amount and the bank label from the
 * intent extras, formats the amount and its charge, and shows an estimated arrival time two hours
 * from now. The finish button behaves like Back.
 */
package com.evritro.distribution.ui.distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.utils.common.DateFormatUtil;
import com.evritro.distribution.utils.common.MoneyFormatter;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WithdrawSuccessActivity extends BaseTitleActivity {
    @BindView(R.id.tv_arrive_time) TextView tvArriveTime;
    @BindView(R.id.tv_withdraw_money) TextView tvWithdrawMoney;
    @BindView(R.id.tv_charge) TextView tvCharge;
    @BindView(R.id.tv_card_info) TextView tvCardInfo;

    private long money = 0;
    private String bankName = "";

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the amount stays 0 and the bank label stays empty.
        if(bundle != null) {
            money = bundle.getLong("money");
            bankName = bundle.getString("bankName");
        }
        tvWithdrawMoney.setText("¥" + MoneyFormatter.formatMoney(Long.valueOf(money)));
        // The charge is recomputed from the amount with MoneyFormatter rather than read from the
        // extras.
        tvCharge.setText("¥" + MoneyFormatter.formatCharge(money));
        tvCardInfo.setText(bankName);

        //预计到账时间为当前时间加2小时
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Example: at 23:30 on the last day of a month, adding two hours rolls over to 01:30 on
        // the 1st of the next month, and the format shows the new date.
        cal.add(Calendar.HOUR, 2);
        Date arriveData = cal.getTime();
        SimpleDateFormat format = DateFormatUtil.getFormat("MM月dd日 HH:mm");
        tvArriveTime.setText("预计在" + format.format(arriveData) + "到账");
    }

    @OnClick(R.id.tv_finish)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_finish:
                // Closes the screen the same way as the Back button.
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.init(this);
        setContentView(R.layout.activity_withdraw_success_m);
        showTitle("账户提现");
        setActionBarVisible(true);
        setBackVisible(true);
        ButterKnife.bind(this);
        initView();
    }
}
