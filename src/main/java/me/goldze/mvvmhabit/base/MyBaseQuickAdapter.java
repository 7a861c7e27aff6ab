/*
 * Binds every item of a single-layout list to one data-binding variable. bindExtra adds objects
 * that every row receives under other variable ids. convert sets the item first, then each extra,
 * then calls onBindBinding, and finally flushes the bindings. The extras methods return the
 * adapter so calls can be chained.
 */
package me.goldze.mvvmhabit.base;

import android.util.SparseArray;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.List;

/**
 * Adapter基类
 */
public class MyBaseQuickAdapter<T, BD extends ViewDataBinding> extends BaseQuickAdapter<T, BaseDataBindingHolder<BD>> {
    public static final int VAR_NONE = 0;
    /**
     * Variable id that receives the row's item in every row.
     */
    private int variableId;
    /**
     * Maps variable id to an object shared by all rows. It is created on the first bindExtra call.
     */
    private SparseArray<Object> extraBindings;

    public MyBaseQuickAdapter(int layoutResId, int variableId) {
        super(layoutResId);
        this.variableId = variableId;
    }

    public MyBaseQuickAdapter(int layoutResId, List<T> data, int variableId) {
        super(layoutResId, data);
        this.variableId = variableId;
    }

    /**
     * A second call with the same id replaces the earlier object. For example, bindExtra(5, a)
     * followed by bindExtra(5, b) binds only b.
     */
    public final MyBaseQuickAdapter bindExtra(int variableId, Object object) {
        if (extraBindings == null) {
            extraBindings = new SparseArray<>(1);
        }
        extraBindings.put(variableId, object);
        return this;
    }


    /**
     * Does nothing when no extras were ever bound.
     */
    public final MyBaseQuickAdapter clearExtras() {
        if (extraBindings != null) {
            extraBindings.clear();
        }
        return this;
    }

    public MyBaseQuickAdapter removeExtra(int variableId) {
        if (extraBindings != null) {
            extraBindings.remove(variableId);
        }
        return this;
    }


    @Override
    protected void convert(BaseDataBindingHolder<BD> holder, T item) {
        // A null item leaves the row untouched, with no variables set and no hook call.
        if (item == null) {
            return;
        }
        final BD binding = holder.getDataBinding();
        // The item is set before the extras, so an extra registered under the same id overrides
        // the item in that row.
        binding.setVariable(variableId, item);
        if (extraBindings != null) {
            for (int i = 0, length = extraBindings.size(); i < length; i++) {
                int variableId = extraBindings.keyAt(i);
                Object object = extraBindings.valueAt(i);
                // Entries keyed VAR_NONE are kept but never applied.
                if (variableId != VAR_NONE) {
                    binding.setVariable(variableId, object);
                }
            }
        }
        // The hook runs after all variables are set and before executePendingBindings, so its
        // changes land in the same binding pass.
        onBindBinding(binding, holder.getAdapterPosition(), item);
        binding.executePendingBindings();
    }

    /**
     * 子类可重写该方法
     */
    protected void onBindBinding(BD binding, int position, T item) {

    }


}
