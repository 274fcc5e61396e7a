/*
 * Static helpers for the web-view module: network checks, adding the session token to HTTPS URLs,
 * turning fund action codes sent from page script into router navigation, opening the share panel,
 * and starting a camera-or-gallery image picker. The methods share no state and do not call each
 * other. Those that cast the context (code "1009" in jsFundAction, and takePhotos) need an
 * Activity. takePhotos returns the Uri that a camera app is asked to write to, so the caller must
 * keep it until onActivityResult runs.
 */
package com.galvevo.weblibrary.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.galvevo.core.bean.ShareBean;
import com.galvevo.core.net.TokenProvider;
import com.galvevo.core.router.Router;
import com.galvevo.weblibrary.bean.FundBean;
import com.galvevo.weblibrary.bean.JsGetClientMethondsToShareBean;
import com.galvevo.weblibrary.ui.WebViewFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class Utils {
    /**
     * 是否联网
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            // getActiveNetworkInfo returns null when there is no default network, which leads to
            // the false result below.
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 判断WIFI是否连接
     */
    public static boolean isWifiConnected(Context context) {
        // Only the active network's type is checked, so this returns false when no network is
        // active or the default network is not WIFI.
        NetworkInfo wifiNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return wifiNetworkInfo != null && wifiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 处理非直接传入URL格式化的问题
     */
    public static String formatURL(String url) {
        if (url != null && url.startsWith("https://")) {
            String token = TokenProvider.getInstance().getToken();
            // Nothing is changed when there is no token or when the token string already appears
            // anywhere in the URL.
            if (!TextUtils.isEmpty(token) && !url.contains(token)) {
                if (url.contains("accessToken=")) {
                    url = url.replaceAll("accessToken=[^&#]*", Matcher.quoteReplacement("accessToken=" + token));
                } else {
                    if (url.contains("?"))
                        url = url + "&accessToken=" + token;
                    else url = url + "?accessToken=" + token;
                }
            }
        }
        return url;
    }

    /**
     * 基金Js动作相关处理
     */
    public static void jsFundAction(Context context, FundBean bean) {
        if (bean == null) {
            return;
        }
        // Each known code opens one router path, and codes not listed do nothing. Switching on a
        // String throws NullPointerException if getCode() returns null.
        switch (bean.getCode()) {
        case "1001"://fund 首页

            Router.getInstance(context).url("/home").addParam("tab", "foundation").open();
            break;
        case "1003"://黄金页面

            Router.getInstance(context).url("/fund/gold/home").open();
            break;
        case "1007"://智能定投

            Router.getInstance(context).url("/fund/zndt/home").open();
            break;
        case "1004"://基金详情页

            Router.getInstance(context).url("/fund/invest/detail").addParam("fundCode", bean.getFundCode()).
                    addParam("alarmNoMore", bean.getAlarmNoMore()).
                    addParam("userRiskLevel", bean.getUserRiskLevel()).open();
            break;
        case "1002"://收益日报

            Router.getInstance(context).url("/fund/invest/profitDaily").open();
            break;
        case "1008"://智能定投详情

            Router.getInstance(context).url("/fund/zndt/detail").addParam("investId", bean.getInvestId()).
                    addParam("fundCode", bean.getFundCode()).addParam("fundName", bean.getFundName()).open();
            break;
        case "1005"://购买基金

            Router.getInstance(context).url("/fund/invest/buy").addParam("fundCode", bean.getFundCode()).addParam("fundName", bean.getFundName()).open();
            break;
        case "1006"://赎回基金

            Router.getInstance(context).url("/fund/invest/redeem").addParam("fundCode", bean.getFundCode()).addParam("fundName", bean.getFundName()).open();
            break;
        case "1009": // 返回开户

            // The context must be an Activity here. The current screen is finished and then the
            // account-opening route is opened through the same context.
            final Activity activity = (Activity) context;
            activity.finish();
            Router.getInstance(context).url("/fund/home/openaccount").open();
            break;
        case "1010": // 风测
            Router.getInstance(context).url("/fund/home/riskassessment").open();
            break;
        case "1011": // 补全资料
            Router.getInstance(context).url("/fund/home/supplement").open();
            break;
        }
    }

    /**
     * 显示分享面板
     */
    public static void showShare(Context context, JsGetClientMethondsToShareBean shareBean) {
        // Copies title, content, URL and image URL from the page's share data into the core
        // ShareBean, which is passed to the share route as a serializable parameter.
        ShareBean bean = new ShareBean();
        bean.setTitle(shareBean.getShareTitle());
        bean.setContent(shareBean.getShareUrlContent());
        bean.setUrl(shareBean.getShareUrl());
        bean.setIcon(shareBean.getShareImageUrl());
        Router.getInstance(context).url("/share/show").addSerializableParam("shareBean", bean).open();
    }

    /**
     * 拍照或从相册选择照片，返回照片的uri（7.0起为FileProvider的content uri），需要自己在onActivityResult判断data是否为空然后取data的uri为空时取最上面返回的uri
     */
    public static Uri takePhotos(Context context) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyApp");
        if (!folder.exists())
            folder.mkdirs();
        // The file name uses the current time in milliseconds, for example IMG_1700000000000.jpg.
        File photo = new File(folder + File.separator + "IMG_"
                + String.valueOf(System.currentTimeMillis()) + ".jpg");
        // From Android N on, a FileProvider content Uri is used, with the authority set to the
        // package name plus ".fileprovider". On older versions a plain file Uri is used.
        Uri imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photo) : Uri.fromFile(photo);
        List<Intent> cameraIntents = new ArrayList<>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = context.getPackageManager();
        // Each installed camera activity gets its own explicit copy of the capture intent, with
        // the output Uri and read/write Uri grants so it can save the photo there.
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(
                captureIntent, 0);
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName,
                    res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntents.add(intent);
        }
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        // The chooser is built around the gallery intent, and the camera intents are added as
        // extra initial choices.
        Intent chooserIntent = Intent.createChooser(galleryIntent,
                "Image Chooser");
        chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                cameraIntents.toArray(new Parcelable[]{}));
        ((Activity) context).startActivityForResult(chooserIntent, WebViewFragment.FILECHOOSER_RESULTCODE);
        // A camera capture may return no data, so the caller falls back to this Uri.
        return imageUri;
    }
}
