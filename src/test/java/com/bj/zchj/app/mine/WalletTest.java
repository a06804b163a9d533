/*
 * Checks the wallet's zero balance, both on screen and from the server, and setting a pay password
 * from the more menu. It also binds a bank card through the identity, card-number and binding
 * screens, then unbinds it with a long press. Each bottom button opens the next screen, and the
 * card list's later behaviour depends on the identity saved in the first step. A last test posts
 * straight to the finance endpoints to show that a card needs a verified identity first and that
 * the cardholder's name must match it.
 */
package com.bj.zchj.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.widget.linearlayout.CustomEditTextImageLine;
import com.bj.zchj.app.mine.wallet.ui.BindingBankCardUI;
import com.bj.zchj.app.mine.wallet.ui.CheckIdentityInfomationUI;
import com.bj.zchj.app.mine.wallet.ui.EditBankCardInfomationUI;
import com.bj.zchj.app.mine.wallet.ui.MyBankCardListUI;
import com.bj.zchj.app.mine.wallet.ui.MyWalletUI;
import com.bj.zchj.app.mine.wallet.ui.SettingPayPassWordUI;
import com.bj.zchj.stubs.server.StubState;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet's balance, the pay password, and binding and unbinding bank cards. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** An 18-digit ID number whose check character is right. */
    private static final String ID_NUMBER = "11010519491231002X";

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    private static MyWalletUI wallet() throws Exception {
        return Mine.open(Mine.tab(), R.id.citb_wallet, MyWalletUI.class);
    }

    @Test
    public void balanceIsUnpaidAndPayPasswordIsSet() throws Exception {
        StubState.User me = Mine.signIn("林晓");
        MyWalletUI wallet = wallet();
        // A new user starts at 0.00, both on screen and in the finance endpoint's answer.
        assertEquals("0.00", Mine.text(wallet.getWindow().getDecorView(), R.id.tv_balance));
        assertTrue(Mine.post("FinanceAccount/GetFinanceAccountDataList", me,
                "{\"UserId\":\"" + me.id + "\",\"AccountType\":\"1\"}").contains("\"Balance\":\"0.00\""));

        Mine.tap(wallet.findViewById(R.id.iv_more));
        // The more icon opens a popup, and its entry is found by its text.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SettingPayPassWordUI pay = Mine.open(TestApp.findText(menu.getContentView(), "添加支付密码"),
                SettingPayPassWordUI.class);
        Mine.type(pay, R.id.cetil_pay_password, "123456");
        // A mismatched confirmation is refused, while matching entries save and close the screen.
        Mine.type(pay, R.id.cetil_confirm_password, "654321");
        Mine.tap(Mine.bottom(pay));
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
        Mine.type(pay, R.id.cetil_confirm_password, "123456");
        Mine.tap(Mine.bottom(pay));
        TestApp.waitFor(pay::isFinishing);
        assertEquals("成功添加支付密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardIsBoundInThreeStepsAndUnbound() throws Exception {
        Mine.signIn("周原");
        MyBankCardListUI cards = Mine.open(wallet(), R.id.ll_bank_card, MyBankCardListUI.class);
        CheckIdentityInfomationUI identity = Mine.open(Mine.bottom(cards), CheckIdentityInfomationUI.class);
        // The first check on the identity screen is the cardholder name.
        Mine.tap(Mine.bottom(identity));
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        Mine.type(identity, R.id.cetil_cardholder_name, "周原");
        Mine.type(identity, R.id.cetil_user_id, ID_NUMBER);
        EditBankCardInfomationUI number = Mine.open(Mine.bottom(identity), EditBankCardInfomationUI.class);
        // The name carries over from the identity step and can no longer be edited.
        EditText name = ((CustomEditTextImageLine) number.findViewById(R.id.cetil_cardholder_name)).getEditTextView();
        assertEquals("周原", name.getText().toString());
        assertFalse(name.isEnabled());
        Mine.type(number, R.id.cetil_bank_card_number, "6222020200112233445");
        BindingBankCardUI bind = Mine.open(Mine.bottom(number), BindingBankCardUI.class);
        Mine.type(bind, R.id.cetil_card_type, "招商银行");
        Mine.type(bind, R.id.cetil_bank_card_phone, "13800000009");
        // Submitting before accepting the agreement is refused.
        Mine.tap(Mine.bottom(bind));
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) bind.findViewById(R.id.cb_agree)).setChecked(true);
        Mine.tap(Mine.bottom(bind));
        // The progress dialog closes once the bind call has answered.
        TestApp.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Back on the list: a pull shows the card, and the verified name now skips step 1
        ((SmartRefreshLayout) cards.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        // The refresh shows the bound card with its bank name, a debit type, and the number masked
        // down to its last four digits, 3445.
        View row = Mine.row(cards, 0);
        assertEquals("招商银行", Mine.text(row, R.id.tv_bank_card_name));
        assertEquals("储蓄卡", Mine.text(row, R.id.tv_bank_card_type));
        assertEquals("**** **** **** 3445", Mine.text(row, R.id.tv_bank_card_id));
        TestApp.settle(); // the verified name comes with its own answer
        // With identity already verified, adding another card opens the card-number step directly.
        Mine.open(Mine.bottom(cards), EditBankCardInfomationUI.class);

        // A long press asks to confirm the unbinding, and the dialog's right button confirms it.
        row.performLongClick();
        assertEquals("您确定解绑此卡吗？", Mine.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                com.bj.zchj.app.basic.R.id.tv_content_name));
        Mine.dialog(com.bj.zchj.app.basic.R.id.tv_right_text);
        TestApp.waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast the card list is empty.
        assertEquals(0, ((RecyclerView) cards.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void serverRefusesAWrongIdNumberAndCardsOfAnotherName() throws Exception {
        StubState.User me = Mine.signIn("韩梅");
        MyBankCardListUI cards = Mine.open(wallet(), R.id.ll_bank_card, MyBankCardListUI.class);
        CheckIdentityInfomationUI identity = Mine.open(Mine.bottom(cards), CheckIdentityInfomationUI.class);
        Mine.type(identity, R.id.cetil_cardholder_name, "韩梅");
        // Differs from ID_NUMBER only in the last character, so the check fails.
        Mine.type(identity, R.id.cetil_user_id, "110105194912310021");
        // Cleared so that a null next start proves the refused check opened no screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Mine.tap(Mine.bottom(identity));
        TestApp.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        String card = "{\"UserId\":\"" + me.id + "\",\"BankId\":\"招商银行\",\"CardOwner\":\"韩梅\",\"CardType\":\"1\","
                + "\"CardNo\":\"6222020200112233445\",\"Mobile\":\"13800000009\"}";
        // Adding a card before any identity has been verified is refused.
        assertTrue(Mine.post("FinanceAccount/AddBankCard", me, card).contains("请先验证身份信息"));
        // Saves the identity with the valid number directly on the server.
        Mine.post("FinanceAccount/AddBankAccount", me, "{\"UserId\":\"" + me.id + "\",\"CardOwner\":\"韩梅\","
                + "\"CardCertificateNo\":\"" + ID_NUMBER + "\"}");
        // The same card under another owner's name no longer matches the verified name.
        assertTrue(Mine.post("FinanceAccount/AddBankCard", me, card.replace("\"韩梅\"", "\"李雷\""))
                .contains("持卡人姓名与身份信息不一致"));
    }
}
