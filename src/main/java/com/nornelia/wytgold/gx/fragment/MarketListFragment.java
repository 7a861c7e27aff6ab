/*
 * Shows a market quote list whose rows come from MarketListViewModel, optionally limited by an
 * optional flag and an instrument list passed as fragment arguments. initData copies the arguments
 * into the view model, builds the row adapter over viewModel.list and asks the view model to fill
 * it. The view model then drives redraws through two signals: an observable row index for
 * single-row updates and a live event whose null value means redraw everything. Tapping a row
 * opens MarketChatVActivity with that row's MarketBean.
 */
package com.nornelia.wytgold.gx.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MarketChatVActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.databinding.FragmentMarketListBinding;
import com.nornelia.wytgold.gx.databinding.ItemMarketBinding;
import com.nornelia.wytgold.gx.decoration.DividerItemDecoration;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.utils.ColorUtils;
import com.nornelia.wytgold.gx.vm.MarketListViewModel;
import com.obrerix.ikvstockchart.config.InstConfig;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.MyBaseQuickAdapter;

public class MarketListFragment extends BaseFragment<FragmentMarketListBinding, MarketListViewModel> {
    public static final String IS_OPTIONAL = "isOptional";
    public static final String SHOWINST_LIST = "ShowInstList";

    /**
     * Both values go into the argument bundle, which Android restores when it recreates the
     * fragment; initData reads them back.
     */
    public static MarketListFragment newInstance(boolean isOptional, ArrayList<String> showInstList) {
        MarketListFragment tabFragment = new MarketListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_OPTIONAL, isOptional);
        bundle.putStringArrayList(SHOWINST_LIST, showInstList);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }


    private MyBaseQuickAdapter<MarketBean, ItemMarketBinding> adapter;


    @Override
    public void initData() {
        // Without arguments the view model keeps its own defaults for both fields.
        if (getArguments() != null) {
            viewModel.mIsOptional = getArguments().getBoolean(IS_OPTIONAL, false);
            viewModel.mShowInstList = getArguments().getStringArrayList(SHOWINST_LIST);
        }


        // 1 and 3 are the data binding variable ids of the item bean and the view model
        adapter = new MyBaseQuickAdapter<MarketBean, ItemMarketBinding>(R.layout.item_market, viewModel.list, 1) {
            @Override
            protected void onBindBinding(final ItemMarketBinding binding, int position, final MarketBean item) {
                super.onBindBinding(binding, position, item);
                // A row flagged showHighlight flashes its background at 30% alpha of the up/down
                // color from comparing the last price. After 300 ms on the main handler it goes
                // back to transparent.
                if (item.showHighlight) {
                    final int highlightColor = InstConfig.getUpDownTextViewColor(getContext(), item.equalsComparePrice(item.last));
                    binding.llHightlight.setBackgroundColor(ColorUtils.getColorWithAlpha(0.3f, highlightColor));
                    MyApplication.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.llHightlight.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }, 300);
                }
            }
        }.bindExtra(3, viewModel);

        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        binding.rvList.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        binding.rvList.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_list_view);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The click position is used directly as an index into viewModel.list.
                bundle.putSerializable("marketBean", viewModel.list.get(position));
                startActivity(MarketChatVActivity.class, bundle);
            }
        });
        viewModel.setListDate();
        // With no item animator, frequent single-row setData calls redraw in place without the
        // default change animation.
        binding.rvList.setItemAnimator(null);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // notifyObservable carries a row index; each change replaces that row with the view
        // model's current bean at the same index.
        viewModel.uc.notifyObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                //更新单个Item
                adapter.setData(viewModel.uc.notifyObservable.get(), viewModel.list.get(viewModel.uc.notifyObservable.get()));

            }
        });
        // call() without a row index means the list was rebuilt (自选 added or removed): redraw every row.
        viewModel.uc.notifyDataChangeEvent.observe(getViewLifecycleOwner(), index -> {
            // Non-null indexes are ignored here, since single rows are updated through
            // notifyObservable.
            if (index == null) adapter.notifyDataSetChanged();
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化页面布局
        return R.layout.fragment_market_list;
    }

    @Override
    public int initVariableId() {
        // Matches the view model variable id that bindExtra(3, ...) also binds on each row.
        return 3;
    }
}
