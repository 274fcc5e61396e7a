/*
 * Stand-in for the data-binding library's DataBinderMapper (not served): the table from layout ids
 * to binding classes. The app's android.databinding.DataBinderMapperImpl implements it.
 */
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);
}
