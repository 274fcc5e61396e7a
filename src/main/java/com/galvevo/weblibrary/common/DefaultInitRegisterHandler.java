/*
 * Wires a JavaScript bridge: init registers named handlers on a WVJBWebViewClient, and page script
 * invokes each by name with a data payload and a response callback. Most handlers parse that
 * payload, often JSON through GsonUtil into a bean, and then open a screen via Router or an
 * Intent, change the hosting WebViewActivity's title-bar buttons, or answer through the callback.
 * Some answer later (login, permission prompt, payment result through the shared sPayResult
 * subject), and several never answer at all. Many handlers cast the Context to Activity, so init
 * expects an Activity, and a WebViewActivity for the title-bar handlers to act.
 */
package com.galvevo.weblibrary.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ali.alipay.AliPay;
import com.example.mylibrary.PhoneService;
import com.example.mylibrary.SdkUtil;
import com.example.mylibrary.ServiceInfoBean;
import com.galvevo.core.net.SessionProvider;
import com.galvevo.core.net.TokenProvider;
import com.galvevo.core.router.Router;
import com.galvevo.core.utils.GsonUtil;
import com.galvevo.core.utils.PhoneInfoUtil;
import com.galvevo.core.utils.ToastUtil;
import com.galvevo.passport.Passport;
import com.galvevo.passport.bean.LoginBean;
import com.galvevo.weblibrary.R;
import com.galvevo.weblibrary.bean.FundBean;
import com.galvevo.weblibrary.bean.JsBean;
import com.galvevo.weblibrary.bean.JsGetClientMethodsToRightBean;
import com.galvevo.weblibrary.bean.JsGetClientMethondsToShareBean;
import com.galvevo.weblibrary.bean.WXPayBean;
import com.galvevo.weblibrary.interfaces.WebViewClientCallBack;
import com.galvevo.weblibrary.service.StepService;
import com.galvevo.weblibrary.ui.WebViewActivity;
import com.galvevo.weblibrary.util.Native2AsciiUtils;
import com.galvevo.weblibrary.util.Utils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * 默认初始化WVJBWebViewClient的注册方法
 */
public class DefaultInitRegisterHandler {


    /**
     * Carries payment outcomes to the two payment handlers; each subscribes with first(), so it
     * takes only the next value published after it subscribes and then detaches. A PublishSubject
     * does not replay, so a value emitted before a handler subscribes is not seen. The code that
     * calls onNext is outside this class; for example onNext(0) makes a waiting handler answer the
     * page with "0".
     */
    public static PublishSubject<Integer> sPayResult = PublishSubject.create();

    /**
     * Must run for a client before its page calls any handler. context, webView and
     * webViewClientCallBack are captured by every handler, so they stay referenced as long as the
     * client keeps the handlers; webViewClientCallBack may be null and is checked where it is
     * used.
     */
    public static void init(final Context context,
                            final WVJBWebViewClient client, final WebView webView,
                            final WebViewClientCallBack webViewClientCallBack) {
        /*
         * 此处注册webView的基本方法
         */
        client.registerHandler("gome_parmaslist", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                String versionName = PhoneInfoUtil.getCurrentVersion(context);
                Map<String, String> map = new HashMap<>();
                map.put("gome_version", versionName);
                // Answers with a JSON object holding only the app version, e.g. version 2.3.1
                // gives {"gome_version":"2.3.1"}; the payload is ignored.
                callback.callback(GsonUtil.getInstance().toJson(map));
            }
        });

        client.registerHandler("other", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // Delegates entirely to the host; with no callback interface the call is dropped
                // and the page gets no answer.
                if (webViewClientCallBack != null) {
                    webViewClientCallBack.registerHandlerRequestCallBack("other", data, callback);
                }
            }
        });
        client.registerHandler("gome_login", new WVJBWebViewClient.WVJBHandler() {

            @Override
            public void request(final Object data, final WVJBWebViewClient.WVJBResponseCallback callback) {
                Timber.d("js调用客户端登录方法");
                // Login runs only when there is no session id or the payload mentions
                // invalidAccessToken; when a session exists and the payload is normal, nothing
                // happens and the callback is never called. Concatenating with "" turns a null
                // payload into "null", so the contains check cannot throw.
                if (TextUtils.isEmpty(TokenProvider.getInstance().getSessionId()) || ("" + data).contains("invalidAccessToken")) {
                    Passport.login(context, new Passport.LoginListener() {
                        @Override
                        public void loginSuccess(LoginBean bean) {
                            Timber.d("登录成功");
                            // For an expired token the page is not answered; the hosting
                            // WebViewActivity is closed instead, and any other kind of context is
                            // left open.
                            if (("" + data).contains("invalidAccessToken")) {
                                if (context instanceof Activity && context instanceof WebViewActivity) {
                                    WebViewActivity activity = (WebViewActivity) context;
                                    activity.finish();
                                }
                                return;
                            }
                            if (webView != null) {
                                // After a fresh login the page receives its own current URL passed
                                // through Utils.formatURL; without a WebView nothing is sent.
                                String url = webView.getUrl();
                                String formatURL = Utils.formatURL(url);
                                if (DefaultInitRegisterHandler.mList == null) {
                                    DefaultInitRegisterHandler.mList = new ArrayList<>();
                                }

                                if (callback != null)
                                    callback.callback(formatURL);
                            }
                        }
                    });
                }
            }
        });

        client.registerHandler("gome_secondpage", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // The payload is used as the URL unchanged, unlike the gome_right tap path, which
                // runs it through Utils.formatURL first; each call stacks a new WebViewActivity.
                intent.putExtra("url", data.toString());
                context.startActivity(intent);
                Timber.d("gome_secondpage = " + data.toString());
            }
        });

        client.registerHandler("myf_send_city", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                Timber.d("request  =   myf_send_city");
                // Always answers with the same fixed city name, whatever the payload.
                callback.callback("北京市");
            }
        });

        client.registerHandler("gome_download", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // The page leaves this app's WebView: the system picks the app that handles
                // ACTION_VIEW for this URI.
                Uri content_url = Uri.parse(data + "");
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                context.startActivity(intent);
            }
        });

        client.registerHandler("gome_back", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {

                // Steps back in the WebView's own history, stopping any load in progress first;
                // only when there is no history left does the whole Activity close, which requires
                // context to be an Activity.
                if (webView.canGoBack()) {//canGoBack()是系统提供的返回判断
                    webView.stopLoading();
                    webView.goBack();
                } else {
                    ((Activity) context).finish();//当不能返回时，退出
                }
            }
        });

        client.registerHandler("gome_left", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                final String json = data.toString();
                if (!TextUtils.isEmpty(json)) {
                    final JsBean bean = GsonUtil.getInstance().fromJson(json, JsBean.class);
                    // skip_leftHide sets the left icon to resource 0 and skip_leftShow restores
                    // ic_back; any other skip value, or a host that is not a WebViewActivity,
                    // leaves the button unchanged.
                    if (bean != null && "skip_leftHide".equals(bean.getSkip())
                            && context instanceof WebViewActivity) {
                        ((WebViewActivity) context).setLeftDrable(0);
                    } else if (bean != null && "skip_leftShow".equals(bean.getSkip())
                            && context instanceof WebViewActivity) {
                        ((WebViewActivity) context).setLeftDrable(R.drawable.ic_back);
                    }
                }
            }
        });

        client.registerHandler("gome_right", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                Timber.d("gome_right = " + data);
                String json = data.toString();
                if (TextUtils.isEmpty(json)) return;
                final JsGetClientMethodsToRightBean bean = GsonUtil.getInstance().fromJson(json, JsGetClientMethodsToRightBean.class);
                if (bean != null && context instanceof WebViewActivity) {
                    String name = bean.getRightName();
                    String replace = name.replaceAll("u", "\\\\u");
                    String rightText = Native2AsciiUtils.ascii2Native(replace);
                    ((WebViewActivity) context).setRightTxt(rightText);
                    ((WebViewActivity) context).setRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bean != null) {
                                // On tap, skip wins over actionName: a non-empty skip opens the
                                // keyword route with skip as the keyword, and actionName is read
                                // only when skip is empty; with both empty the tap does nothing.
                                if (!TextUtils.isEmpty(bean.getSkip())) {
                                    Router.getInstance(context).url("/home/keyword")
                                            .addParam("keyword", bean.getSkip()).open();
                                } else if (!TextUtils.isEmpty(bean.getActionName())) {
                                    String url = bean.getActionUrl();
                                    String formatURL = Utils.formatURL(url);
                                    if ("gome_secondpage".equals(bean.getActionName())) {
                                        Intent intent = new Intent(context, WebViewActivity.class);
                                        intent.putExtra("url", formatURL);
                                        context.startActivity(intent);
                                    } else {
                                        // Any other actionName is looked up among the handlers
                                        // registered on this client at tap time and run with the
                                        // formatted actionUrl as payload and a null callback, so
                                        // the target must null-check the callback before using it,
                                        // as gome_login does; an unknown name is ignored.
                                        WVJBWebViewClient.WVJBHandler handler = client.mMessageHandlers.get(bean.getActionName());
                                        if (handler != null)
                                            handler.request(formatURL, null);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
        client.registerHandler("gome_close", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                ((Activity) context).finish();
            }
        });
        client.registerHandler("gome_share", new WVJBWebViewClient.WVJBHandler() {

            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                Timber.d("gome_share = " + data);
                String json = data.toString();
                if (TextUtils.isEmpty(json)) return;
                final JsGetClientMethondsToShareBean bean = GsonUtil.getInstance().fromJson(json, JsGetClientMethondsToShareBean.class);
                if (bean != null && context instanceof WebViewActivity) {
                    // An empty rightName runs Utils.showShare at once; otherwise the share icon
                    // goes on the right button and the same bean is shared on each tap.
                    if (TextUtils.isEmpty(bean.getRightName())) {
                        Utils.showShare(context, bean);
                    } else {
                        ((WebViewActivity) context).setRightDrable(context.getResources().getDrawable(R.mipmap.icon_share_pressed));
                        ((WebViewActivity) context).setRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.showShare(context, bean);
                            }
                        });
                    }
                }
            }
        });
        client.registerHandler("gome_network_status", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                Timber.d("gome_network_status = " + data);
                boolean wifiConnected = Utils.isWifiConnected(context);
                // The answer is "yes" only when Utils.isWifiConnected reports true; every other
                // state answers "no".
                if (wifiConnected) {
                    callback.callback("yes");
                } else {
                    callback.callback("no");
                }
            }
        });

        client.registerHandler("gome_insured_wxpay", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, final WVJBWebViewClient.WVJBResponseCallback callback) {
                Timber.d("gome_insured_wxpay = " + data);
                String obj = data.toString();
                if (TextUtils.isEmpty(obj)) return;
                WXPayBean bean = GsonUtil.getInstance().fromJson(obj, WXPayBean.class);
                // 通过WXAPIFactory工厂，获取IWXAPI的实例
                IWXAPI api = WXAPIFactory.createWXAPI(context, bean.getAppid());
                api.registerApp(bean.getAppid());

                PayReq req = new PayReq();
                req.appId = bean.getAppid();
                req.partnerId = bean.getPartnerid();
                req.prepayId = bean.getPrepayid();
                req.packageValue = bean.getPackageValue();
                req.nonceStr = bean.getNoncestr();
                req.timeStamp = bean.getTimestamp();
                req.sign = bean.getSign();
                api.sendReq(req);
                // sendReq only hands the request over; the page is answered later with the first
                // value then published to sPayResult, as text, e.g. 1 becomes "1".
                sPayResult.first().subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        callback.callback(integer + "");
                    }
                });
            }
        });
        client.registerHandler("gome_insured_alipay", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, final WVJBWebViewClient.WVJBResponseCallback callback) {
                Timber.d("gome_insured_alipay = " + data);
                String obj = data.toString();
                if (TextUtils.isEmpty(obj)) return;
                // Needs an Activity context; the raw payload string goes to AliPay unparsed, and
                // as with the other payment handler the reply waits for the next value on
                // sPayResult.
                AliPay aliPay = new AliPay((Activity) context, obj);
                aliPay.payV2();
                sPayResult.first().subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        callback.callback(integer + "");
                    }
                });
            }
        });
        client.registerHandler("gome_go_index", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                Timber.d("gome_go_index = " + data);
                Router.getInstance(context).url("/home/").open();
            }
        });


        client.registerHandler("send", new WVJBWebViewClient.WVJBHandler() {

            @Override
            public void request(Object data, final WVJBWebViewClient.WVJBResponseCallback callback) {
                String dataString = data.toString();
                // Dispatches on the exact payload text, checking each pair of alias names in this
                // order; the invest-detail case uses contains, so it is reached only when no exact
                // match came first. coupon and sikp_coupon are accepted but do nothing, and an
                // unrecognised payload is ignored without an answer. Only the login case answers,
                // with the access token after a successful login.
                if (dataString.equals("login") || dataString.equals("sikp_login")) {
                    Passport.login(context, new Passport.LoginListener() {
                        @Override
                        public void loginSuccess(LoginBean bean) {
                            callback.callback(bean.getAccessToken());
                        }
                    });
                } else if (dataString.equals("invist") || dataString.equals("sikp_home")) {
                    // The invest aliases open tab 1; goto_list and goto_activity_list both open
                    // tab 2.
                    Router.getInstance(context).url("/home/").addParam("tab", 1).open();
                } else if (dataString.equals("coupon") || dataString.equals("sikp_coupon")) {
                    // 优惠券暂不处理
                } else if (dataString.equals("goto_list") || dataString.equals("sikp_invest_list")) {
                    Router.getInstance(context).url("/home/").addParam("tab", 2).open();
                } else if (dataString.equals("goto_activity_list") || dataString.equals("sikp_activity_list")) {
                    Router.getInstance(context).url("/home/").addParam("tab", 2).open();
                } else if (dataString.toString().contains("sikp_invest_detail")) {
                    Router.getInstance(context).url("/financial-product/detail/")
                            .addParam("loanid", dataString.toString().substring(dataString.indexOf(":") + 1, dataString.length())).open();
                } else if (dataString.equals("sikp_invite")) {
                    // The invite screen opens only with a session; without one, login runs first
                    // and the screen opens only on success. In both paths the current Activity
                    // finishes after routing.
                    if (TextUtils.isEmpty(TokenProvider.getInstance().getSessionId())) {
                        Passport.login(context, new Passport.LoginListener() {
                            @Override
                            public void loginSuccess(LoginBean bean) {
                                Router.getInstance(context).url("/invite/myc/").open();
                                ((Activity) context).finish();
                            }
                        });
                    } else {
                        Router.getInstance(context).url("/invite/myc/").open();
                        ((Activity) context).finish();
                    }
                }
            }
        });
        client.registerHandler("init", new WVJBWebViewClient.WVJBHandler() {

            @Override
            public void request(Object data, final WVJBWebViewClient.WVJBResponseCallback callback) {
                try {
                    JSONObject json = new JSONObject();
                    // Replies with a JSONObject, not a string, holding the financial session
                    // cookie and source "app"; if a put throws, the catch only logs and the page
                    // gets no answer.
                    json.put("cookie", SessionProvider.getInstance().getSessionOf(SessionProvider.SessionType.financial));
                    json.put("source", "app");
                    callback.callback(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        client.registerHandler("back", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, final WVJBWebViewClient.WVJBResponseCallback callback) {
                // Same route as gome_go_index; the payload and callback are unused.
                Router.getInstance(context).url("/home/").open();
            }
        });
        client.registerHandler("gome_getdeviceinfo", new WVJBWebViewClient.WVJBHandler() {

            @Override
            public void request(Object data, final WVJBWebViewClient.WVJBResponseCallback callback) {
                Timber.d("gome_getdeviceinfo = " + data);
                // Answers "0" when the model is empty, so the page always receives a non-empty
                // string.
                if (TextUtils.isEmpty(SdkUtil.getPhoneModel())) {
                    callback.callback("0");
                } else {
                    callback.callback(SdkUtil.getPhoneModel());
                }
            }
        });
        client.registerHandler("gome_getdevicecode", new WVJBWebViewClient.WVJBHandler() {

            @Override
            public void request(Object data, final WVJBWebViewClient.WVJBResponseCallback callback) {
                Timber.d("gome_getdevicecode = " + data);
                // The answer waits for the READ_PHONE_STATE permission result; when granted, "0"
                // replaces an empty code, and when denied the user sees a toast and the page also
                // gets "0", so "0" alone cannot tell a denial from an empty code.
                new RxPermissions((Activity) context).request("android.permission.READ_PHONE_STATE").subscribe(granted -> {
                    if (granted) {
                        Activity activity = (Activity) context;
                        if (TextUtils.isEmpty(SdkUtil.getPhoneUniqueCode(activity))) {
                            callback.callback("0");
                        } else {
                            callback.callback(SdkUtil.getPhoneUniqueCode(activity));
                        }
                    } else {
                        ToastUtil.showToast(context, "获取手机状态的权限已被拒绝，您可以到应用权限管理中，重新允许本应用访问您的手机状态！");
                        callback.callback("0");
                    }
                });
            }
        });
        client.registerHandler("gome_verifydevice", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                Timber.d("gome_verifydevice = " + data);
                // The host callback gets the payload and the response callback first, but
                // processing continues regardless: the payload is then parsed and a PhoneService
                // request started, and this handler never answers the page itself.
                if (webViewClientCallBack != null) {
                    webViewClientCallBack.registerHandlerRequestCallBack("gome_verifydevice", data, callback);
                }
                String obj = data.toString();
                if (TextUtils.isEmpty(obj)) return;
                ServiceInfoBean serviceInfoBean = GsonUtil.getInstance().fromJson(obj, ServiceInfoBean.class);
                // Only five fields are copied from the parsed bean into a fresh ServiceInfoBean,
                // so any other field in the payload does not reach PhoneService; the number 2017
                // is passed through as it stands.
                ServiceInfoBean phoneService = new ServiceInfoBean();
                phoneService.setPhoneBrand(serviceInfoBean.getPhoneBrand());
                phoneService.setPhoneModel(serviceInfoBean.getPhoneModel());
                phoneService.setIdCard(serviceInfoBean.getIdCard());
                phoneService.setTelephone(serviceInfoBean.getTelephone());
                phoneService.setRecognizeeName(serviceInfoBean.getRecognizeeName());
                PhoneService fastCredit = new PhoneService((Activity) context, 2017, phoneService);
                fastCredit.requestService();
            }
        });
        client.registerHandler("gome_fund", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                Timber.d("gome_fund = " + data);
                String json = data.toString();
                if (TextUtils.isEmpty(json)) return;
                // Whatever Gson yields, null included, goes straight to Utils.jsFundAction; the
                // page is not answered.
                final FundBean bean = GsonUtil.getInstance().fromJson(json, FundBean.class);
                Utils.jsFundAction(context, bean);
            }
        });
        client.registerHandler("gome_function", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                Timber.d("gome_function = " + data);
                String json = data.toString();
                if (TextUtils.isEmpty(json)) return;
                final JsBean bean = GsonUtil.getInstance().fromJson(json, JsBean.class);
                if (bean == null) return;
                // Routes on skip: skip_invest_detail opens the product detail with loanId,
                // skip_loanInvest opens the invest page with loanItem turned back into JSON, and
                // any other non-empty value becomes a keyword search; an empty skip does nothing.
                if (!TextUtils.isEmpty(bean.getSkip())) {
                    if ("skip_invest_detail".equals(bean.getSkip())) {
                        Router.getInstance(context).url("/financial-product/detail/")
                                .addParam("loanid", bean.getLoanId()).open();
                    } else if ("skip_loanInvest".equals(bean.getSkip())) {
                        Router.getInstance(context).url("/financial-product/invest/")
                                .addParam("loanJson", GsonUtil.getInstance().toJson(bean.getLoanItem())).open();
                    } else {
                        Router.getInstance(context).url("/home/keyword")
                                .addParam("keyword", bean.getSkip()).open();
                    }
                }
            }
        });
        client.registerHandler("gome_fundright", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                Timber.d("gome_fundright = " + data);
                String json = data.toString();
                if (TextUtils.isEmpty(json)) return;
                final FundBean fundBean = GsonUtil.getInstance().fromJson(json, FundBean.class);
                if (fundBean != null && context instanceof WebViewActivity) {
                    String name = fundBean.getRightName();
                    // Same label handling as gome_right, with the same need for a non-null
                    // rightName; each call installs a new label and a listener that runs the fund
                    // action with the bean parsed here.
                    String replace = name.replaceAll("u", "\\\\u");
                    String rightText = Native2AsciiUtils.ascii2Native(replace);
                    ((WebViewActivity) context).setRightTxt(rightText);
                    ((WebViewActivity) context).setRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.jsFundAction(context, fundBean);
                        }
                    });
                }
            }
        });
        //步数
        client.registerHandler("gome_stepNumber", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                Timber.d("gome_stepNumber = " + data);
                // The step value is read at the moment the page asks, so it reflects StepService
                // at that time; the payload is ignored.
                callback.callback(StepService.getCurrentStep());
            }
        });
    }

    public static List<String> mList;

}
