/*
 * Lets the user set an upper and a lower price alert for one market instrument and loads the
 * alerts already stored on the server. The view must put a MarketBean into marketBean before the
 * save command or queryMarketSetting runs, because both read its instID directly. The save command
 * sends both alert entries in one request, and queryMarketSetting fills the price inputs and
 * switches from the reply. MarketEvent updates from EventBus replace marketBean only when they
 * carry the same instID, so the screen follows quotes for its own instrument.
 */
package com.nornelia.wytgold.gx.vm;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.MyVmCallback;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.manage.market.MarketEvent;
import com.nornelia.wytgold.gx.utils.ProtocolUtil;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketWarningViewModel extends BaseViewModel<BaseModel> {

    public MutableLiveData<MarketBean> marketBean= new MutableLiveData<>();

    /**
     * One alert entry, as sent and as received. alarm_price starts as "-1", which the save command
     * keeps when an alert is not enabled and the query treats as no alert.
     */
    public static class MarketWarningBean{
        public String prod_code;
        public String qtn_alarm_type;
        public String alarm_price="-1";
        public int is_alarm;
        public String serial_no;
    }

    /**
     * Price inputs. Type "11" entries carry warnPriceUp and type "12" entries carry warnPriceDown,
     * both when saving and when loading.
     */
    public MutableLiveData<String> warnPriceUp = new MutableLiveData<>();
    public MutableLiveData<String> warnPriceDown = new MutableLiveData<>();

    //上涨/下跌价格
    public MutableLiveData<Boolean> upSwitch = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> downSwitch = new MutableLiveData<>(false);

    /**
     * Notice lines shown under the form. They are filled once in the constructor and rendered with
     * item_warning_desc through itemBinding.
     */
    public ObservableList<String> descList = new ObservableArrayList<>();

    public ItemBinding<String> itemBinding = ItemBinding.of(1, R.layout.item_warning_desc);

    /**
     * 开启消息提醒服务
     */
    public BindingCommand onClickSavaSetting = new BindingCommand<>(() -> {
        // Both entries are always sent, so a disabled direction still goes out carrying "-1". For
        // example, up on with "500" and down off gives [{"11","500"},{"12","-1"}]. A switch that
        // is on with an empty price also sends "-1".
        MyParams params = new MyParams("106150");
        ArrayList<MarketWarningBean> list = new ArrayList<>();
        MarketWarningBean bean = new MarketWarningBean();
        bean.prod_code = marketBean.getValue().instID;
        bean.qtn_alarm_type = "11";
        if (upSwitch.getValue() && !StringUtils.isEmpty(warnPriceUp.getValue())) {
            bean.alarm_price = warnPriceUp.getValue();
        }
        list.add(bean);
        MarketWarningBean bean1 = new MarketWarningBean();
        bean1.prod_code = marketBean.getValue().instID;
        bean1.qtn_alarm_type = "12";
        if (downSwitch.getValue() && !StringUtils.isEmpty(warnPriceDown.getValue())) {
            bean1.alarm_price = warnPriceDown.getValue();
        }
        list.add(bean1);
        params.add("setting_list", list);
        Kalle.post("https://api.example:29443/app/action").params(params.build()).perform(new MyVmCallback<JSONObject>(this,true) {
            @Override
            public void onResponse(SimpleResponse<JSONObject, String> response) {
                // Only a toast reports the outcome, and no local field changes on either branch.
                if (response.isSucceed()) {
                    ToastUtil.showToast("设置成功");
                } else {
                    ToastUtil.showToast(response.failed());
                }
            }
        });
    });

    /**
     * Asks the server for the stored alerts with oper_flag 2. Only entries for this instrument
     * that hold a real price are copied back.
     */
    public void queryMarketSetting(){
        MyParams params = new MyParams("106150");
        params.add("oper_flag",2);
        Kalle.post("https://api.example:29443/app/action").params(params.build()).perform(new MyVmCallback<JSONObject>(this) {
            @Override
            public void onResponse(SimpleResponse<JSONObject, String> response) {
                if (response.isSucceed()) {
                    JSONObject object = response.succeed();
                    // parseMapList builds MarketWarningBean objects from the field-map string and
                    // the row-list string. If it returns null, every input and switch stays as it
                    // was.
                    List<MarketWarningBean> list = ProtocolUtil.getInstance().parseMapList(object.getString("map_f_alarm_flow"), object.getString("list_alarm_flow"), MarketWarningBean.class);
                    if (list != null){
                        for (int i = 0; i < list.size(); i++) {
                            MarketWarningBean bean = list.get(i);
                            // Both spellings of the default, "-1" and "-1.0", are skipped, so an
                            // unset entry never overwrites what the user sees.
                            if (marketBean.getValue().instID.equals(bean.prod_code) && !"-1.0".equals(bean.alarm_price) && !"-1".equals(bean.alarm_price)) {
                                switch (bean.qtn_alarm_type) {
                                    case "12":
                                        warnPriceDown.setValue(bean.alarm_price);
                                        // The switch shows as on only when is_alarm is 0. Any
                                        // other value still fills the price but turns the switch
                                        // off. Types other than "11" and "12" are ignored.
                                        downSwitch.setValue(bean.is_alarm == 0);
                                        break;
                                    case "11":
                                        warnPriceUp.setValue(bean.alarm_price);
                                        upSwitch.setValue(bean.is_alarm == 0);
                                        break;
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(response.failed());
                }
            }
        });
    }

    public MarketWarningViewModel(Application application) {
        super(application);
        // Added in display order, which is the order the list shows.
        descList.add("*微信搜索并关注“星河”微信公众号—绑定注册手机号，可获得消息实时推送服务；");
        descList.add("*开启服务即同意接收预警的消息，且了解推送可能有延误或者无触达的情况（如登录失效时等）；");
        descList.add("*设置的价格预警触发一次后失效；");
        descList.add("*价格预警消息提示将通过通知栏及已绑定的微信公众号进行推送。");
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread, so setValue may be called here. Events for other instruments are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarketEvent event){
        if (event.getMarketBean().instID.equals(marketBean.getValue().instID)){
            marketBean.setValue(event.getMarketBean());
        }
    }

}
