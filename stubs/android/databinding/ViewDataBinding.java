/*
 * Stand-in for the data-binding library's ViewDataBinding (not served): the base of the generated
 * *Binding classes. mapBindings walks an inflated layout and collects its bound views into slots,
 * by their "binding_N" tags, by the ids the binding lists, and, for an included layout (a root
 * tagged "layout/<name>_0"), by building the included binding. updateRegistration observes a
 * variable or field; a change it reports through onFieldChange schedules executeBindings on the
 * main thread, routed through the outermost binding of a layout with includes.
 */
package android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {

    /** Root view to its binding, filled by setRootTag, read by DataBindingUtil.getBinding. */
    private static final Map<View, WeakReference<ViewDataBinding>> sRoots = new WeakHashMap<>();

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final Observable[] mObserved;
    private final FieldCallback[] mCallbacks;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mRebindPending = false;
            }
            executePendingBindings();
        }
    };
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mRebindPending;
    private boolean mExecuting;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        mObserved = new Observable[localFieldCount];
        mCallbacks = new FieldCallback[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Pushes the pending changes onto the views; a binding with nothing to push keeps this. */
    protected void executeBindings() {
    }

    public View getRoot() {
        return mRoot;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    /** Runs the pending bindings now, through the binding that contains this one. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mExecuting) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mExecuting = true;
        try {
            executeBindings();
        } finally {
            mExecuting = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Schedules one pass of executeBindings on the main thread. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mRebindPending) {
                return;
            }
            mRebindPending = true;
        }
        mHandler.post(mRebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        synchronized (sRoots) {
            sRoots.put(view, new WeakReference<>(this));
        }
    }

    static ViewDataBinding getBinding(View view) {
        synchronized (sRoots) {
            WeakReference<ViewDataBinding> ref = view == null ? null : sRoots.get(view);
            return ref == null ? null : ref.get();
        }
    }

    /**
     * Observes observable in slot localFieldId in place of what the slot held. Returns false
     * when the slot already held it.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Observable old = mObserved[localFieldId];
        if (old == observable) {
            return false;
        }
        if (old != null) {
            old.removeOnPropertyChangedCallback(mCallbacks[localFieldId]);
        }
        mObserved[localFieldId] = observable;
        if (observable != null) {
            if (mCallbacks[localFieldId] == null) {
                mCallbacks[localFieldId] = new FieldCallback(this, localFieldId);
            }
            observable.addOnPropertyChangedCallback(mCallbacks[localFieldId]);
        }
        return true;
    }

    private static class FieldCallback extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;

        FieldCallback(ViewDataBinding binding, int localFieldId) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                sender.removeOnPropertyChangedCallback(this);
            } else if (binding.mObserved[mLocalFieldId] == sender
                    && binding.onFieldChange(mLocalFieldId, sender, propertyId)) {
                binding.requestRebind();
            }
        }
    }

    /**
     * Collects the bound views of root's layout into numBindings slots: the root and views tagged
     * "binding_N" go to slot N, views with an id listed in viewsWithIds to the listed slot, and
     * the root of a layout included under slot K (tagged "layout/<name>_0") is bound to its own
     * binding class, which goes to the slot includes names for it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(bindingComponent, root, bindings, includes, viewsWithIds, true, 0);
        return bindings;
    }

    private static void mapView(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot, int parentSlot) {
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int slot = -1;
        boolean otherLayout = false;
        if (tagText != null && tagText.startsWith("layout/")) {
            int end = tagText.lastIndexOf('_');
            if (isRoot) {
                slot = parseIndex(tagText.substring(end + 1));
            } else if (includes != null && end > 7) {
                int[] found = includes.find(parentSlot, tagText.substring(7, end), bindings);
                if (found != null) {
                    bindings[found[0]] = DataBindingUtil.bind(component, view, found[1]);
                    return;
                }
            }
            // The tags inside another layout's root belong to that layout's binding.
            otherLayout = !isRoot;
        } else if (tagText != null && tagText.startsWith("binding_")) {
            slot = parseIndex(tagText.substring(8));
        }
        if (slot < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup && !otherLayout) {
            ViewGroup group = (ViewGroup) view;
            int childParent = slot >= 0 ? slot : parentSlot;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapView(component, group.getChildAt(i), bindings, includes, viewsWithIds, false,
                        childParent);
            }
        }
    }

    private static int parseIndex(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Which layouts are included under which bound view, and the slots their bindings take. */
    public static class IncludedLayouts {
        private final String[][] mLayouts;
        private final int[][] mIndexes;
        private final int[][] mLayoutIds;

        public IncludedLayouts(int bindingCount) {
            mLayouts = new String[bindingCount][];
            mIndexes = new int[bindingCount][];
            mLayoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            mLayouts[index] = layouts;
            mIndexes[index] = indexes;
            mLayoutIds[index] = layoutIds;
        }

        /** {slot, layout id} of an empty slot for name under parentSlot, or under any slot. */
        int[] find(int parentSlot, String name, Object[] bindings) {
            int[] found = findUnder(parentSlot, name, bindings);
            for (int i = 0; found == null && i < mLayouts.length; i++) {
                found = findUnder(i, name, bindings);
            }
            return found;
        }

        private int[] findUnder(int parentSlot, String name, Object[] bindings) {
            if (parentSlot < 0 || parentSlot >= mLayouts.length || mLayouts[parentSlot] == null) {
                return null;
            }
            for (int i = 0; i < mLayouts[parentSlot].length; i++) {
                if (name.equals(mLayouts[parentSlot][i])
                        && bindings[mIndexes[parentSlot][i]] == null) {
                    return new int[] {mIndexes[parentSlot][i], mLayoutIds[parentSlot][i]};
                }
            }
            return null;
        }
    }
}
