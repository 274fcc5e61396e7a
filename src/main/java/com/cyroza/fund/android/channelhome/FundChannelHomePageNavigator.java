/*
 * Opens the screens reachable from the channel home page: two activities by class and a web page
 * through the router's "/web" path with the target url as a parameter.
 */
package com.cyroza.fund.android.channelhome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitHomeActivity;
import com.cyroza.fund.android.activity.prtferre.PreferreActivity;
import com.galvevo.core.router.Router;
import com.galvevo.mvvm.navigator.Navigator;

public class FundChannelHomePageNavigator extends Navigator {

    public FundChannelHomePageNavigator(Context context) {
        super(context);
    }

    public void jump2MTY(Context context) {
        jump(context, EverydayProfitHomeActivity.class);
    }

    public void jump2H5(Context context, String url) {
        // The url goes unchanged into the "url" parameter of the "/web" route.
        Router.getInstance(context).url("/web").addParam("url", url).open();
    }


    private void jump(Context context, Class activityClass) {
        Intent intent = new Intent(context, activityClass);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context; without it startActivity throws. setFlags replaces any flags already on the
        // intent.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    public void jump2PrePreerreActivity(Context context) {
        PreferreActivity.intentStart(context);
    }
}
