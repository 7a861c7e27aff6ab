/*
 * Binds each row of a multi-type list through data binding. Each item view type has its own layout
 * and its own binding variable id. addItemType records both, and convert looks up the id by the
 * holder's view type, sets the item, runs the subclass hook and then flushes the bindings.
 */
package me.goldze.mvvmhabit.base;

import android.util.SparseArray;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.List;

/**
 * 封装BaseMultiItemQuickAdapter
 */
public class MyBaseMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseDataBindingHolder> {
    /**
     * A variable id of 0 means the item is not assigned to any binding variable for that type.
     */
    public static final int VAR_NONE = 0;
    /**
     * Keyed by item view type. It is created on the first addItemType call.
     */
    private SparseArray<Integer> variableIds;

    public MyBaseMultiItemQuickAdapter() {
    }

    public MyBaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    /**
     * Pass VAR_NONE for types whose rows are filled only in onBindBinding.
     */
    public void addItemType(int type, int layoutResId, int variableId) {
        if (variableIds == null) {
            variableIds = new SparseArray<>(1);
        }
        addItemType(type, layoutResId);
        variableIds.put(type, variableId);
    }

    @Override
    protected void convert(BaseDataBindingHolder holder, T item) {
        ViewDataBinding binding = holder.getDataBinding();
        int itemType = holder.getItemViewType();
        Integer variableId = variableIds.get(itemType);
        if (variableId != VAR_NONE) {
            binding.setVariable(variableId, item);
        }
        onBindBinding(itemType, binding, holder.getAdapterPosition(), item);
        // Applies the bindings now rather than on the next frame, so a recycled row shows the new
        // item right away.
        binding.executePendingBindings();
    }

    protected void onBindBinding(int itemType, ViewDataBinding binding, int adapterPosition, T item) {

    }
}
