/*
 * Builds the channel home screen as a CoreFragment that supplies its own navigator, view model and
 * layout binding. The base class calls these factories, so each returns a new object tied to the
 * hosting activity.
 */
package com.cyroza.fund.android.channelhome;

import com.cyroza.fund.android.R;
import com.galvevo.core.base.CoreFragment;
import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.navigator.Navigator;
import com.galvevo.mvvm.viewmodel.BaseViewModel;

public class FundChannelHomePage extends CoreFragment {

    @Override
    public Navigator createNavigator() {
        // getActivity() is null when the fragment is not attached, so these factories rely on
        // being called while attached.
        return new FundChannelHomePageNavigator(getActivity());
    }

    @Override
    public BaseViewModel createViewModel() {
        return new FundChannelHomePageNewViewModel(getActivity());
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig.Builder()
                .setLayoutResource(R.layout.fund_fragment_fund_channel_home_page_new)
                .createBindingConfig();
    }
}
