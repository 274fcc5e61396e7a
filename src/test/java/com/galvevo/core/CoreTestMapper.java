package com.galvevo.core;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for android.databinding.DataBinderMapperImpl in core tests while the first commit's
 * mapper waits for the binding classes of other parts: maps the layouts a test binds.
 */
public class CoreTestMapper extends DataBinderMapper {
    public interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    private final Map<Integer, Factory> mFactories = new HashMap<>();

    public static CoreTestMapper install() throws Exception {
        CoreTestMapper mapper = new CoreTestMapper();
        Field field = DataBindingUtil.class.getDeclaredField("sMapper");
        field.setAccessible(true);
        field.set(null, mapper);
        return mapper;
    }

    public CoreTestMapper map(int layoutId, Factory factory) {
        mFactories.put(layoutId, factory);
        return this;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return mFactories.get(layoutId).create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
