/*
 * Runs the first account-opening screen: it collects the holder's name, bank, card number, opening
 * address and branch, ID number and phone, requests an SMS code, verifies it, and then starts
 * RegisterTwoActivity with the collected values. When ApplicationInstaller.mCustomerId is set,
 * initData chains NP008 and then NP010 to prefill the name, the ID and a bound card. Bank, branch
 * and card choices come back through onActivityResult and land in static fields, mainly
 * bankname_key, which every later request sends. getVerificationCode must succeed before Next can
 * pass, because it stores the accoreqserial and otherserial that checkVerificationCode sends back.
 */
package com.cyroza.fund.android.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.BankZ;
import com.cyroza.fund.android.bean.CheckVerificodeBean;
import com.cyroza.fund.android.bean.ResultNP008;
import com.cyroza.fund.android.bean.ResultNP010;
import com.cyroza.fund.android.bean.VerifiCodeBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.EditTextUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.RegularUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.TimeCountUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.ActionSheetDialog;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The activity is its own click listener, so onClick dispatches every tap by view id; the
 * listeners are attached in initListener.
 */
public class RegisterOneActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private TextView tv_title;
    /**
     * Shows the per-bank limit text, which setBankNameValue fills after a bank is picked on the
     * bank-name screen.
     */
    private TextView tv_xiane;//限额
    private EditText et_real_name;
    private LinearLayout ll_choose_bank_name;
    private EditText et_bank_card_number;
    private EditText et_idcard;
    private EditText et_phone;
    private EditText et_verification_code;
    private TextView tv_get_verification_code;
    private TextView tv_choose_bankname;
    private Button bt_next;
    private TextView tv_guome_interests;
    private TextView tv_guome_agreement;
    private TextView tv_already_synchronized;
    private TextView tv_bank_card_quota;
    /**
     * Made visible only when NP010 returns more than one supported card; tapping it opens
     * ChooseBankCardActivity.
     */
    private TextView tv_choose_bank; // 选择银行卡号

    private LoadingDialog loadingDialog;

    /**
     * Time in milliseconds of the last code request that passed the five-second throttle in
     * onClick; it starts at 0, so the first tap always passes.
     */
    private long exitTime = 0;

    /**
     * Static, so the chosen bank code is shared by all instances of this activity and can be read
     * by other classes through getBankname_key. It is sent as bankNo to the branch query and as
     * bankserial to the send-code and verify-code requests. It stays null until a bank is picked
     * or NP010 fills it.
     */
    private static String bankname_key; // 银行编号
    private static String bankname_value; // 银行名称

    /**
     * Province and city picked in the address dialog; they are sent with the branch query and
     * start as empty strings.
     */
    private String province = "";
    private String city = "";

    /**
     * Serials taken from a successful send-code response. checkVerificationCode sends both back,
     * and also sends accoreqserial as originalorderid; they stay empty strings until such a
     * response arrives.
     */
    private String accoreqserial = "";
    private String otherserial = "";

    /**
     * Branch list from the last successful N016 response, handed whole to
     * ChooseBankBranchActivity.
     */
    private ArrayList<BankZ.ReturnListBean> bankBranchList = null;

    /**
     * Static like bankname_key and set only from the branch picker result; both values are
     * forwarded to RegisterTwoActivity as brachbank and brachbankname, so they are null if no
     * branch was picked in this process.
     */
    private static String bankBranch_key; // 开户支行编号
    private static String bankBranch_name; // 开户支行名称

    /**
     * Countdown on the send-code label. It is rebuilt on each request that passes validation and
     * is started only when the server reports success.
     */
    private TimeCountUtil timeCountUtil = null;

    /**
     * Index of the card last picked in ChooseBankCardActivity; it is sent back to that screen on
     * the next open, and it defaults to 0.
     */
    private static int choosePosition_key; // 点击的银行卡位置

    /**
     * Copied from ApplicationInstaller.mCustomerId once an NP008 response is parsed.
     */
    private String customerId;

    /**
     * Bound cards from NP010 whose bank prefix is in tenBankNo. The list is cleared on every NP010
     * response and read by the card chooser and by the check after code verification.
     */
    private List<ResultNP010.CardListBean> mTempCardList = new ArrayList<>();
    /**
     * Four-character bank prefixes a bound card must start with to be kept. It is filled in
     * initData and holds exactly the cases that setBankNameKey maps, so every kept card gets a
     * bank code.
     */
    private ArrayList<String> tenBankNo = new ArrayList<>();

    private EditText et_register_address;
    private TextView tv_bank_branch_name;
    /**
     * Request codes that tell the three pickers apart in onActivityResult: bank name, branch and
     * bound card.
     */
    private final int requestCode_chooseBankName = 0;
    private final int requestCode_chooseBankBranchName = 1;
    private final int requestCode_chooseBankBranchCode = 2;

    /**
     * Forwarded unchanged to RegisterTwoActivity under the extra isCallNP011.
     */
    private boolean isCallNP011 = true; // 是否需要调用NP011接口


    /**
     * Binds every view and creates the loading dialog; the watcher and the listeners that use
     * these views are attached later, in initData and initListener.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_register_one);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_xiane = (TextView) findViewById(R.id.tv_xiane);

        et_real_name = (EditText) findViewById(R.id.et_real_name);
        ll_choose_bank_name = (LinearLayout) findViewById(R.id.ll_choose_bank_name);
        et_bank_card_number = (EditText) findViewById(R.id.et_bank_card_number);
        et_idcard = (EditText) findViewById(R.id.et_idcard);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        tv_get_verification_code = (TextView) findViewById(R.id.tv_get_verification_code);
        tv_choose_bankname = (TextView) findViewById(R.id.tv_choose_bankname);
        bt_next = (Button) findViewById(R.id.bt_next);
        tv_guome_interests = (TextView) findViewById(R.id.tv_guome_interests);
        tv_guome_agreement = (TextView) findViewById(R.id.tv_guome_agreement);
        tv_already_synchronized = (TextView) findViewById(R.id.tv_already_synchronized);
        tv_bank_card_quota = (TextView) findViewById(R.id.tv_bank_card_quota);
        tv_choose_bank = (TextView) findViewById(R.id.tv_choose_bank);
        et_register_address = (EditText) findViewById(R.id.et_register_address);
        tv_bank_branch_name = (TextView) findViewById(R.id.tv_bank_branch_name);

        tv_title.setText("开户");

        loadingDialog = new LoadingDialog();
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    /**
     * Installs the ID input filter and the list of supported prefixes, then starts the prefill
     * chain through getCustomId.
     */
    @Override
    protected void initData() {
        et_idcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after each edit and looks only at the last character, so a lowercase x or any
            // letter other than X is removed as soon as it is typed; characters earlier in the
            // text are never rechecked.
            @Override
            public void afterTextChanged(Editable s) {
                // 只允许输入数字和X
                String string = s.toString();
                // Example: for the text "1101a" the last character "a" is not in the allowed
                // string, so indexOf returns -1 and it is deleted, leaving "1101". The delete
                // fires this watcher again, which now sees the accepted "1" and stops. An empty
                // field is skipped by the length test.
                if (string.length() > 0 && "1234567890X".indexOf(string.substring(string.length() - 1, string.length())) == -1)
                    s.delete(string.length() - 1, string.length());

            }
        });

        // 支持的银行编号
        tenBankNo.add("0102");
        // These prefixes are compared with the first four characters of each NP010 bank number in
        // getCustomerBankCardApiNP010.
        tenBankNo.add("0104");
        tenBankNo.add("0105");
        tenBankNo.add("0301");
        tenBankNo.add("0302");
        tenBankNo.add("0401");
        tenBankNo.add("0309");
        tenBankNo.add("0310");
        tenBankNo.add("0410");

        tenBankNo.add("0103");
        tenBankNo.add("0303");
        tenBankNo.add("0304");
        tenBankNo.add("0305");
        tenBankNo.add("0306");
        tenBankNo.add("0308");

        tenBankNo.add("1418");


        // 判断是否已有港美集团用户ID
        getCustomId();


    }

    /**
     * 已有港美集团用户ID时，获取用户信息
     */
    private void getCustomId() {
        // With no customer id nothing is fetched; with one, NP008 is called to prefill the form.
        // The sync notice is hidden in both branches.
        if (TextUtils.isEmpty(ApplicationInstaller.mCustomerId)) {
            tv_already_synchronized.setVisibility(View.GONE);
        } else {
            tv_already_synchronized.setVisibility(View.GONE);
            getCustomerApiNP008();
        }
    }

    /**
     * Wires every tappable view to onClick. The address field is an EditText, but a tap on it
     * opens the province and city dialog.
     */
    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
        ll_choose_bank_name.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        tv_get_verification_code.setOnClickListener(this);
        tv_guome_interests.setOnClickListener(this);
        tv_guome_agreement.setOnClickListener(this);
        et_register_address.setOnClickListener(this);
        tv_choose_bank.setOnClickListener(this);
        tv_bank_card_quota.setOnClickListener(this);
    }

    /**
     * Handles results from three pickers. The bound-card picker is handled first and only on
     * RESULT_OK. The switch below then handles the bank and branch pickers and acts on any
     * non-null data, whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == requestCode_chooseBankBranchCode) {
            if (resultCode == RESULT_OK) {
                if (data != null && !"".equals(data)) {
                    // Stored so that the next open of the card chooser starts from this card.
                    choosePosition_key = data.getIntExtra("choosePosition_key", 0);
                    String chooseBankName_key = data.getStringExtra("chooseBankName_key");
                    String chooseBankCard_key = data.getStringExtra("chooseBankCard_key");
                    String chooseBankNo_key = data.getStringExtra("chooseBankNo_key");

                    // The returned bank number goes straight into setBankNameKey, so it must equal
                    // one of the mapped prefixes; otherwise bankname_key keeps its old value.
                    setBankNameKey(chooseBankNo_key); // 设置银行编号

                    tv_choose_bankname.setText(chooseBankName_key);
                    et_bank_card_number.setText(chooseBankCard_key);
                }
            }
        }


        switch (requestCode) {
            // Picking a bank clears the address, branch and card number, because the branch list
            // was fetched for the old bank and the card may not belong to the new one.
            case requestCode_chooseBankName: // 请求码： 选择银行
                if (data != null && !"".equals(data)) {
                    // The picker returns both a bank code and a display name; only the code is
                    // sent to the server, and the name only fills the label.
                    bankname_key = data.getExtras().getString("bankname_key");
                    bankname_value = data.getExtras().getString("bankname_value");

                    // The limit text is looked up by the bank code, not by the name.
                    setBankNameValue(bankname_key); //　设置银行限额说明

                    tv_choose_bankname.setText(bankname_value);

                    et_register_address.setText("");
                    tv_bank_branch_name.setText("");
                    et_bank_card_number.setText("");

                }
                break;
            // The branch number and name are kept in statics and are both forwarded to
            // RegisterTwoActivity; no request in this class sends them.
            case requestCode_chooseBankBranchName: // 请求码： 选择银行卡支行名称
                if (data != null && !"".equals(data)) {
                    bankBranch_key = data.getExtras().getString("banknamebranch_key"); // 开户支行编号
                    bankBranch_name = data.getExtras().getString("banknamebranch_value"); // 开户支行名称

                    tv_bank_branch_name.setText(bankBranch_name);
                }
                break;
        }

    }

    /**
     * Validates the form in a fixed order and stops at the first failure with a toast, so the user
     * sees one message at a time. Only when every check passes does it call checkVerificationCode.
     * Unlike getVerificationCode, it does not recheck the branch or the age.
     */
    private void check() {

        if (TextUtils.isEmpty(et_real_name.getText().toString().trim())) {
            ToastUtils.show("姓名不能为空!", this);
            return;
        }
        if (TextUtils.isEmpty(tv_choose_bankname.getText().toString().trim())) {
            ToastUtils.show("请选择银行", this);
            return;
        }
        if (TextUtils.isEmpty(et_bank_card_number.getText().toString().trim())) {
            ToastUtils.show("银行卡号不能为空", this);
            return;
        }
        if (TextUtils.isEmpty(et_register_address.getText().toString().trim())) {
            ToastUtils.show("开户地址不能为空", this);
            return;
        }
        // The format check comes after the address check, so an empty address is reported before a
        // malformed card number.
        if (!RegularUtils.isBankCard(et_bank_card_number.getText().toString().trim())) {
            ToastUtils.show("银行卡号格式错误", this);
            return;
        }
        if (TextUtils.isEmpty(et_idcard.getText().toString().trim())) {
            ToastUtils.show("身份证号不能为空", this);
            return;
        }
        if (!RegularUtils.isIdCard(et_idcard.getText().toString().trim())) {
            ToastUtils.show("身份证号格式错误", this);
            return;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastUtils.show("手机号不能为空", this);
            return;
        }
        // Requires 11 characters: a 1, one character from the class, then nine digits. For
        // example, 13812345678 passes and 12812345678 fails on its second digit.
        if (!Pattern.matches("^1[3|4|5|6|7|8|9][0-9]\\d{8}$", et_phone.getText().toString().trim())) {
            Toast.makeText(this, "手机号格式有误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et_verification_code.getText().toString().trim())) {
            ToastUtils.show("验证码不能为空", this);
            return;
        }

        // The typed code is verified by the server together with the serials from the last
        // successful send-code response before the flow moves on.
        checkVerificationCode();  // 调用校验验证码接口
    }

    /**
     * Dispatches taps by view id; ids that are not listed are ignored.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.ll_back) { // 返回键监听
            finish();
        } else if (id == R.id.ll_choose_bank_name) { // 跳转选择银行名称界面
            Intent intent = new Intent(RegisterOneActivity.this, ChooseBankNameActivity.class);
            startActivityForResult(intent, requestCode_chooseBankName);
        } else if (id == R.id.tv_get_verification_code) { // 获取验证码
            if (!NetUtils.isNetworkAvailable(this)) {
                ToastUtils.show(this, "请先连接网络");
                return;
            }
            // Allows at most one code request per five seconds. exitTime is updated even when
            // getVerificationCode stops on a validation error. Example: a tap at time T passes, a
            // tap at T+3000 ms is ignored, and a tap at T+5001 ms passes again.
            if (System.currentTimeMillis() - exitTime > 5000) {
                getVerificationCode();
                exitTime = System.currentTimeMillis();
            }
        } else if (id == R.id.bt_next) { // 下一步
            check();
        } else if (id == R.id.tv_guome_interests) { // 跳转服务声明界面
            Intent intent2 = new Intent(this, GuoMeInterestsActivity.class);
            startActivity(intent2);
        } else if (id == R.id.tv_guome_agreement) { // 跳转服务协议界面
            Intent intent3 = new Intent(this, GuoMeAgreementActivity.class);
            startActivity(intent3);
        } else if (id == R.id.tv_choose_bank) { // 选择银行卡, 跳到选择银行卡界面   说明：银行卡列表是由NP010接口提供
            // 传递三个参数的值：（1）银行名称 bankName（2）银行卡号 cardNo（3）银行卡的编号bankNo
            Intent intent1 = new Intent(this, ChooseBankCardActivity.class);
            Bundle bundle = new Bundle();
            // Each card is joined with & into one "bankName&cardNo&bankNo" string, in the same
            // order as mTempCardList, so an index in the chooser matches a position in that list.
            ArrayList<String> mTempList = new ArrayList<>();
            for (int i = 0; i < mTempCardList.size(); i++) {
                mTempList.add(mTempCardList.get(i).getBankName() + "&" + mTempCardList.get(i).getCardNo() + "&" + mTempCardList.get(i).getBankNo());
            }
            bundle.putStringArrayList("bankNameBankNo", mTempList);
            bundle.putInt("choosePosition", choosePosition_key);
            intent1.putExtras(bundle);
            // Uses request code 2, whose result sets the card number, the bank label and
            // bankname_key.
            startActivityForResult(intent1, requestCode_chooseBankBranchCode);
        } else if (id == R.id.tv_bank_card_quota) { // 银行卡额度
            startActivity(new Intent(this, BankQuotaActivity.class));
        } else if (id == R.id.et_register_address) { // 开户地址

            // An address is only useful together with a bank, because the branch query sends
            // bankname_key along with the province and city.
            if (TextUtils.isEmpty(tv_choose_bankname.getText().toString().trim())) {
                ToastUtils.show("请选择银行", this);
                return;
            } else {
                // The dialog cannot be closed by cancelling or by tapping outside it. Its callback
                // stores the choice, shows it as "province city" and immediately queries branches.
                ActionSheetDialog addressDialog = new ActionSheetDialog(this, new ActionSheetDialog.DialogListener() {
                    @Override
                    public void refreshActivity(String province, String city) {
                        RegisterOneActivity.this.province = province;
                        RegisterOneActivity.this.city = city;
                        et_register_address.setText(province + " " + city);
                        // Each new address starts a new branch query, which opens the branch
                        // picker if the query succeeds.
                        getBankBranch();
                    }
                }).builder().setCancelable(false).setCanceledOnTouchOutside(false);
                addressDialog.show();
            }
        }

    }

    /**
     * 上传银行卡省市， 获取开户支行信息
     */
    private void getBankBranch() {
        // Posts the N016 query to HOST_WD2. On a code ending in 0000 it opens
        // ChooseBankBranchActivity with the branch list; on any other code nothing is shown.
        LogUtils.i(TAG, "开始请求,获取银行支行-->");
        //拼接发送数据
        List<OkHttpHelper.Param> paramList = new ArrayList<>();
        paramList.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumN016));
        paramList.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        paramList.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        paramList.add(new OkHttpHelper.Param("fund['bankNo']", bankname_key));
        paramList.add(new OkHttpHelper.Param("fund['province']", province));
        paramList.add(new OkHttpHelper.Param("fund['city']", city));

        final OkHttpHelper.ResultCallback resultCallback = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i(TAG, "查询银行支行，请求成功-->" + " \n" + result);
                // A new list is built for each response, so the list handed to an earlier picker
                // is not reused.
                bankBranchList = new ArrayList<BankZ.ReturnListBean>();
                try {
                    Gson gson = new Gson();
                    BankZ bankz = gson.fromJson(result, BankZ.class);

                    // Only the suffix is compared, so any code ending in 0000 counts as success;
                    // other codes end silently, without a message.
                    if (bankz.getCode().endsWith("0000")) {
                        bankBranchList.clear();
                        bankBranchList.addAll(bankz.getReturnList());

                        Intent intent = new Intent(RegisterOneActivity.this, ChooseBankBranchActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BankBranch", bankBranchList);
                        intent.putExtras(bundle);
                        // The chosen branch comes back through onActivityResult under
                        // requestCode_chooseBankBranchName.
                        startActivityForResult(intent, requestCode_chooseBankBranchName);
                    }
                } catch (Exception e) {
                    //异常信息提示
                    ToastUtils.show(RegisterOneActivity.this, Constants.NET_SERVER_ERROR);
                }
            }


            @Override
            public void onFailure(Exception e) {
                //异常信息提示
                LogUtils.i(TAG, "请求失败-->");
                // Transport failures show the timeout text, while parse errors in onSuccess show
                // the server error text.
                ToastUtils.show(RegisterOneActivity.this, Constants.NET_TIMEOUT);
            }
        };
        //网络请求
        OkHttpHelper.post(Urls.HOST_WD2, resultCallback, paramList);
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {

        // 判断姓名，银行，银行卡号
        if (TextUtils.isEmpty(et_real_name.getText().toString().trim())) {
            // Checks run in this order: name, bank, card, address, branch, ID, age and phone,
            // stopping at the first failure. The verification code field is not needed yet.
            ToastUtils.show("姓名不能为空!", this);
            return;
        }
        if (TextUtils.isEmpty(tv_choose_bankname.getText().toString().trim())) {
            ToastUtils.show("请选择银行", this);
            return;
        }
        if (TextUtils.isEmpty(et_bank_card_number.getText().toString().trim())) {
            ToastUtils.show("银行卡号不能为空", this);
            return;
        }
        if (!RegularUtils.isBankCard(et_bank_card_number.getText().toString().trim())) {
            ToastUtils.show("银行卡号格式错误", this);
            return;
        }

        if (TextUtils.isEmpty(et_register_address.getText().toString().trim())) {
            ToastUtils.show("请选择开户地址", this);
            return;
        }

        if (TextUtils.isEmpty(tv_bank_branch_name.getText().toString().trim())) {
            ToastUtils.show("开户支行信息不能为空", this);
            return;
        }

        if (TextUtils.isEmpty(et_idcard.getText().toString().trim())) {
            ToastUtils.show("身份证号不能为空", this);
            return;
        }

        if (!RegularUtils.isIdCard(et_idcard.getText().toString().trim())) {
            ToastUtils.show("身份证号格式错误", this);
            return;
        }


        // 判断是否年满18周岁
        try {
            // Characters 7 to 10 of the ID are read as the birth year, and characters 11 to 14 as
            // month and day, so an 18-character number is expected. A shorter one throws and ends
            // in the catch below.
            int year = Integer.parseInt(et_idcard.getText().toString().trim().substring(6, 10));
            // The int sum is computed before the string concatenation. For an ID whose birth
            // digits are 20000101, the parsed text is "2018" + "0101", which is midnight on 1
            // January 2018, the eighteenth birthday.
            Date birthDay = new SimpleDateFormat("yyyyMMdd").parse(year + 18 + et_idcard.getText().toString().trim().substring(10, 14));
            Date currentDate = new Date();

            // Opening is refused unless the current time is strictly after that midnight, so the
            // eighteenth birthday itself passes.
            if (!currentDate.after(birthDay)) {
                ToastUtils.show("未满18周岁不允许开户", this);
                return;
            }
        } catch (Exception e) {
            // If the year or date cannot be parsed, the exception is only printed and validation
            // goes on to the phone check.
            e.printStackTrace();
        }

        // 判断手机号
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastUtils.show("手机号不能为空", this);
            return;
        }
        if (!Pattern.matches("^1[3|4|5|6|7|8|9][0-9]\\d{8}$", et_phone.getText().toString().trim())) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // A new 60 s countdown ticking every 1 s is built for the send-code label, but it starts
        // only after a success response.
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, tv_get_verification_code);

        LogUtils.i(TAG, "开始请求-->");
        // The loading dialog is dismissed in both the success and the failure callback.
        loadingDialog.show(getFragmentManager(), TAG);
        // 拼接发送数据
        List<OkHttpHelper.Param> paramList = new ArrayList<>();

        // The fixed account fields come from Constants; the customer fields below are the trimmed
        // values that were just validated.
        paramList.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        paramList.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumB040));
        paramList.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        paramList.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        paramList.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        paramList.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        paramList.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        paramList.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        paramList.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        paramList.add(new OkHttpHelper.Param("fund['format']", Constants.format));

        paramList.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));

        paramList.add(new OkHttpHelper.Param("fund['customername']", et_real_name.getText().toString().trim()));
        paramList.add(new OkHttpHelper.Param("fund['bankacco']", et_bank_card_number.getText().toString().trim()));
        // bankname_key is sent as bankserial. capitalmode M and identitytype 0 are the same fixed
        // values that checkVerificationCode sends and that RegisterTwoActivity receives.
        paramList.add(new OkHttpHelper.Param("fund['bankserial']", bankname_key));
        paramList.add(new OkHttpHelper.Param("fund['capitalmode']", "M"));
        paramList.add(new OkHttpHelper.Param("fund['identitytype']", "0"));
        paramList.add(new OkHttpHelper.Param("fund['identityno']", et_idcard.getText().toString().trim()));
        paramList.add(new OkHttpHelper.Param("fund['mobile']", et_phone.getText().toString().trim()));


        final OkHttpHelper.ResultCallback resultCallback = new OkHttpHelper.ResultCallback<String>() {


            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求成功，获取验证码-->" + " \n" + result);
                Gson gson = new Gson();
                try {
                    VerifiCodeBean verifiCodeBean = gson.fromJson(result, VerifiCodeBean.class);
                    // Nothing is shown if the response has no results or no code.
                    if (verifiCodeBean != null && verifiCodeBean.getResults() != null && verifiCodeBean.getResults().getCode() != null) {
                        VerifiCodeBean.ResultsBean resultsBean = verifiCodeBean.getResults();
                        String code = resultsBean.getCode();
                        String massage = resultsBean.getMessage();
                        // On ETS-5BP0000 the countdown starts, the server message is shown, and
                        // the two serials are kept for checkVerificationCode; a later successful
                        // request replaces them.
                        if ("ETS-5BP0000".equals(code)) {
                            EditTextUtils.edISEmpty(et_real_name, bt_next);
                            EditTextUtils.edISEmpty(et_bank_card_number, bt_next);
                            EditTextUtils.edISEmpty(et_phone, bt_next);
                            EditTextUtils.edISEmpty(et_idcard, bt_next);
                            EditTextUtils.edISEmpty(et_verification_code, bt_next);
                            timeCountUtil.start();
                            ToastUtils.show(RegisterOneActivity.this, resultsBean.getMessage());
                            accoreqserial = resultsBean.getAccoreqserial();
                            otherserial = resultsBean.getOtherserial();
                        } else if ("9996".equals(code)) {
                            ToastUtils.show(RegisterOneActivity.this, resultsBean.getMessage());
                        } else {
                            ToastUtils.show(RegisterOneActivity.this, "获取验证码失败，请核对信息");
                        }
                    }
                } catch (Exception e) {
                    //异常信息提示
                    ToastUtils.show(RegisterOneActivity.this, Constants.NET_SERVER_ERROR);
                }
            }


            @Override
            public void onFailure(Exception e) {
                loadingDialog.dismiss();
                //异常信息提示
                LogUtils.i(TAG, "请求失败-->");
                ToastUtils.show(RegisterOneActivity.this, Constants.NET_TIMEOUT);
            }
        };
        //网络请求
        OkHttpHelper.post(Urls.HOST_HS, resultCallback, paramList);
    }

    /**
     * 验证码校验
     */
    private void checkVerificationCode() {
        // Sends the typed code to HOST_HS with the same customer fields as the send-code request,
        // plus the stored serials. Only ETS-5BP0000 moves on to RegisterTwoActivity.
        LogUtils.i(TAG, "开始请求-->");
        loadingDialog.show(getFragmentManager(), TAG);
        //拼接发送数据
        List<OkHttpHelper.Param> paramList = new ArrayList<>();
        paramList.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        paramList.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumB041));
        paramList.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        paramList.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));

        paramList.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        paramList.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        paramList.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        // 已登录时传递会话ID
        if (ApplicationInstaller.getHangSengLogin().equals("1")) {
            // The logged-in user's session key is sent only when the login flag from
            // ApplicationInstaller equals "1"; otherwise an empty key is sent.
            paramList.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getUser().getSessionkey()));
        } else {
            paramList.add(new OkHttpHelper.Param("fund['sessionkey']", ""));
        }
        paramList.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        paramList.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        paramList.add(new OkHttpHelper.Param("fund['format']", Constants.format));

        paramList.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));

        paramList.add(new OkHttpHelper.Param("fund['bankacco']", et_bank_card_number.getText().toString().trim()));
        paramList.add(new OkHttpHelper.Param("fund['bankserial']", bankname_key));
        paramList.add(new OkHttpHelper.Param("fund['capitalmode']", "" + "M"));
        paramList.add(new OkHttpHelper.Param("fund['customername']", et_real_name.getText().toString().trim()));
        paramList.add(new OkHttpHelper.Param("fund['mobile']", et_phone.getText().toString().trim()));
        paramList.add(new OkHttpHelper.Param("fund['identitytype']", "0"));
        paramList.add(new OkHttpHelper.Param("fund['identityno']", et_idcard.getText().toString().trim()));
        // mobileauthcode is the code the user typed. accoreqserial and otherserial are empty
        // strings if no send-code request has succeeded in this activity.
        paramList.add(new OkHttpHelper.Param("fund['mobileauthcode']", et_verification_code.getText().toString().trim()));
        paramList.add(new OkHttpHelper.Param("fund['accoreqserial']", accoreqserial));
        paramList.add(new OkHttpHelper.Param("fund['otherserial']", otherserial));

        // accoreqserial is sent a second time, under the name originalorderid.
        paramList.add(new OkHttpHelper.Param("fund['originalorderid']", accoreqserial));
        //回调
        final OkHttpHelper.ResultCallback resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                LogUtils.i(TAG, "校验验证码，请求结果-->" + " \n" + result);
                try {
                    Gson gson = new Gson();
                    CheckVerificodeBean checkVerificodeBean = gson.fromJson(result, CheckVerificodeBean.class);

                    // A null results object shows the same error text as a non-success code.
                    CheckVerificodeBean.ResultsBean resultsBean = checkVerificodeBean.getResults();
                    if (resultsBean != null) {
                        String code = resultsBean.getCode();
                        String message = resultsBean.getMessage();
                        if ("ETS-5BP0000".equals(code)) {
                            // This activity is registered in ActivityContainer before
                            // RegisterTwoActivity starts. It is not finished here, so it stays on
                            // the back stack.
                            ActivityContainer.getInstance().addActivity(RegisterOneActivity.this);

                            // checkBankCardIsInNP010 runs against the current card field; if that
                            // field is empty, the method also shows its own toast.
                            if (mTempCardList != null && mTempCardList.size() > 0) {
                                if (checkBankCardIsInNP010(mTempCardList)) {
                                    isCallNP011 = true;
                                } else {
                                    isCallNP011 = true;
                                }
                            } else {
                                isCallNP011 = true;
                            }

                            // The extras are read from the views when the response arrives, so
                            // edits made while the request was in flight are the ones forwarded.
                            Intent intent = new Intent(RegisterOneActivity.this, RegisterTwoActivity.class);
                            intent.putExtra("customerappellation", et_real_name.getText().toString().trim());
                            intent.putExtra("bankname", tv_choose_bankname.getText().toString().trim());
                            intent.putExtra("bankacco", et_bank_card_number.getText().toString().trim());
                            intent.putExtra("identityno", et_idcard.getText().toString().trim());
                            intent.putExtra("handset", et_phone.getText().toString().trim());
                            intent.putExtra("brachbank", bankBranch_key); // 开户支行编号
                            intent.putExtra("brachbankname", bankBranch_name); // 开户支行名称
                            intent.putExtra("bankserial", bankname_key); // 银行编号
                            intent.putExtra("capitalmode", "M");
                            intent.putExtra("identitytype", "0"); // 证件类型
                            // yinliancdcard is taken from the verify response and passed on
                            // unchanged.
                            intent.putExtra("yinliancdcard", checkVerificodeBean.getResults().getYinliancdcard());
                            intent.putExtra("isCallNP011", isCallNP011); // 是否需要调用NP011接口
                            startActivity(intent);
                        } else {
                            ToastUtils.show(RegisterOneActivity.this, "输入信息有误");
                        }
                    } else {
                        ToastUtils.show(RegisterOneActivity.this, "输入信息有误");
                    }
                } catch (Exception e) {
                    //异常信息提示
                    ToastUtils.show(RegisterOneActivity.this, Constants.NET_SERVER_ERROR);
                }
            }


            @Override
            public void onFailure(Exception e) {
                loadingDialog.dismiss();
                //异常信息提示
                LogUtils.i(TAG, "请求失败-->");
                // A transport failure here shows a verification failure message instead of the
                // timeout text the other requests use.
                ToastUtils.show(RegisterOneActivity.this, "验证码校验失败");
            }
        };
        //网络请求
        OkHttpHelper.post(Urls.HOST_HS, resultCallback, paramList);
    }

    /**
     * 根据用户ID获取港美集团用户信息
     */
    private void getCustomerApiNP008() {
        // Fetches the customer record for ApplicationInstaller.mCustomerId from HOST_PASSPORT2
        // with channel 0903. It fills in the name and ID, then loads the bound cards through
        // NP010.
        List<OkHttpHelper.Param> paramList = new ArrayList<>();
        paramList.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumNP008));
        paramList.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        paramList.add(new OkHttpHelper.Param("fund['http']", "get"));
        paramList.add(new OkHttpHelper.Param("fund['channel']", "0903"));
        paramList.add(new OkHttpHelper.Param("fund['customerId']", ApplicationInstaller.mCustomerId));
        final OkHttpHelper.ResultCallback resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                try {
                    // A parse error lands in the catch and shows the server error text.
                    ResultNP008 mResultNP008 = gson.fromJson(result, ResultNP008.class);
                    if (mResultNP008 != null) {
                        String inputIDCardNumber = mResultNP008.getIdNo().toString().trim(); // 身份证号
                        String inputCustomerId = mResultNP008.getUserId().toString().trim(); // 用户ID
                        // Setting the ID text fires the watcher from initData, which removes a
                        // final character that is neither a digit nor X.
                        et_real_name.setText(mResultNP008.getName()); // 姓名
                        et_idcard.setText(mResultNP008.getIdNo()); // 身份证号
                        customerId = ApplicationInstaller.mCustomerId; // 港美集团的用户id

                        // NP010 is called only when both values are non-empty, and the trimmed
                        // values are the ones sent.
                        if (!TextUtils.isEmpty(inputIDCardNumber) && !TextUtils.isEmpty(inputCustomerId)) {
                            getCustomerBankCardApiNP010(inputIDCardNumber, inputCustomerId); // 加载银行卡列表
                        }

                    }
                } catch (Exception e) {
                    //异常信息提示
                    ToastUtils.show(RegisterOneActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                //异常信息提示
                ToastUtils.show(RegisterOneActivity.this, Constants.NET_TIMEOUT);
            }
        };
        //网络请求
        OkHttpHelper.post(Urls.HOST_PASSPORT2, resultCallback, paramList);
    }

    /**
     * 查询客户绑定的银行卡列表
     */
    private void getCustomerBankCardApiNP010(String idNo, String userId) {
        // Queries cards with bindStatus Y for the given ID and user id on HOST_PASSPORT2, keeps
        // only supported banks, and prefills the form from the first card kept.
        List<OkHttpHelper.Param> paramList = new ArrayList<>();
        paramList.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumNP010));
        paramList.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        paramList.add(new OkHttpHelper.Param("fund['http']", "get"));
        paramList.add(new OkHttpHelper.Param("fund['channel']", "0903"));
        paramList.add(new OkHttpHelper.Param("fund['customerId']", ApplicationInstaller.mCustomerId));
        paramList.add(new OkHttpHelper.Param("fund['idNo']", idNo));
        paramList.add(new OkHttpHelper.Param("fund['userId']", userId));
        paramList.add(new OkHttpHelper.Param("fund['bindStatus']", "Y"));
        paramList.add(new OkHttpHelper.Param("fund['ifOtherChannel']", "0"));
        final OkHttpHelper.ResultCallback resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                try {
                    ResultNP010 mResultNP010 = gson.fromJson(result, ResultNP010.class);
                    List<ResultNP010.CardListBean> cardList = mResultNP010.getCardList();
                    // The old list is cleared before filtering, so cards from an earlier response
                    // never mix with the new ones.
                    mTempCardList.clear();
                    if (mResultNP010 != null && cardList.size() > 0) {

                        // 只保留支持的银行的卡
                        for (int i = 0; i < cardList.size(); i++) {
                            // Only the first four characters of each bank number are compared. For
                            // example, a number starting with 0105 is kept and one starting with
                            // 0999 is dropped. A bank number shorter than four characters makes
                            // substring throw, which ends in the catch.
                            if (tenBankNo.contains(cardList.get(i).getBankNo().substring(0, 4))) {
                                mTempCardList.add(cardList.get(i));
                            }
                        }

                        if (mTempCardList.size() > 0) {

                            // The first supported card is shown. The check below compares against
                            // this field, which was just filled from the same list, so it passes
                            // whenever that card number is non-empty.
                            et_bank_card_number.setText(mTempCardList.get(0).getCardNo()); // 银行卡号

                            // 判断此银行卡是否在NP010的银行卡列表里
                            if (checkBankCardIsInNP010(mTempCardList)) { // 是，获取该银行卡的信息
                                // The bank name and reserved phone come from the first card, and
                                // its four-character prefix becomes bankname_key through
                                // setBankNameKey.
                                tv_choose_bankname.setText(mTempCardList.get(0).getBankName()); // 银行名称
                                et_phone.setText(mTempCardList.get(0).getReserveMobileNo()); // 银行预留手机号
                                String tempBankNo = mTempCardList.get(0).getBankNo();
                                setBankNameKey(tempBankNo.substring(0, 4)); // 银行编号
                                isCallNP011 = true; // 需要调用NP011接口
                            } else { // 否， 需要调用NP011接口
                                isCallNP011 = true;
                            }

                        } else {
                            // With no supported card, the bank label and card field are cleared,
                            // so the user has to pick a bank by hand.
                            tv_choose_bankname.setText(""); // 银行名称
                            et_bank_card_number.setText(""); // 银行卡号
                        }

                        // The card chooser is offered only when there is more than one card to
                        // choose from.
                        if (mTempCardList.size() > 1) {
                            tv_choose_bank.setVisibility(View.VISIBLE);
                        } else if (mTempCardList.size() == 1) {
                            tv_choose_bank.setVisibility(View.GONE);
                        } else if (mTempCardList.size() == 0) {
                            tv_choose_bank.setVisibility(View.GONE);
                        }

                    } else {
                        tv_choose_bankname.setText(""); // 银行名称
                        et_bank_card_number.setText(""); // 银行卡号
                    }

                } catch (Exception e) {
                    //异常信息提示
                    ToastUtils.show(RegisterOneActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                //异常信息提示
                ToastUtils.show(RegisterOneActivity.this, Constants.NET_TIMEOUT);
            }
        };
        //网络请求
        OkHttpHelper.post(Urls.HOST_PASSPORT2, resultCallback, paramList);
    }


    /**
     * 判断银行卡列表里是否有输入的卡
     */
    public boolean checkBankCardIsInNP010(List<ResultNP010.CardListBean> eArrayList) {
        // Collects the card numbers from the given list and checks whether the trimmed card field
        // matches one of them. An empty field shows a toast and returns false.
        ArrayList<String> cardNos = new ArrayList<>();
        for (int i = 0; i < eArrayList.size(); i++) {
            cardNos.add(eArrayList.get(i).getCardNo());
        }
        String inputbankCardNo = et_bank_card_number.getText().toString().trim();
        if (TextUtils.isEmpty(inputbankCardNo)) {
            ToastUtils.show("请输入银行卡号", this);
            return false;
        } else {
            // Matching is by exact string, so a number typed with spaces or in another format
            // gives false.
            if (cardNos.contains(inputbankCardNo)) {
                return true;
            } else {
                return false;
            }
        }

    }


    /**
     * Lets other classes read the static bank code chosen on this screen; it returns null until a
     * bank has been chosen.
     */
    public static String getBankname_key() {
        return bankname_key;
    }


    /**
     * Maps a four-character bank prefix to the three-character code kept in bankname_key; for
     * example, "0102" gives "002" and "1418" gives "947". A prefix with no case leaves
     * bankname_key unchanged, and a null argument throws NullPointerException, as a switch on a
     * null String does.
     */
    private void setBankNameKey(String bankNo) { // 银行编号

        switch (bankNo) {
            case "0102":
                bankname_key = "002";
                break;
            case "0104":
                bankname_key = "004";
                break;
            case "0105":
                bankname_key = "005";
                break;
            case "0301":
                bankname_key = "006";
                break;
            case "0302":
                bankname_key = "015";
                break;
            case "0401":
                bankname_key = "017";
                break;
            case "0309":
                bankname_key = "011";
                break;
            case "0310":
                bankname_key = "010";
                break;
            case "0410":
                bankname_key = "920";
                break;
            case "0103":
                bankname_key = "003";
                break;
            case "0303":
                bankname_key = "009";
                break;
            case "0304":
                bankname_key = "012";
                break;
            case "0305":
                bankname_key = "014";
                break;
            case "0306":
                bankname_key = "016";
                break;
            case "0308":
                bankname_key = "007";
                break;
            case "1418":
                bankname_key = "947";
                break;
        }
    }


    /**
     * 根据银行编号获取银行的限额说明
     */
    private void setBankNameValue(String tempBankNo) {
        // BankUtils.getBankQuota supplies the limit text for tv_xiane from the bank code.
        tv_xiane.setText(BankUtils.getBankQuota(tempBankNo));
    }


    /**
     * 根据渠道编号设置同步说明
     */

    private void selectChannel(String channel) {
        // Sets the sync notice for a channel code; a code with no case leaves the current text
        // unchanged.
        switch (channel) {
            case "0001":
                tv_already_synchronized.setText("已同步\"国美集团\"实名信息");
                break;
            case "0100":
                tv_already_synchronized.setText("已同步\"国美在线\"实名信息");
                break;
            case "0200":
                tv_already_synchronized.setText("已同步\"国美电器\"实名信息");
                break;
            case "0700":
                tv_already_synchronized.setText("已同步\"极信\"实名信息");
                break;
            case "0900":
                tv_already_synchronized.setText("已同步\"国美金控\"实名信息");
                break;
            case "0901":
                tv_already_synchronized.setText("已同步\"征信\"实名信息");
                break;
            case "0902":
                tv_already_synchronized.setText("已同步\"美易理财\"实名信息");
                break;
            case "0903":
                tv_already_synchronized.setText("已同步\"基金\"实名信息");
                break;
            case "0904":
                tv_already_synchronized.setText("已同步\"供应链金融\"实名信息");
                break;
            case "0905":
                tv_already_synchronized.setText("已同步\"美易房\"实名信息");
                break;
            case "0906":
                tv_already_synchronized.setText("已同步\"保险\"实名信息");
                break;
            case "0907":
                tv_already_synchronized.setText("已同步\"美借\"实名信息");
                break;
            case "0908":
                tv_already_synchronized.setText("已同步\"美易分\"实名信息");
                break;
            case "9900":
                tv_already_synchronized.setText("已同步\"一账通\"实名信息");
                break;
        }

    }

}
