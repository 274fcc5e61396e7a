/*
 * Base for the flow's pages that tracks step numbers on the shared GlobalParam.sSteps stack. Each
 * page reads its own step from the top and pushes the step of the page after it, and Back pops
 * that value again.
 */
package com.galvevo.passport.ui.changephone;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.galvevo.mvvm.navigator.Navigator;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;

public abstract class StepViewModel<N extends Navigator, T extends ViewDataBinding>
        extends NavigationViewModel<N, T> {

    int mStep;

    public StepViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // mStep must be set before the push, because subclasses compute getNextPageStep from it; a
        // top of 1 gives mStep 1, and a page returning mStep + 2 then pushes 3.
        mStep = GlobalParam.sSteps.peek();
        GlobalParam.sSteps.push(getNextPageStep());
    }

    @Override
    public boolean onBackPressed() {
        GlobalParam.sSteps.pop();
        return super.onBackPressed();
    }

    abstract int getNextPageStep();

}
