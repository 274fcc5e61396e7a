/*
 * init registers two Router routes, a parameterised web page route and a share screen, so both
 * resolve only after init has run.
 */
package com.galvevo.weblibrary;

import com.galvevo.core.router.Router;
import com.galvevo.sharelibrary.view.InviteActivity;
import com.galvevo.weblibrary.ui.WebViewActivity;

public class WebLibraryManager {
    public static void init(){
        Router.put("/web/:url?/:html?/:title?/:callingPluginName?/@shareBean?/", WebViewActivity.class);
        Router.put("/share/show", InviteActivity.class);
    }
}
