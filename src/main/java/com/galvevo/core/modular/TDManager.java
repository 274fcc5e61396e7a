/*
 * Sends TalkingData events through TCAgent, driven by a JSON config read from assets. config()
 * parses the file on a background thread into mConfig, keyed by view tag, and mClasses, keyed by
 * class name. dispatchTouchEvent reports the configured event for the clickable view under a
 * finished tap. dispatchClassEvent reports the event configured for an object's class. Parameters
 * set with setParam are attached to every later event for that view tag. The single instance's
 * config maps are filled and read under sLock.
 */
package com.galvevo.core.modular;

import android.app.Application;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galvevo.core.bean.TalkingDataBean;
import com.galvevo.core.bean.TalkingDataBean2;
import com.galvevo.core.exception.ViewTagDuplicateException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tendcloud.tenddata.TCAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class TDManager {
    /**
     * Guards both the lazy creation of the single instance and the config load.
     */
    private static Object sLock = new Object();
    private static TDManager sManager;

    private Application mApplication;
    private String mConfigFileName;
    private boolean mConfigured;
    private Map<String, Map> mParams = new HashMap<>();
    private Map<String, TalkingDataBean2> mConfig = new HashMap<>();
    private Map<String, TalkingDataBean2> mClasses = new HashMap<>();


    private TDManager() {
    }

    public static TDManager getInstance() {
        synchronized (sLock) {
            if (sManager == null) {
                sManager = new TDManager();
            }
            return sManager;
        }
    }

    /**
     * Returns at once while parsing runs on a new thread, so events dispatched before it finishes
     * find empty maps and are dropped. A missing file throws on that worker thread, not in the
     * caller.
     */
    public void config(Application application, String configFileName) {
        mApplication = application;
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (TDManager.sLock) {
                    TDManager.this.mConfigured = true;
                    // Both maps are cleared on each load.
                    TDManager.this.mConfig.clear();
                    TDManager.this.mClasses.clear();
                    TDManager.this.mConfigFileName = configFileName;
                    try (InputStream inputStream = application.getAssets().open(configFileName)) {
                        initConfig(inputStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new IllegalArgumentException("config file not found!");
                    }

                }
            }
        }).start();
    }

    /**
     * The map is kept and reused for every later event of that tag until replaced; storing null
     * makes events for the tag go out without parameters.
     */
    public void setParam(String viewTag, Map param) {
        mParams.put(viewTag, param);
    }

    public void dispatchClassEvent(Object instance) {
        // Local and anonymous classes have no canonical name, and mClasses only ever holds
        // non-empty names, so they never match.
        String className = instance.getClass().getCanonicalName();
        TalkingDataBean2 bean;
        synchronized (sLock) {
            bean = mClasses.get(className);
        }
        if (bean != null) {
            execute(bean);
        }
    }

    public void dispatchTouchEvent(final View rootView, MotionEvent ev) {
        ensureConfig();
        // Only ACTION_UP is handled. The hit test runs 1000 ms later on the root view's handler,
        // so it uses the view positions at that time, not at the moment of the tap.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            final MotionEvent motionEvent = MotionEvent.obtain(ev);
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View clickedView = TDManager.this.findClickedView(rootView, motionEvent);
                    motionEvent.recycle();
                    if (clickedView != null) {
                        Object tag = clickedView.getTag();
                        // The view's tag must be a String exactly equal to a configured viewTag.
                        if (tag != null && tag instanceof String) {
                            String viewTag = (String) tag;
                            TalkingDataBean2 bean;
                            synchronized (sLock) {
                                bean = TDManager.this.mConfig.get(viewTag);
                            }
                            if (bean == null)
                                return;
                            execute(bean);
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * Empty hook that runs before every touch dispatch; subclasses may override it.
     */
    protected void ensureConfig() {
    }

    private void execute(TalkingDataBean2 talkingDataBean) {
        String viewTag = talkingDataBean.getViewTag();
        // With parameters set for the tag, the four-argument onEvent sends them along; otherwise
        // only the event id and label go out.
        if (mParams.get(viewTag) != null) {
            TCAgent.onEvent(mApplication.getApplicationContext(), talkingDataBean.getEventId(), talkingDataBean.getEventLabel(), mParams.get(viewTag));
            Timber.d("talking data tag %s , params %s. class %s", viewTag, mParams.get(viewTag), talkingDataBean.getClassName());
        } else {
            TCAgent.onEvent(mApplication.getApplicationContext(), talkingDataBean.getEventId(), talkingDataBean.getEventLabel());
        }
    }

    /**
     * Depth-first search in child index order that returns the first visible, clickable view
     * containing the point. A clickable parent is returned even if a clickable child lies under
     * the point. Views that are not VISIBLE are skipped along with their whole subtree.
     */
    private View findClickedView(View fathView, MotionEvent ev) {
        View clickedView = null;
        if (isInView(fathView, ev) && fathView.getVisibility() == View.VISIBLE) {  //判断点击位置是否在指定view内
            if (fathView.isClickable()) {                             //如果当前view是clickable，那么就是点击的view
                return fathView;
            }else if (fathView instanceof ViewGroup) {
                //递归遍历其子view中有无包含该点的、可点击的view
                ViewGroup viewGroup = (ViewGroup) fathView;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    clickedView = findClickedView(viewGroup.getChildAt(i), ev);
                    if (clickedView != null) {
                        return clickedView;
                    }
                }
            }
        }
        return clickedView;
    }

    private boolean isInView(View view, MotionEvent ev) {
        float x = ev.getRawX();
        float y = ev.getRawY();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        // is in view location judge
        return !(x < viewX || x > (viewX + view.getWidth()) || y < viewY || y > (viewY + view.getHeight()));
    }

    /**
     * Flattens the JSON array of pages, each holding pageArray entries with an eventId and an
     * eventArray. The result is one TalkingDataBean2 per event, combining its page tag, event id,
     * label, view tag and class name.
     */
    private void initConfig(InputStream is) {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        Type listType = new TypeToken<ArrayList<TalkingDataBean>>() {
        }.getType();
        Gson gson = new Gson();
        ArrayList<TalkingDataBean> talkingDataBeans = gson.fromJson(br, listType);
        for (TalkingDataBean talkingDataBean : talkingDataBeans) {
            String pageTag = talkingDataBean.getPageTag();
            for (TalkingDataBean.PageArrayBean pageArrayBean : talkingDataBean.getPageArray()) {
                String eventId = pageArrayBean.getEventId();
                for (TalkingDataBean.PageArrayBean.EventArrayBean eventArrayBean : pageArrayBean.getEventArray()) {
                    TalkingDataBean2 talkingDataBean2 = new TalkingDataBean2();
                    talkingDataBean2.setPageTag(pageTag);
                    talkingDataBean2.setEventId(eventId);
                    talkingDataBean2.setEventLabel(eventArrayBean.getEventLabel());
                    talkingDataBean2.setViewTag(eventArrayBean.getViewTag());
                    talkingDataBean2.setClassName(eventArrayBean.getClassName());
                    // A repeated view tag aborts the load partway, and entries stored before it
                    // stay in the maps. Repeated class names are not checked; the later entry
                    // overwrites the earlier one.
                    if (!TextUtils.isEmpty(talkingDataBean2.getViewTag())) {
                        if (mConfig.containsKey(talkingDataBean2.getViewTag())) {
                            throw new ViewTagDuplicateException("view tag \"" + talkingDataBean2.getViewTag() + "\" has bean defined!");
                        }
                        mConfig.put(talkingDataBean2.getViewTag(), talkingDataBean2);
                    }
                    if (!TextUtils.isEmpty(talkingDataBean2.getClassName())) {
                        mClasses.put(talkingDataBean2.getClassName(), talkingDataBean2);
                    }
                }
            }
        }
    }
}
