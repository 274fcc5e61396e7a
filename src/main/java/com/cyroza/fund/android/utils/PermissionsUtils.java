/*
 * Checks and requests Android runtime permissions through RxPermissions and reacts to each result.
 * A Builder collects the permissions, a result callback and display flags, and create copies them
 * into one PermissionsUtils bound to an Activity; request or requestEach then asks for the
 * permissions. Granted results are forwarded to the callback. Denied ones show either a dialog
 * that asks again or, when the system will no longer show its own prompt, a dialog that opens the
 * app's settings screen. Permission names become Chinese labels in the dialog text.
 */
package com.cyroza.fund.android.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;

import com.cyroza.fund.android.utils.rxpermissions.Permission;
import com.cyroza.fund.android.utils.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 权限检查与请求工具
 * {@link Builder#setShowRefuseFlag(boolean)}  设置是否显示拒绝弹窗
 * {@link Builder#setPermanentRejectionFlag(boolean)} 设置永久拒绝后是否显示弹窗
 * {@link Builder#setPermissions(String...)}   设置权限数组
 * {@link Builder#setAction(Action1)}  设置权限轮询观察者
 * {@link Builder#setRequestePermissionFlag(boolean)}  设置是发送权限请求
 * {@link Builder#setNotShowAgainListener(NotShowAgainListener)}   设置永不再询问监听器
 */

public class PermissionsUtils {
    private static final String TAG = "PermissionsUtils";
    /**
     * When true, a denial that can still be asked again shows showRefuseDialog.
     */
    private boolean mRefuseFlag = true;
    /**
     * When true, a denial with no rationale shows showPermanentRejectionDialog.
     */
    private boolean mPermanentRejectionFlag = true;
    /**
     * Passed to RxPermissions.setApplyAuthorization before each request; in checkSelfPermission()
     * it keeps mList whole and makes the method return true.
     */
    private boolean mRequestPermissionFlag = false;
    /**
     * Permissions to request; checkSelfPermission() may narrow it to those not yet granted.
     */
    private String[] mList;
    private Action1<Permission> mAction;
    private Activity mActivity;
    private final RxPermissions mRxPermissions;
    private NotShowAgainListener mNotShowAgainListener;

    /**
     * Location, storage, and READ_CONTACTS with READ_CALL_LOG share labels, so two permissions can
     * produce the same dialog text.
     */
    private HashMap<String, String> mPermissionLabelMap = new HashMap<>();

    private PermissionsUtils(Activity activity) {
        mActivity = activity;
        mPermissionLabelMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, "地理位置");
        mPermissionLabelMap.put(Manifest.permission.ACCESS_FINE_LOCATION, "地理位置");
        mPermissionLabelMap.put(Manifest.permission.CAMERA, "相机");
        mPermissionLabelMap.put(Manifest.permission.READ_CONTACTS, "通讯录");
        mPermissionLabelMap.put(Manifest.permission.READ_SMS, "短信");
        mPermissionLabelMap.put(Manifest.permission.CALL_PHONE, "电话");
        mPermissionLabelMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
        mPermissionLabelMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储");
        mPermissionLabelMap.put(Manifest.permission.READ_PHONE_STATE, "手机状态信息");
        mPermissionLabelMap.put(Manifest.permission.READ_CALL_LOG, "通讯录");


        // Created once per instance and bound to the constructor's activity, which Builder.create
        // guarantees is non-null.
        mRxPermissions = new RxPermissions(mActivity);
    }

    private void setRefuseFlag(boolean refuseFlag) {
        mRefuseFlag = refuseFlag;
    }

    private void setPermanentRejectionFlag(boolean permanentRejection) {
        mPermanentRejectionFlag = permanentRejection;
    }

    private void setList(String[] list) {
        mList = list;
    }

    private void setAction(Action1<Permission> action) {
        mAction = action;
    }

    private void setRequestePermissionFlag(boolean requestPermissionFlag) {
        mRequestPermissionFlag = requestPermissionFlag;
    }

    /**
     * 判断单个权限是否已经获取到（Android 6以下视为已获取）
     */
    private boolean checkSelfPermission(String permission) {
        // Below API 23 permissions are granted at install time, so the check returns true without
        // calling the M-only isGranted.
        return !isMarshmallow() || isGranted(permission);
    }

    private void setNotShowAgainListener(NotShowAgainListener notShowAgainListener) {
        mNotShowAgainListener = notShowAgainListener;
    }

    /**
     * 判断是否已经获取到权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean isGranted(String permission) {
        return mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 当前系统版本是否为Android 6版本之上
     */
    private boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 过滤出未获得授权的权限，判断是否应该发送权限请求
     */
    private boolean checkSelfPermission() {
        // Scans mList: each permission already held is reported at once to mAction as granted with
        // no rationale, and the rest are collected. If mRequestPermissionFlag is set it returns true and mList
        // stays whole; otherwise mList becomes only the missing permissions and it returns false.
        // For example, mList [CAMERA, READ_SMS] with CAMERA held and the flag off emits CAMERA and
        // leaves mList as [READ_SMS].
        List<String> list = new ArrayList<>(mList.length);
        try {
            for (String item : mList) {
                // checkSelfPermission()用来检查应用是否已经获得指定权限
                if (checkSelfPermission(item)) {
                    if (mAction != null) {
                        Observable.just(new Permission(item, true, false))
                                .subscribe(mAction);
                    }
                } else {
                    list.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mRequestPermissionFlag) {
            return true;
        } else {
            mList = list.toArray(new String[]{});
            return false;
        }
    }

    /**
     * 发送权限请求
     * 在已具有权限的方法被调用时将获取到权限的回调
     */
    private void request() {
        // Set again on every call, including the retry from showRefuseDialog, so RxPermissions
        // always sees the current flag.
        mRxPermissions.setApplyAuthorization(mRequestPermissionFlag);
        // 这里负责轮询权限申请的结果
        mRxPermissions
                .request(mList)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.granted) {
                            if (mAction != null) {
                                Observable.just(permission)
                                        .subscribe(mAction);
                            }
                        } else {
                            // Permissions missing from the label map fall back to a generic label.
                            String perLabel = mPermissionLabelMap.get(permission.name);
                            if (perLabel == null) {
                                perLabel = "系统相关";
                            }
                            // Rationale true means the user denied but can still be asked, so the
                            // refuse dialog offers another try; false after a denial means the
                            // system prompt will not appear again, so only the settings screen can
                            // grant it.
                            if (permission.shouldShowRequestPermissionRationale) {
                                if (mRefuseFlag) {
                                    showRefuseDialog(mActivity, perLabel);
                                }
                            } else {
                                if (mPermanentRejectionFlag) {
                                    showPermanentRejectionDialog(mActivity, perLabel);
                                }
                                // Called for every such denial, whether or not the settings dialog
                                // was shown.
                                if (mNotShowAgainListener != null) {
                                    mNotShowAgainListener.callback();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 分别请求权限
     */
    private void requestEach() {
        // Handles results like request, except that a no-rationale denial never reaches
        // mNotShowAgainListener.
        mRxPermissions.setApplyAuthorization(mRequestPermissionFlag);
        mRxPermissions
                .requestEach(mList)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.granted) {
                            if (mAction != null) {
                                Observable.just(permission)
                                        .subscribe(mAction);
                            }
                        } else {
                            String perLabel = mPermissionLabelMap.get(permission.name);
                            if (perLabel == null) {
                                perLabel = "系统相关";
                            }
                            if (permission.shouldShowRequestPermissionRationale) {
                                if (mRefuseFlag) {
                                    showRefuseDialog(mActivity, perLabel);
                                }
                            } else {
                                if (mPermanentRejectionFlag) {
                                    showPermanentRejectionDialog(mActivity, perLabel);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 点击拒绝后的提示
     *
     * @param activity Activity对象
     * @param title    提示标题
     */
    private void showRefuseDialog(Activity activity, String title) {
        // Confirm runs request() again for the full mList, even when the flow began with
        // requestEach, and another denial can bring this dialog back.
        new AlertDialog.Builder(activity)
                .setTitle(String.format("请允许获取%s信息", title))
                .setMessage(String.format("为了提供更好的服务，我们需要获取您的%s信息。", title))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * 点击"不再询问"后的提示
     *
     * @param activity Activity对象
     * @param title    提示标题
     */
    private void showPermanentRejectionDialog(Activity activity, String title) {
        new AlertDialog.Builder(activity)
                .setTitle(String.format("请允许获取%s信息", title))
                .setMessage(String.format("为了提供更好的服务，请前往设置开启%s权限授权", title))
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the settings screen because the system permission prompt can no
                        // longer be shown for this permission.
                        startAppSettings(mActivity);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * Builds an ACTION_APPLICATION_DETAILS_SETTINGS intent with a package: URI for this app,
     * opening its system info page where permissions can be switched on.
     */
    public static void startAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * 构造器
     */
    public static class Builder {
        /**
         * Defaults match PermissionsUtils: both dialogs on, request flag off.
         */
        private boolean mRefuseFlag = true;
        private boolean mPermanentRejectionFlag = true;
        private boolean mRequestPermissionFlag = false;
        private String[] mList;
        private Action1<Permission> mAction;
        /**
         * Cached so repeated create calls on one Builder return the same PermissionsUtils instead
         * of a new one.
         */
        private PermissionsUtils mPU;
        private Activity mActivity;
        private NotShowAgainListener mNotShowAgainListener;


        public Builder(@Nullable Activity activity) {
            mActivity = activity;
        }

        public Builder setPermissions(String... list) {
            mList = list;
            return this;
        }

        public Builder setAction(Action1<Permission> action) {
            mAction = action;
            return this;
        }

        public Builder setShowRefuseFlag(boolean refuseFlag) {
            mRefuseFlag = refuseFlag;
            return this;
        }

        public Builder setPermanentRejectionFlag(boolean permanentRejection) {
            mPermanentRejectionFlag = permanentRejection;
            return this;
        }

        public Builder setRequestePermissionFlag(boolean requestPermissionFlag) {
            mRequestPermissionFlag = requestPermissionFlag;
            return this;
        }

        public Builder setNotShowAgainListener(NotShowAgainListener notShowAgainListener) {
            mNotShowAgainListener = notShowAgainListener;
            return this;
        }

        /**
         * Throws for a null activity before building, since RxPermissions and the dialogs need
         * one. Every setting is copied on each call, so a later create overwrites the values of
         * the shared instance.
         */
        public PermissionsUtils create() {
            if (mActivity == null) {
                throw new IllegalArgumentException("activity cannot be null");
            }
            if (mPU == null) {
                mPU = new PermissionsUtils(mActivity);
            }
            mPU.setAction(mAction);
            mPU.setList(mList);
            mPU.setRefuseFlag(mRefuseFlag);
            mPU.setPermanentRejectionFlag(mPermanentRejectionFlag);
            mPU.setRequestePermissionFlag(mRequestPermissionFlag);
            mPU.setNotShowAgainListener(mNotShowAgainListener);
            return mPU;
        }


        /**
         * Shortcut for create then request; returns the instance so the caller may keep it.
         */
        public PermissionsUtils request() {
            PermissionsUtils pu = create();
            pu.request();
            return pu;
        }

        public PermissionsUtils requestEach() {
            PermissionsUtils pu = create();
            pu.requestEach();
            return pu;
        }
    }

    /**
     * Notified on the request path when a permission is denied with no rationale, letting the
     * caller react to a "don't ask again" choice.
     */
    public interface NotShowAgainListener {
        void callback();
    }
}
