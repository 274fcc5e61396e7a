/*
 * Lists the user's bank cards: an anonymous ListViewModel fetches them through
 * GomeApi.getBankCards, and its SingleTypeAdapter builds a BankCardItemViewModel for each row.
 * Every row shares this activity's ChangePhoneNumNavigator. Tapping a row ends the activity with
 * that card as its result, which is how the screen that called
 * ChangePhoneNumNavigator.bankCardList receives the choice.
 */
package com.galvevo.passport.ui.changephone;

import com.galvevo.core.adapter.BaseAdapter;
import com.galvevo.core.adapter.SingleTypeAdapter;
import com.galvevo.core.base.CoreActivity;
import com.galvevo.core.bean.DataList;
import com.galvevo.core.rx.ApiErrorOperators;
import com.galvevo.core.viewmodel.ListViewModel;
import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.navigator.Navigator;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.passport.R;
import com.galvevo.passport.bean.BankCardBean;
import com.galvevo.passport.net.GomeClient;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class BankCardsActivity extends CoreActivity<ChangePhoneNumNavigator> {

    @Override
    public ChangePhoneNumNavigator createNavigator() {
        return new ChangePhoneNumNavigator(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ListViewModel<BankCardBean, ChangePhoneNumNavigator>(this) {
            @Override
            protected BaseAdapter createAdapter(List list) {
                return new SingleTypeAdapter<BankCardBean>(getContext(), list) {

                    @Override
                    protected BaseViewModel createViewModel(int position) {
                        return new BankCardItemViewModel(getContext(), getItem(position));
                    }

                    @Override
                    protected void initBindingConfigMap(HashMap<Integer, BindingConfig> map) {
                        BindingConfig config = new BindingConfig.Builder()
                                .setLayoutResource(R.layout.item_bank_card)
                                .createBindingConfig();

                        // The only layout config is registered under key 1, so every row is built
                        // from item_bank_card.
                        map.put(1, config);
                    }

                    @Override
                    protected Navigator createNavigator() {
                        // Gives every row view model the activity's own navigator instead of
                        // creating one per row.
                        return BankCardsActivity.this.getNavigator();
                    }
                };
            }

            @Override
            protected Observable<DataList<BankCardBean>> getDataObservable() {

                // The lift turns Observable<Response<DataList<BankCardBean>>> into
                // Observable<DataList<BankCardBean>>, so ApiErrorOperators is what unwraps the
                // Response payload before the list view model receives it.
                return GomeClient.getInstance().getBankCards()
                        .compose(applySchedulers())
                        .lift(new ApiErrorOperators<>(getContext()));
            }
        };
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig.Builder()
                .setLayoutResource(R.layout.recycler_view)
                .createBindingConfig();
    }
}
