/*
 * Shows a screen with one button whose click builds a T015 request and posts it to Urls.HOST_HS
 * through OkHttpHelper. Each request method builds a fresh list of fund['...'] parameters: the
 * shared fields from Constants, the session key, a timestamp, the function code and that
 * function's own fields. The response is only logged, and any failure shows the
 * Constants.NET_TIMEOUT toast. initListener relies on initView having run first, because it uses
 * the button that initView looks up.
 */
package test;

import android.view.View;
import android.widget.Button;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {


    /**
     * Set in initView and null until then, so initListener must run after initView.
     */
    private Button bt_request;

    @Override
    protected void initView() {
        // The layout must be set before the lookup below, or findViewById finds no button.
        setContentView(R.layout.fund_activity_test);
        bt_request = (Button) findViewById(R.id.bt_request);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Every tap sends a new request without waiting for the previous one, so repeated taps
        // send repeated requests.
        bt_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 发送T015
                doPostT015();
            }
        });
    }


    /**
     * Sends the shared fields with function T013 and an empty combcode.
     */
    private void doPostT013() {
        List<OkHttpHelper.Param> paramsT013 = new ArrayList<>();
        paramsT013.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        paramsT013.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        paramsT013.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        paramsT013.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        paramsT013.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        // The key is always sent: it holds the current user's session key when the login flag
        // equals "1", and an empty string otherwise.
        paramsT013.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        // The timestamp is read when the list is built, so each tap carries its own value.
        paramsT013.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        paramsT013.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        paramsT013.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        paramsT013.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        paramsT013.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        // This value alone decides which operation the host performs, since both methods post to
        // the same URL.
        paramsT013.add(new OkHttpHelper.Param("fund['function']", "T013"));
        paramsT013.add(new OkHttpHelper.Param("fund['combcode']", ""));
        OkHttpHelper.ResultCallback<String> resultCallback013 = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Success only logs the raw response string; nothing on screen changes.
                LogUtils.i(TAG, "T013请求结果--> " + response);
            }

            @Override
            public void onFailure(Exception e) {
                // Every exception passed here gets the same timeout message, whatever its cause.
                ToastUtils.show(Constants.NET_TIMEOUT, TestActivity.this);
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, resultCallback013, paramsT013);
    }

    /**
     * Sends the same shared fields as doPostT013, with function T015 and ten fields of its own.
     */
    private void doPostT015() {
        List<OkHttpHelper.Param> paramsT015 = new ArrayList<>();
        paramsT015.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        paramsT015.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        paramsT015.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        paramsT015.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        paramsT015.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        // The session key follows the same login-flag rule as in doPostT013.
        paramsT015.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        paramsT015.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        paramsT015.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        paramsT015.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        paramsT015.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        paramsT015.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        paramsT015.add(new OkHttpHelper.Param("fund['function']", "T015"));
        // All ten T015 fields from here down, tradepassword included, are sent as empty strings,
        // so the request carries the keys with no values.
        paramsT015.add(new OkHttpHelper.Param("fund['capsource']", ""));
        paramsT015.add(new OkHttpHelper.Param("fund['detailcapitalmode']", ""));
        paramsT015.add(new OkHttpHelper.Param("fund['investflag']", ""));
        paramsT015.add(new OkHttpHelper.Param("fund['investsum']", ""));
        paramsT015.add(new OkHttpHelper.Param("fund['tradeacco']", ""));
        paramsT015.add(new OkHttpHelper.Param("fund['combcode']", ""));
        paramsT015.add(new OkHttpHelper.Param("fund['extcombcode']", ""));
        paramsT015.add(new OkHttpHelper.Param("fund['investcontent']", ""));
        paramsT015.add(new OkHttpHelper.Param("fund['tradepassword']", ""));
        paramsT015.add(new OkHttpHelper.Param("fund['tradesource']", ""));
        OkHttpHelper.ResultCallback<String> resultCallback015 = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, "T015请求结果--> " + response);
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(Constants.NET_TIMEOUT, TestActivity.this);
            }
        };
        // Posts the list in the order it was built, with the callback above handling the result.
        OkHttpHelper.post(Urls.HOST_HS, resultCallback015, paramsT015);
    }
}
