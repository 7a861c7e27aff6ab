/*
 * Builds the home tab: a vertical RecyclerView whose rows come from the view model's homeList,
 * each bound by its viewType into an icon strip, a short article list, a scrolling notice line, a
 * market carousel with an image banner, a strategy pager, a question list or a ranked grid.
 * initData requests the home data, installs the row adapter and the market adapter, and ties the
 * title bar's colour to the outer scroll offset. initViewObservable then turns view-model events
 * into a full list redraw, a single market-row refresh or a guide overlay. Icon and banner taps
 * all go through clickActionType, which picks its action from the entry's actionModal string.
 * marketListAdapter and bannerComponent are created once and reused on later binds, and the
 * banner's auto-play follows onStart and onStop.
 */
package com.nornelia.wytgold.gx.fragment.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MarketChatVActivity;
import com.nornelia.wytgold.gx.activity.mvvm.SimulationTabActivity;
import com.nornelia.wytgold.gx.adapter.HomeBannerAdapter;
import com.nornelia.wytgold.gx.adapter.MarketListAdapter;
import com.nornelia.wytgold.gx.adapter.StrategyAdapter;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.base.mvvm.BaseRefreshFragment;
import com.nornelia.wytgold.gx.bean.HomeBean;
import com.nornelia.wytgold.gx.config.GlideOptions;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.databinding.FragmentTabHomeBinding;
import com.nornelia.wytgold.gx.databinding.HomeChelueBinding;
import com.nornelia.wytgold.gx.databinding.HomeChelueVBinding;
import com.nornelia.wytgold.gx.databinding.HomeGaoshouBinding;
import com.nornelia.wytgold.gx.databinding.HomeIconActionBinding;
import com.nornelia.wytgold.gx.databinding.HomeItemGaoshouBinding;
import com.nornelia.wytgold.gx.databinding.HomeNotifyBinding;
import com.nornelia.wytgold.gx.databinding.HomeTopBannerRecycleviewBinding;
import com.nornelia.wytgold.gx.databinding.HomeWentiBinding;
import com.nornelia.wytgold.gx.databinding.ItemHomeInfoBinding;
import com.nornelia.wytgold.gx.databinding.ItemHomeIssueBinding;
import com.nornelia.wytgold.gx.decoration.DividerItemDecoration;
import com.nornelia.wytgold.gx.event.HomeEvent;
import com.nornelia.wytgold.gx.manage.SimulationLoginManager;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.nornelia.wytgold.gx.utils.CurtainUtils;
import com.nornelia.wytgold.gx.utils.ListUtils;
import com.nornelia.wytgold.gx.utils.PushActionUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.utils.dialog.DialogUtils;
import com.nornelia.wytgold.gx.view.horizontal_page.PagingScrollHelper;
import com.nornelia.wytgold.gx.vm.TabHomeViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.qw.curtain.lib.ViewGetter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.shizhefei.view.indicator.BannerComponent;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.brilaria.api.utils.StringUtil;
import com.brilaria.globals.CurrentUser;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.MyBaseMultiItemQuickAdapter;
import me.goldze.mvvmhabit.base.MyBaseQuickAdapter;
import me.goldze.mvvmhabit.utils.KLog;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */

public class TabHomeFragment extends BaseRefreshFragment<FragmentTabHomeBinding, TabHomeViewModel> {

    /**
     * Built by setupMarketView before any row is bound; the type-13 row attaches it only to a
     * RecyclerView that has no adapter yet, and initViewObservable uses it to refresh one market
     * row by index.
     */
    private MarketListAdapter marketListAdapter;
    /**
     * Stays null until the first type-13 row is bound; later binds reuse it and only swap its
     * data, and onStart/onStop touch it only once it exists.
     */
    private BannerComponent bannerComponent;
    /**
     * Row adapter over viewModel.homeList; every notifyDataChange event redraws it in full.
     */
    private MyBaseMultiItemQuickAdapter<HomeBean> adapter;
    /**
     * Scroll offset clamped to the range 0..h, where h is 170dp in pixels; the scroll listener
     * writes it and derives the title bar's alpha and text grey from it.
     */
    private int mScrollY = 0;

    @Override
    public void initData() {
        // ImmersionBar's titleBar call offsets the toolbar so it sits below the status bar.
        ImmersionBar.with(getActivity()).titleBar(binding.title.toolbar).init();
        // The request is sent before the adapter exists; the adapter keeps the viewModel.homeList
        // reference, so entries the view model puts into that same list appear once
        // notifyDataChange triggers notifyDataSetChanged.
        viewModel.requestHomeData(true);
        binding.rvHome.setLayoutManager(new LinearLayoutManager(getContext()));
        // Binds one row by viewType, using item.data as the row's JSON entries. Types 1, 2 and 6
        // to 12 are registered below but have no case here, so their layouts are shown without any
        // binding work.
        adapter = new MyBaseMultiItemQuickAdapter<HomeBean>(viewModel.homeList) {
            @Override
            protected void onBindBinding(int viewType, ViewDataBinding binding, int position, HomeBean item) {
                // The click lambdas below capture this list and index into it at click time, so
                // each tap uses the entries of the bind that created the listener.
                ArrayList<JSONObject> data = item.data;
                switch (viewType) {
                    case 3:
                        HomeIconActionBinding homeIconActionBinding = (HomeIconActionBinding) binding;
                        // All five slots are hidden first because a recycled binding may still
                        // show slots from an earlier row. Only entries 0 to 4 are used: with 3
                        // entries rl1 to rl3 become visible and rl4 and rl5 stay gone, and a sixth
                        // entry is ignored.
                        homeIconActionBinding.rl1.setVisibility(View.GONE);
                        homeIconActionBinding.rl2.setVisibility(View.GONE);
                        homeIconActionBinding.rl3.setVisibility(View.GONE);
                        homeIconActionBinding.rl4.setVisibility(View.GONE);
                        homeIconActionBinding.rl5.setVisibility(View.GONE);
                        for (int i = 0; i < data.size(); i++) {
                            if (i == 0) {
                                homeIconActionBinding.rl1.setVisibility(View.VISIBLE);
                                // Glide decodes the URL-decoded iconUrl into this target, which
                                // sets the drawable as the top compound drawable of the text view,
                                // above the icon title.
                                SimpleTarget target1 = new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        homeIconActionBinding.action1.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null);
                                    }
                                };
                                Glide.with(getContext()).load(StringUtil.urlDecode(data.get(i).getString("iconUrl"))).into(target1);
                                homeIconActionBinding.action1.setText(data.get(i).getString("iconTitle"));
                                homeIconActionBinding.action1.setOnClickListener(v -> {
                                    // The fixed index 0 equals i in this branch, so the slot
                                    // always dispatches its own entry.
                                    clickActionType(data.get(0));
                                });
                                // The hot badge shows only when isHot is exactly the string "1";
                                // null or any other value hides it.
                                homeIconActionBinding.hot1.setVisibility("1".equals(data.get(i).getString("isHot")) ? View.VISIBLE : View.GONE);
                            }
                            // Slots 2 to 5 repeat the slot 1 pattern for entries 1 to 4, each with
                            // its own target, text view, hot badge and fixed click index.
                            if (i == 1) {
                                homeIconActionBinding.rl2.setVisibility(View.VISIBLE);
                                SimpleTarget target2 = new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        homeIconActionBinding.action2.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null);
                                    }
                                };
                                Glide.with(getContext()).load(StringUtil.urlDecode(data.get(i).getString("iconUrl"))).into(target2);
                                homeIconActionBinding.action2.setText(data.get(i).getString("iconTitle"));
                                homeIconActionBinding.action2.setOnClickListener(v -> {
                                    clickActionType(data.get(1));
                                });

                                homeIconActionBinding.hot2.setVisibility("1".equals(data.get(i).getString("isHot")) ? View.VISIBLE : View.GONE);
                            }
                            if (i == 2) {
                                homeIconActionBinding.rl3.setVisibility(View.VISIBLE);
                                SimpleTarget target3 = new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        homeIconActionBinding.action3.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null);
                                    }
                                };
                                Glide.with(getContext()).load(StringUtil.urlDecode(data.get(i).getString("iconUrl"))).into(target3);
                                homeIconActionBinding.action3.setText(data.get(i).getString("iconTitle"));
                                homeIconActionBinding.action3.setOnClickListener(v -> {
                                    clickActionType(data.get(2));
                                });

                                homeIconActionBinding.hot3.setVisibility("1".equals(data.get(i).getString("isHot")) ? View.VISIBLE : View.GONE);
                            }
                            if (i == 3) {
                                homeIconActionBinding.rl4.setVisibility(View.VISIBLE);
                                SimpleTarget target4 = new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        homeIconActionBinding.action4.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null);
                                    }
                                };
                                Glide.with(getContext()).load(StringUtil.urlDecode(data.get(i).getString("iconUrl"))).into(target4);
                                homeIconActionBinding.action4.setText(data.get(i).getString("iconTitle"));
                                homeIconActionBinding.action4.setOnClickListener(v -> {
                                    clickActionType(data.get(3));
                                });

                                homeIconActionBinding.hot4.setVisibility("1".equals(data.get(i).getString("isHot")) ? View.VISIBLE : View.GONE);
                            }
                            if (i == 4) {
                                homeIconActionBinding.rl5.setVisibility(View.VISIBLE);
                                SimpleTarget target5 = new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        homeIconActionBinding.action5.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null);
                                    }
                                };
                                Glide.with(getContext()).load(StringUtil.urlDecode(data.get(i).getString("iconUrl"))).into(target5);
                                homeIconActionBinding.action5.setText(data.get(i).getString("iconTitle"));
                                homeIconActionBinding.action5.setOnClickListener(v -> {
                                    clickActionType(data.get(4));
                                });
                                homeIconActionBinding.hot5.setVisibility("1".equals(data.get(i).getString("isHot")) ? View.VISIBLE : View.GONE);
                            }
                        }
                        break;
                    // Vertical article section: a header with a title and a "more" link that only
                    // acts when isHasMore is 1, and a nested list of up to four entries.
                    case 4: {
                        HomeChelueVBinding homeChelueVBinding = (HomeChelueVBinding) binding;
                        homeChelueVBinding.tvTitle.setText(item.title);
                        homeChelueVBinding.tvMore.setVisibility(item.isHasMore == 1 ? View.VISIBLE : View.GONE);
                        homeChelueVBinding.rlAction.setOnClickListener(v -> {
                            if (item.isHasMore == 1) {
                                Bundle bundle = new Bundle();
                                // The "more" link opens the info list page at index 0, titled with
                                // the section title.
                                bundle.putString("URL", Api.URL_INFO_TAB + "/cms?index=0");
                                bundle.putString("title", item.title);
                                startActivity(CommonWebViewActivity.class, bundle);
                            }
                        });
                        // The layout manager is replaced on every bind, but a divider is added
                        // only when none exists; otherwise each rebind of a recycled row would
                        // stack one more divider.
                        homeChelueVBinding.rvCelue.setLayoutManager(new LinearLayoutManager(getActivity()));
                        if (homeChelueVBinding.rvCelue.getItemDecorationCount() == 0)
                            homeChelueVBinding.rvCelue.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
                        // Nested scrolling is turned off so the outer NestedScrollView does all
                        // the scrolling.
                        homeChelueVBinding.rvCelue.setNestedScrollingEnabled(false);
                        List<JSONObject> list = new ArrayList<>();
                        // Copies at most the first four entries: the break runs after index 3 has
                        // been added, so 10 entries give indices 0 to 3, and 2 entries give both.
                        for (int i = 0; i < data.size(); i++) {
                            list.add(data.get(i));
                            if (i >= 3) {
                                break;
                            }
                        }

                        // A new inner adapter is made on every bind; each entry's integer "type"
                        // field is turned into a label by StrategyAdapter.getChelueTypeStr.
                        MyBaseQuickAdapter<JSONObject, ItemHomeInfoBinding> adapter = new MyBaseQuickAdapter<JSONObject, ItemHomeInfoBinding>(R.layout.item_home_info, list, 1) {
                            @Override
                            protected void onBindBinding(ItemHomeInfoBinding binding, int position, JSONObject item) {
                                super.onBindBinding(binding, position, item);
                                binding.tvType.setText(StrategyAdapter.getChelueTypeStr(item.getInteger("type")));

                            }
                        };
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                Bundle bundle = new Bundle();
                                // position indexes data directly, which works because list is a
                                // prefix of data in the same order. The detail URL carries the
                                // entry id and type=getReferenceList, and the title is the
                                // section's title, not the article's.
                                String info_url = Api.URL_INFO_TAB + "/cms/news-detail?id=" + data.get(position).getString("id") + "&type=getReferenceList";
                                bundle.putString("URL", info_url);
                                bundle.putString("title", item.title);
                                startActivity(CommonWebViewActivity.class, bundle);
                            }
                        });
                        homeChelueVBinding.rvCelue.setAdapter(adapter);
                        break;
                    }
                    case 5:
                        // Notice line: one title per entry. When data is empty, the text banner
                        // gets no data and no listener.
                        HomeNotifyBinding homeNotifyBinding = (HomeNotifyBinding) binding;
                        List<String> titles = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            titles.add(data.get(i).getString("title"));
                        }
                        if (titles.size() != 0) {
                            homeNotifyBinding.textBanner.setDatas(titles);
                            homeNotifyBinding.textBanner.setItemOnClickListener(new ITextBannerItemClickListener() {
                                @Override
                                public void onItemClick(String data1, int position) {
                                    // The tapped position indexes data in the same order as
                                    // titles. The entry's "content" goes in as HTML under the
                                    // "html" key instead of a URL, with the tapped title as the
                                    // page title.
                                    if (data.size() == 0)
                                        return;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("html", data.get(position).getString("content"));
                                    bundle.putSerializable("title", data1);
                                    startActivity(CommonWebViewActivity.class, bundle);
                                }
                            });
                        }
                        break;

                    case 13:
                        // Market carousel plus image banner; both are set up once and reused on
                        // later binds of this row.
                        HomeTopBannerRecycleviewBinding topBannerBinding = (HomeTopBannerRecycleviewBinding) binding;
                        // The adapter-null check makes the carousel, its paging helper and the
                        // page listener attach only on the first bind. The page count is computed
                        // at that moment and is not recomputed on later binds.
                        if (marketListAdapter != null && topBannerBinding.marketRecyclerView.getAdapter() == null) {
                            // There are three market entries per page, rounding up: 6
                            // beans give 2 pages, and 7 beans give 3.
                            int pageCount = (viewModel.marketBeans.size() + 2) / 3;
                            topBannerBinding.rvIndicator.setSize(pageCount);
                            // INVISIBLE rather than GONE keeps the indicator's space when all
                            // markets fit on one page.
                            topBannerBinding.rvIndicator.setVisibility(pageCount == 1 ? View.INVISIBLE : View.VISIBLE);
                            topBannerBinding.marketRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                            topBannerBinding.marketRecyclerView.setNestedScrollingEnabled(false);
                            topBannerBinding.marketRecyclerView.setFocusable(false);
                            topBannerBinding.marketRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                            topBannerBinding.marketRecyclerView.setHasFixedSize(true);
                            // With no item animator, the notifyItemChanged calls driven by
                            // notifyObservable redraw market rows in place without a change
                            // animation.
                            topBannerBinding.marketRecyclerView.setItemAnimator(null);
                            topBannerBinding.marketRecyclerView.setAdapter(marketListAdapter);
                            // The paging helper reports the current page index to the listener,
                            // which selects the matching indicator dot.
                            PagingScrollHelper p = new PagingScrollHelper();
                            p.setUpRecycleView(topBannerBinding.marketRecyclerView);
                            p.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
                                @Override
                                public void onPageChange(int index) {
                                    topBannerBinding.rvIndicator.setSelect(index);
                                }
                            });
                            topBannerBinding.marketRecyclerView.setHorizontalScrollBarEnabled(true);
                        }

                        //banner
                        if (bannerComponent == null) {
                            // First bind: the component is created over the indicator and view
                            // pager with its own adapter and starts auto-play. Later binds go to
                            // the else branch and reuse it, so only one auto-play runs.
                            bannerComponent = new BannerComponent(topBannerBinding.indicatorBanner, topBannerBinding.viewPagerBanner, false);
                            HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(item.data);
                            bannerComponent.setAdapter(bannerAdapter);
                            bannerAdapter.setItemClickListener(bannerPosition -> {
                                // The banner adapter was given item.data, the same list as data,
                                // so banner positions line up with the entries passed to
                                // clickActionType.
                                clickActionType(data.get(bannerPosition));
                            });
                            bannerComponent.startAutoPlay();
                        } else {
                            // On rebind the data and the click listener are both replaced, so taps
                            // index the current row's entries and not those captured at the first
                            // bind.
                            HomeBannerAdapter bannerAdapter = (HomeBannerAdapter) bannerComponent.getAdapter();
                            bannerAdapter.setNewDatas(item.data);
                            bannerAdapter.setItemClickListener(bannerPosition -> {
                                clickActionType(data.get(bannerPosition));
                            });
                            bannerComponent.notifyDataSetChanged();
                        }

                        break;
                    case 14:
                        // Strategy section: same header rule as type 4, and a new StrategyAdapter
                        // over all entries is set on the view pager at every bind.
                        HomeChelueBinding homeChelueBinding = (HomeChelueBinding) binding;
                        homeChelueBinding.tvTitle.setText(item.title);
                        homeChelueBinding.tvMore.setVisibility(item.isHasMore == 1 ? View.VISIBLE : View.GONE);
                        homeChelueBinding.rlAction.setOnClickListener(v -> {
                            if (item.isHasMore == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putString("URL", Api.URL_INFO_TAB + "/cms?index=0");
                                bundle.putString("title", item.title);
                                startActivity(CommonWebViewActivity.class, bundle);
                            }
                        });
                        homeChelueBinding.viewPagerStrategy.setAdapter(new StrategyAdapter(TabHomeFragment.this, data));
                        break;
                    case 15:
                        // Question section: the header's "more" link opens Api.URL_WEN_TI instead
                        // of the info list, and the same single-divider guard applies.
                        HomeWentiBinding homeWentiBinding = (HomeWentiBinding) binding;
                        homeWentiBinding.tvTitle.setText(item.title);
                        homeWentiBinding.tvMore.setVisibility(item.isHasMore == 1 ? View.VISIBLE : View.GONE);
                        homeWentiBinding.rlAction.setOnClickListener(v -> {
                            if (item.isHasMore == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putString("URL", Api.URL_WEN_TI);
                                bundle.putString("title", item.title);
                                startActivity(CommonWebViewActivity.class, bundle);
                            }
                        });

                        homeWentiBinding.rvIssue.setLayoutManager(new LinearLayoutManager(getActivity()));
                        if (homeWentiBinding.rvIssue.getItemDecorationCount() == 0)
                            homeWentiBinding.rvIssue.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
                        homeWentiBinding.rvIssue.setNestedScrollingEnabled(false);
                        // Unlike type 4, this list shows every entry, with no cap.
                        homeWentiBinding.rvIssue.setAdapter(new MyBaseQuickAdapter<JSONObject, ItemHomeIssueBinding>(R.layout.item_home_issue, data, 1) {

                            @Override
                            protected void onBindBinding(ItemHomeIssueBinding binding, int position, JSONObject item) {
                                super.onBindBinding(binding, position, item);
                                // Labels are 1-based: position 0 shows "Q1" and position 4 shows
                                // "Q5".
                                binding.tvPos.setText("Q" + (position + 1));
                            }
                        });
                        break;
                    case 16: {
                        // Ranked grid: the whole section root and the header both open the same
                        // ranking page. The root click does this regardless of isHasMore, while
                        // the header needs isHasMore to be 1.
                        HomeGaoshouBinding homeGaoshouBinding = (HomeGaoshouBinding) binding;
                        homeGaoshouBinding.getRoot().setOnClickListener(v -> {
                            // The URL is filled with the user id, the session id and "2" when
                            // CurrentUser.is_open_gess is true or "0" otherwise; showBar follows
                            // the section's showNavi.
                            String web_url = String.format(Api.URL_GAO_SHOW, CurrentUser.user_id, CurrentUser.session_id, CurrentUser.is_open_gess ? "2" : "0");
                            Bundle bundle = new Bundle();
                            bundle.putString("URL", web_url);
                            bundle.putString("title", item.title);
                            bundle.putBoolean("showBar", item.showNavi == 1);
                            startActivity(CommonWebViewActivity.class, bundle);
                        });
                        homeGaoshouBinding.tvTitle.setText(item.title);
                        homeGaoshouBinding.tvMore.setVisibility(item.isHasMore == 1 ? View.VISIBLE : View.GONE);
                        homeGaoshouBinding.rlAction.setOnClickListener(v -> {
                            if (item.isHasMore == 1) {
                                String web_url = String.format(Api.URL_GAO_SHOW, CurrentUser.user_id, CurrentUser.session_id, CurrentUser.is_open_gess ? "2" : "0");
                                Bundle bundle = new Bundle();
                                bundle.putString("URL", web_url);
                                bundle.putString("title", item.title);
                                bundle.putBoolean("showBar", item.showNavi == 1);
                                startActivity(CommonWebViewActivity.class, bundle);
                            }
                        });

                        // Three columns, so with six entries positions 0 to 2 form the first row
                        // and positions 3 to 5 the second.
                        homeGaoshouBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        // A new adapter over all entries is made on every bind; each head image is
                        // circle-cropped and also gets the head options from GlideOptions.
                        MyBaseQuickAdapter<JSONObject, HomeItemGaoshouBinding> adapter = new MyBaseQuickAdapter<JSONObject, HomeItemGaoshouBinding>(R.layout.home_item_gaoshou, data, 1) {
                            @Override
                            protected void onBindBinding(HomeItemGaoshouBinding baseBinding, int position, JSONObject item) {
                                super.onBindBinding(baseBinding, position, item);
                                Glide.with(getContext()).load(item.getString("masterIconUrl"))
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .apply(GlideOptions.getNiuRenHeadOptions())
                                        .into(baseBinding.ivHead);
                                baseBinding.tvNum.setText(item.getString("subscriptions"));
                                baseBinding.tvShouyi.setText(item.getString("profitRate") + "%");
                                baseBinding.tvName.setText(item.getString("masterName"));
                                // Visibility is reset to VISIBLE first because a recycled holder
                                // may still be GONE; positions 0, 1 and 2 get the three rank icons
                                // and any later position hides it.
                                baseBinding.ivMingci.setVisibility(View.VISIBLE);
                                switch (position) {
                                    case 0:
                                        baseBinding.ivMingci.setImageDrawable(getResources().getDrawable(R.drawable.icon_gaoshou_1));
                                        break;
                                    case 1:
                                        baseBinding.ivMingci.setImageDrawable(getResources().getDrawable(R.drawable.icon_gaoshou_2));
                                        break;
                                    case 2:
                                        baseBinding.ivMingci.setImageDrawable(getResources().getDrawable(R.drawable.icon_gaoshou_3));
                                        break;
                                    default:
                                        baseBinding.ivMingci.setVisibility(View.GONE);
                                }

                            }
                        };
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // Every grid entry opens the same ranking URL. showBar comes from
                                // the tapped entry's own showNavi, and when that field is missing
                                // no showBar extra is put at all.
                                String web_url = String.format(Api.URL_GAO_SHOW, CurrentUser.user_id, CurrentUser.session_id, CurrentUser.is_open_gess ? "2" : "0");
                                Bundle bundle = new Bundle();
                                bundle.putString("URL", web_url);
                                bundle.putString("title", item.title);
                                if (data.get(position).getInteger("showNavi") != null) {
                                    bundle.putBoolean("showBar", data.get(position).getInteger("showNavi") == 1);
                                }

                                startActivity(CommonWebViewActivity.class, bundle);
                            }
                        });

                        homeGaoshouBinding.recyclerView.setAdapter(adapter);
                        break;
                    }
                }
            }
        };
        // Maps each viewType to its row layout: types 1, 2 and 6 to 10 use home_null, 11 and 12
        // use the two padding layouts, and 13 to 16 match the cases above.
        adapter.addItemType(1, R.layout.home_null, 1);
        adapter.addItemType(2, R.layout.home_null, 1);
        adapter.addItemType(3, R.layout.home_icon_action, 1);
        adapter.addItemType(4, R.layout.home_chelue_v, 1);
        adapter.addItemType(5, R.layout.home_notify, 1);
        adapter.addItemType(6, R.layout.home_null, 1);
        adapter.addItemType(7, R.layout.home_null, 1);
        adapter.addItemType(8, R.layout.home_null, 1);
        adapter.addItemType(9, R.layout.home_null, 1);
        adapter.addItemType(10, R.layout.home_null, 1);
        adapter.addItemType(11, R.layout.home_small_padding, 1);
        adapter.addItemType(12, R.layout.home_padding, 1);
        adapter.addItemType(13, R.layout.home_top_banner_recycleview, 1);
        adapter.addItemType(14, R.layout.home_chelue, 1);
        adapter.addItemType(15, R.layout.home_wenti, 1);
        adapter.addItemType(16, R.layout.home_gaoshou, 1);


        binding.rvHome.setAdapter(adapter);
        // Nested scrolling is off on both the list and the scroll view, and the list cannot take
        // focus, so scrolling stays with binding.scrollView, whose offset drives the title bar
        // below.
        binding.rvHome.setNestedScrollingEnabled(false);
        binding.scrollView.setNestedScrollingEnabled(false);
        binding.refreshLayout.setEnableOverScrollDrag(false);
        binding.rvHome.setFocusable(false);


        // Runs in the same call as setAdapter, before the first layout pass binds rows, so the
        // type-13 row finds marketListAdapter already built.
        setupMarketView();
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // State private to this listener: the previous offset, the fade distance h (170dp in
            // pixels) and the title background colour with its alpha byte masked off.
            private int lastScrollY = 0;
            private int h = SmartUtil.dp2px(170);
            private int color = ContextCompat.getColor(MyApplication.myApp, R.color.colorTitleBackground) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bar is recalculated only while the previous offset was below h. When an
                // event clamps to h, lastScrollY becomes h and later events skip the block; it
                // runs again on the event after one whose raw offset was below h.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    // Alpha is 255*mScrollY/h shifted into the top byte, and text grey is 255 -
                    // 200*mScrollY/h. Example at 3x density: h = 510 px, so mScrollY 255 gives
                    // alpha 127 and grey 155, and mScrollY 510 gives alpha 255 and grey 55.
                    binding.title.toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                    binding.title.tvTitle.setTextColor(Color.rgb(255 - (mScrollY * 200 / h), 255 - (mScrollY * 200 / h), 255 - (mScrollY * 200 / h)));
                    // mScrollY never exceeds h, so the action icons appear only when h is above
                    // 350 px, as in the 510 px example.
                    if (mScrollY > 350) {
                        binding.title.ivRightIcon.setImageResource(R.drawable.icon_service_action);
                        binding.title.ivLeft.setImageResource(R.drawable.icon_message_action);
                    } else {
                        binding.title.ivRightIcon.setImageResource(R.drawable.icon_service);
                        binding.title.ivLeft.setImageResource(R.drawable.icon_message);
                    }

                }
                lastScrollY = scrollY;
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // notifyObservable carries a market row index; each change redraws only that row, and only
        // once the market adapter exists.
        viewModel.uc.notifyObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (marketListAdapter != null) {
                    marketListAdapter.notifyItemChanged(viewModel.uc.notifyObservable.get());
                }
            }
        });

        // Redraws every home row, which rebinds each section through onBindBinding above.
        viewModel.uc.notifyDataChange.observe(getViewLifecycleOwner(), aVoid -> {
            adapter.notifyDataSetChanged();
        });
        viewModel.uc.showCurtain.observe(getViewLifecycleOwner(), unused -> {
            try {
                // Scrolls to the top, then waits 200 ms before looking up the view at adapter
                // position 4 of rvHome and anchoring the guide overlay on it. The try only covers
                // scheduling; exceptions inside run() occur later, outside it.
                binding.scrollView.fullScroll(ScrollView.FOCUS_UP);
                MyApplication.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        View view = ViewGetter.getFromRecyclerView(binding.rvHome, 4);
                        CurtainUtils.showHomeCurtain(TabHomeFragment.this, view);
                        // Clears the view model's flag once the overlay has been shown.
                        viewModel.isShowCurtain = false;
                    }
                }, 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        binding.hint.tvHintOpen.setOnClickListener(v -> {
            // Builds the same open-account URL as actionModal "3" in clickActionType, from the
            // user id, session id, stored machine id and the user's authenticated phone.
            String web_url = String.format(Api.URL_OPEN_ACCOUNT, CurrentUser.user_id, CurrentUser.session_id,
                    SPUtil.getString(MyApplication.myApp, "REGISTER_MACHINE_ID"), MyApplication.userInfo.user_auth_phone);
            Bundle bundle = new Bundle();
            bundle.putString("URL", web_url);
            bundle.putString("title", "开户");
            startActivity(CommonWebViewActivity.class, bundle);
        });

        binding.hint.ivHintClose.setOnClickListener(v -> {
            // Hides the hint until the next onResume, which sets it again from
            // MyApplication.isOpenGess().
            binding.hint.llHint.setVisibility(View.GONE);
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_tab_home;
    }

    @Override
    public int initVariableId() {
        return 3;
    }


    @Override
    public void onResume() {
        super.onResume();
        KLog.i("zyx_home_onResume");
        // The open-account hint shows only while MyApplication.isOpenGess() is false, and this is
        // checked again each time the fragment resumes.
        binding.hint.llHint.setVisibility(MyApplication.isOpenGess() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play starts again when the fragment becomes visible; before the first type-13 bind
        // there is no banner and nothing happens.
        if (null != bannerComponent)
            bannerComponent.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Auto-play pauses while the fragment is not visible; this pairs with onStart.
        if (null != bannerComponent)
            bannerComponent.stopAutoPlay();
    }

    /**
     * Fills viewModel.marketBeans from MarketManager using viewModel.marketList and builds the
     * carousel adapter over that same list. A tap passes the tapped MarketBean as the serializable
     * "marketBean" extra to MarketChatVActivity.
     */
    private void setupMarketView() {
        viewModel.marketBeans = MarketManager.getInstance().getMarket(viewModel.marketList);
        marketListAdapter = new MarketListAdapter(R.layout.item_home_market, viewModel.marketBeans);
        marketListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("marketBean", (MarketBean) adapter.getData().get(position));
                startActivity(MarketChatVActivity.class, bundle);
            }
        });
    }

    /**
     * Splits the list into pages of three as subList views that read through to the original list.
     * Example: 7 items give [0,3), [3,6) and [6,7); when ListUtils.isEmpty reports the input
     * empty, the result is an empty list.
     */
    public List<List<MarketBean>> splitMarketList(List<MarketBean> list) {
        List<List<MarketBean>> result = new ArrayList<>();
        if (!ListUtils.isEmpty(list)) {
            int size = list.size();
            int pageCount = 3;
            for (int i = 0; i < size; i++) {
                if (i % pageCount == 0) {
                    // end is capped at size, so the last page may hold fewer than three items.
                    int end = i + pageCount >= size ? size : i + pageCount;
                    result.add(list.subList(i, end));
                }
            }
        }
        return result;
    }

    @Override
    public SmartRefreshLayout setRefreshLayout() {
        return binding.refreshLayout;
    }

    /**
     * Dispatches a banner or icon entry on its actionModal string. A code outside "1" to "6" does
     * nothing. A null actionModal makes the string switch throw NullPointerException, which the
     * outer catch prints, as it does with any exception thrown synchronously here.
     */
    public void clickActionType(JSONObject item) {
        try {
            //actionModal 动作类型 1电话 2H5页面 3开户 4模拟 5交易 6解析actionData
            //actionData 类型匹配内容


            switch (item.getString("actionModal")) {
                case "1":
                    // Asks for confirmation first; confirming opens the dialer with a tel: URI
                    // built from actionData, and ACTION_DIAL only pre-fills the number without
                    // placing the call.
                    DialogUtils.showDialogNoTitle(getContext(), "是否拨打电话 " + item.getString("actionData"), "取消", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + item.getString("actionData")));
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });

                    break;
                case "2":
                    // Web page at actionData. The title is iconTitle only when bannerTitle is
                    // empty and iconTitle is not; a non-empty bannerTitle leaves the title "".
                    // When both are empty, showBar is set false, but a present showNavi always
                    // overrides it: showNavi 1 gives showBar true.
                    Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
                    intent.putExtra("URL", item.getString("actionData"));
                    String title = "";
                    if (StringUtils.isEmpty(item.getString("bannerTitle"))) {
                        if (!StringUtils.isEmpty(item.getString("iconTitle"))) {
                            title = item.getString("iconTitle");
                        } else {
                            intent.putExtra("showBar", false);
                        }

                    }
                    if (item.getInteger("showNavi") != null)
                        intent.putExtra("showBar", item.getInteger("showNavi") == 1);

                    intent.putExtra("title", title);
                    startActivity(intent);
                    break;
                case "3":
                    // Same open-account page as the hint bar's button, built from the same user
                    // and device values.
                    String web_url = String.format(Api.URL_OPEN_ACCOUNT, CurrentUser.user_id, CurrentUser.session_id,
                            SPUtil.getString(MyApplication.myApp, "REGISTER_MACHINE_ID"), MyApplication.userInfo.user_auth_phone);
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", web_url);
                    bundle.putString("title", "开户");
                    startActivity(CommonWebViewActivity.class, bundle);
                    break;
                case "4":
                    // First checks whether a simulation account is registered. If it is, the same
                    // listener is passed to the login, and on success SimulationTabActivity opens
                    // with pos 1; otherwise the activity page at Api.MN_OPEN_URL opens.
                    SimulationLoginManager.SimulationLoginLisenter lisenter = new SimulationLoginManager.SimulationLoginLisenter() {
                        @Override
                        public void onCheckedRegister(boolean isAccount) {
                            if (isAccount) {
                                SimulationLoginManager.simulationLogin(getContext(), this);
                            } else {
                                Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
                                intent.putExtra("URL", Api.MN_OPEN_URL);
                                intent.putExtra("title", "活动详情");
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onLoginSuccess() {
                            Intent intent = new Intent(getContext(), SimulationTabActivity.class);
                            intent.putExtra("pos", 1);
                            startActivity(intent);
                        }
                    };
                    SimulationLoginManager.checkSimuIsRegister(getContext(), lisenter);
                    break;
                case "5":
                    // Posts a TRADE HomeEvent with position 1 on the default EventBus; the action
                    // is left to whatever subscribes to that event.
                    HomeEvent event = new HomeEvent(HomeEvent.Event.TRADE);
                    event.setPosition(1);
                    EventBus.getDefault().post(event);
                    break;
                case "6":
                    // Hands the raw actionData string to PushActionUtils.parseActionData together
                    // with the host activity.
                    String actionData = item.getString("actionData");
                    PushActionUtils.parseActionData(getActivity(), actionData);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
