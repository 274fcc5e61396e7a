package com.galvevo.passport;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Builds a binding from its root's "layout/<name>_0" tag (class <Name>Binding in the module
 * packages) while the first commit's DataBinderMapperImpl is still out of the build.
 */
public class TagBinderMapper extends DataBinderMapper {

    private static final String[] PACKAGES = {"com.galvevo.passport", "com.galvevo.weblibrary",
            "com.galvevo.sharelibrary", "com.galvevo.core", "com.galvevo.mvvm"};

    public static void installIfNeeded() {
        try {
            Class.forName("android.databinding.DataBinderMapperImpl");
        } catch (ClassNotFoundException e) {
            try {
                Field field = DataBindingUtil.class.getDeclaredField("sMapper");
                field.setAccessible(true);
                field.set(null, new TagBinderMapper());
            } catch (ReflectiveOperationException ex) {
                throw new AssertionError(ex);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = String.valueOf(view.getTag()).replaceAll("^layout/|_0$", "");
        StringBuilder cls = new StringBuilder();
        for (String part : name.split("_")) {
            cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        for (String pkg : PACKAGES) {
            try {
                return (ViewDataBinding) Class.forName(pkg + ".databinding." + cls + "Binding")
                        .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
            } catch (ClassNotFoundException ignored) {
                // next package
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no binding for " + name);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        return 1;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
