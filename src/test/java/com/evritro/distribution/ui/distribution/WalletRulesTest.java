/*
 * Covers the error paths under the wallet flows: amount limits on withdrawal, card number and
 * holder checks when adding a card, and wrong or malformed SMS codes. It reuses WalletJobsTest's
 * helpers and starts a new DeliveryBackend for each test. An amount is checked twice: once by the
 * inline message shown after an 800 ms pause, and once by the toast the next step gives on
 * tapping. After each wrong code the screen must still be open, with nothing changed.
 */
package com.evritro.distribution.ui.distribution;

import android.content.Intent;

import com.evritro.distribution.AppRun;
import com.evritro.distribution.R;
import com.evritro.distribution.ui.distribution.fragments.AddCardStep1Fragment;
import com.evritro.distribution.ui.distribution.fragments.AddCardStep2Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.DeliveryBackend;

import static com.evritro.distribution.ui.distribution.WalletJobsTest.RIDER;
import static com.evritro.distribution.ui.distribution.WalletJobsTest.account;
import static com.evritro.distribution.ui.distribution.WalletJobsTest.me;
import static com.evritro.distribution.ui.distribution.WalletJobsTest.open;
import static com.evritro.distribution.ui.distribution.WalletJobsTest.pause;
import static com.evritro.distribution.ui.distribution.WalletJobsTest.shows;
import static com.evritro.distribution.ui.distribution.WalletJobsTest.step;
import static com.evritro.distribution.ui.distribution.WalletJobsTest.tap;
import static com.evritro.distribution.ui.distribution.WalletJobsTest.toast;
import static com.evritro.distribution.ui.distribution.WalletJobsTest.type;
import static org.junit.Assert.assertTrue;

/** The rules and error paths under the wallet jobs: amounts, card details and SMS codes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class WalletRulesTest {

    DeliveryBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new DeliveryBackend();
        backend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** Six digits that are not the code last sent to the rider. */
    String wrongCode() {
        // Both candidates are six digits, so only the comparison with the real code can fail. If
        // no code has been sent yet, lastCode is null and the result is "000000".
        return "000000".equals(backend.lastCode(RIDER)) ? "111111" : "000000";
    }

    /** What the amount field says after typing, and what the next step refuses. */
    @Test
    public void withdrawalNeedsTenYuanWithinTheBalanceAndTheRightCode() {
        WithdrawActivity withdraw = open(account(me(RIDER)), R.id.tv_withdraw, WithdrawActivity.class);
        shows(withdraw, "可提现余额：520.00元");
        // 9.99 is one cent under the 10 yuan minimum. The inline message and the toast carry the
        // same wording.
        type(withdraw, R.id.et_money, "9.99");
        pause(800);
        assertTrue(AppRun.texts(withdraw).contains("提现金额不得少于10元"));
        tap(withdraw.findViewById(R.id.tv_next));
        toast("提现金额不得少于10元");
        // 520.01 is one cent over the 520.00 balance. Here the inline message and the toast use
        // different wording.
        type(withdraw, R.id.et_money, "520.01");
        pause(800);
        assertTrue(AppRun.texts(withdraw).contains("输入金额超过账户可提现金额"));
        tap(withdraw.findViewById(R.id.tv_next));
        toast("提现的金额不能大于520.00元");
        // Tapped without a pause, "0" gives the generic invalid-amount toast.
        type(withdraw, R.id.et_money, "0");
        tap(withdraw.findViewById(R.id.tv_next));
        toast("请输入正确的金额");

        // Withdrawing everything fills in the full balance, so the next step opens.
        tap(withdraw, "全部提现");
        WithdrawVeriCodeActivity code = open(withdraw, R.id.tv_next, WithdrawVeriCodeActivity.class);
        // Five digits fail the format check before the code is compared.
        type(code, R.id.et_veri, "12345");
        tap(code.findViewById(R.id.tv_next));
        toast("验证码格式错误");
        type(code, R.id.et_veri, wrongCode());
        tap(code.findViewById(R.id.tv_next));
        toast("验证码错误");
        assertTrue(!code.isFinishing());
    }

    @Test
    public void cardNumberAndHolderAreChecked() {
        CardManageActivity cards = open(account(me(RIDER)), R.id.tv_cards, CardManageActivity.class);
        shows(cards, "工商银行");
        tap(cards, "+ 添加银行卡");
        AddCardActivity add = AppRun.next(AddCardActivity.class);
        // 15 digits is one short of the 16 required.
        type(add, R.id.et_card_no, "622202000000123");
        tap(step(add, AddCardStep1Fragment.class, R.id.tv_next));
        toast("请输入至少16位的银行卡号");
        // Sixteen digits, but the card is not recognised as a supported bank.
        type(add, R.id.et_card_no, "6011000000000000");
        tap(step(add, AddCardStep1Fragment.class, R.id.tv_next));
        toast("暂不支持该银行卡");
        type(add, R.id.et_card_no, "6225880000001111");
        tap(step(add, AddCardStep1Fragment.class, R.id.tv_next));
        shows(add, "招商银行 借记卡");

        // A holder name with a digit in it is refused.
        type(add, R.id.et_name, "张三3");
        type(add, R.id.et_phone, RIDER);
        tap(step(add, AddCardStep2Fragment.class, R.id.tv_next));
        toast("请填写真实姓名");
        // A valid name passes, but the agreement is not ticked yet.
        type(add, R.id.et_name, "张三");
        tap(step(add, AddCardStep2Fragment.class, R.id.tv_next));
        toast("请先同意绿园协议");
    }

    @Test
    public void wrongSmsCodesChangeNothing() {
        CardManageActivity cards = open(account(me(RIDER)), R.id.tv_cards, CardManageActivity.class);
        shows(cards, "工商银行");
        tap(cards, "工商银行");
        UnbindCardVeriCodeActivity unbind = open(AppRun.next(UnbindCardActivity.class), R.id.tv_unbind, UnbindCardVeriCodeActivity.class);
        // Opening the unbind code screen sends a code without any tap.
        toast("验证码已发送");
        type(unbind, R.id.et_veri, wrongCode());
        tap(unbind.findViewById(R.id.tv_next));
        toast("验证码错误");
        assertTrue(!unbind.isFinishing());

        // The wallet settings are started directly. Here the code must be requested with a tap.
        cards.startActivity(new Intent(cards, AccountSafeSetActivity.class));
        PayPasswordActivity sms = open(AppRun.next(AccountSafeSetActivity.class), R.id.rl_password, PayPasswordActivity.class);
        tap(sms.findViewById(R.id.tv_pay_password_get_code));
        toast("验证码已发送");
        type(sms, R.id.et_pay_password_code, wrongCode());
        tap(sms.findViewById(R.id.tv_pay_password_next));
        toast("验证码错误");
        assertTrue(!sms.isFinishing());
    }
}
