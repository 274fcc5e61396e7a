/*
 * Robolectric tests of the two ways to change a signed-in user's phone number against StubServer.
 * One path checks the password; the other checks the old number by SMS, then the identity number
 * and real name. Both start at ChangePhoneNumActivity, which must first load the account's check
 * data into the static GlobalParam.sCheckBean, cleared before each test. Each step's started
 * intent builds the next activity. Both end on NewPhoneActivity, where a captcha and an SMS code
 * for the new number complete the change.
 */
package com.galvevo.passport.ui.changephone;

import static com.galvevo.passport.PassportTestSupport.binding;
import static com.galvevo.passport.PassportTestSupport.captchaShown;
import static com.galvevo.passport.PassportTestSupport.imageCode;
import static com.galvevo.passport.PassportTestSupport.newUser;
import static com.galvevo.passport.PassportTestSupport.nextStarted;
import static com.galvevo.passport.PassportTestSupport.open;
import static com.galvevo.passport.PassportTestSupport.signIn;
import static com.galvevo.passport.PassportTestSupport.smsCode;
import static com.galvevo.passport.PassportTestSupport.toastIs;
import static com.galvevo.passport.PassportTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galvevo.core.router.Router;
import com.galvevo.passport.databinding.ActivityChangePhoneNumBinding;
import com.galvevo.passport.databinding.ActivityChangePhoneNumCheckBankCardBinding;
import com.galvevo.passport.databinding.ActivityChangePhoneNumCheckBinding;
import com.galvevo.passport.databinding.ActivityChangePhoneNumCheckOldPhoneBinding;
import com.galvevo.passport.databinding.ActivityChangePhoneNumCheckPasswordBinding;
import com.galvevo.passport.databinding.ActivityChangePhoneNumNewPhoneBinding;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.State;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChangePhoneJobsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void setUp() {
        GlobalParam.sCheckBean = null;
    }

    @Test
    public void changePhoneAfterThePasswordCheck() {
        String phone = "13900000006";
        String newPhone = "13900000016";
        // The account is created in State and signed in through the API before any change screen
        // opens.
        State.User user = newUser(phone, "phone123");
        signIn(phone, "phone123");
        Activity host = open(Activity.class, null);
        // The route only records an intent; ChangePhoneNumActivity is built from it on the next
        // line.
        Router.getInstance(host).url("/passport/phone/change").open();
        ChangePhoneNumActivity page = Robolectric.buildActivity(ChangePhoneNumActivity.class, nextStarted(host)).setup().get();
        ActivityChangePhoneNumBinding b = binding(page);
        // The options act only after this user's check data has arrived, so the test waits for
        // sCheckBean to hold this user's id and for the link to get a listener.
        waitFor(() -> GlobalParam.sCheckBean != null && user.userId.equals(GlobalParam.sCheckBean.getUserId()));
        waitFor(() -> b.textView5.hasOnClickListeners());
        // Here textView5 leads to the password check, VerifyPswActivity.
        b.textView5.performClick();

        Activity psw = Robolectric.buildActivity(
                VerifyPswActivity.class, nextStarted(page)).setup().get();
        ActivityChangePhoneNumCheckPasswordBinding p = binding(psw);
        p.passwordView.getPasswordEditText().setText("phone123");
        // A correct password moves on to entering the new number.
        p.button.performClick();

        Activity np = Robolectric.buildActivity(
                NewPhoneActivity.class, nextStarted(psw)).setup().get();
        ActivityChangePhoneNumNewPhoneBinding n = binding(np);
        waitFor(() -> captchaShown(n.graphicCodeView));
        n.phone.getPhoneEditText().setText(newPhone);
        n.graphicCodeView.getGraphicCodeEditText().setText(imageCode());
        n.verificationCodeView.getCountDownTextView().performClick();
        waitFor(() -> n.smsSendInfo.getVisibility() == View.VISIBLE);
        n.verificationCodeView.getVerificationCodeEditText().setText(smsCode(newPhone));
        n.button.performClick();
        // Success shows a toast and the stub then lists the account under the new number.
        toastIs("修改成功");
        assertTrue(State.users.containsKey(newPhone));
    }

    @Test
    public void changePhoneAfterTheOldPhoneAndIdChecks() {
        String phone = "13900000007";
        String newPhone = "13900000017";
        State.User user = newUser(phone, "phone123");
        // The id number, real name and bank card give the verification choice and identity screens
        // data to compare against.
        user.idNo = "110101199001011235";
        user.realName = "王小明";
        JsonObject card = new JsonObject();
        card.addProperty("cardNo", "6225880000005678");
        card.addProperty("bankName", "招商银行");
        user.cards.add(card);
        signIn(phone, "phone123");
        // On this path the screen is opened directly, without the router.
        ChangePhoneNumActivity page = open(ChangePhoneNumActivity.class, null);
        ActivityChangePhoneNumBinding b = binding(page);
        waitFor(() -> GlobalParam.sCheckBean != null && user.userId.equals(GlobalParam.sCheckBean.getUserId()));
        waitFor(() -> b.textView7.hasOnClickListeners());
        // Here textView7 leads to the old-number check.
        b.textView7.performClick();

        Activity old = Robolectric.buildActivity(
                VerifyOldPhoneActivity.class, nextStarted(page)).setup().get();
        ActivityChangePhoneNumCheckOldPhoneBinding o = binding(old);
        // No countdown tap here: the SMS to the old number is expected to go out on its own, shown
        // by the send-info text.
        waitFor(() -> o.smsSendInfo.getVisibility() == View.VISIBLE);
        o.verificationCodeView.getVerificationCodeEditText().setText(smsCode(phone));
        o.button.performClick();

        Activity select = Robolectric.buildActivity(
                VerifyActivity.class, nextStarted(old)).setup().get();
        ActivityChangePhoneNumCheckBinding s = binding(select);
        // The option on the choice screen appears only once its data arrives, so both visibility
        // and a listener are awaited.
        waitFor(() -> s.textView5.getVisibility() == View.VISIBLE && s.textView5.hasOnClickListeners());
        s.textView5.performClick();

        Activity id = Robolectric.buildActivity(
                VerifyIDActivity.class, nextStarted(select)).setup().get();
        ActivityChangePhoneNumCheckBankCardBinding c = binding(id);
        // Both fields must accept text input before they are filled.
        assertTrue(c.identity.getEditText().onCheckIsTextEditor() && c.name.getEditText().onCheckIsTextEditor());
        c.identity.getEditText().setText(user.idNo);
        // A name differing from the stored real name is rejected first; the correct name is then
        // entered on the same page.
        c.name.getEditText().setText("王小红");
        c.button3.performClick();
        toastIs("身份信息不正确");
        c.name.getEditText().setText(user.realName);
        c.button3.performClick();

        // Both paths end on the same new-number screen, driven as in the first test.
        Activity np = Robolectric.buildActivity(
                NewPhoneActivity.class, nextStarted(id)).setup().get();
        ActivityChangePhoneNumNewPhoneBinding n = binding(np);
        waitFor(() -> captchaShown(n.graphicCodeView));
        n.phone.getPhoneEditText().setText(newPhone);
        n.graphicCodeView.getGraphicCodeEditText().setText(imageCode());
        n.verificationCodeView.getCountDownTextView().performClick();
        waitFor(() -> n.smsSendInfo.getVisibility() == View.VISIBLE);
        n.verificationCodeView.getVerificationCodeEditText().setText(smsCode(newPhone));
        n.button.performClick();
        toastIs("修改成功");
        assertTrue(State.users.containsKey(newPhone));
    }
}
