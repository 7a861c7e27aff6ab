/*
 * Keeps an in-memory list of institution beans that lookups search by id. The list is seeded when
 * the class loads, from a JSON copy in shared preferences, and replaced by the "B2010" request.
 * Both paths keep only beans whose is_open_sign is 1. Each lookup on an empty list starts a fetch,
 * but the response fills the list later in a callback, so that same call still searches the empty
 * list and returns its fallback. A failed fetch retries from a retry budget shared by every
 * caller.
 */
package com.nornelia.wytgold.gx.manage;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.bean.GessBean;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.NotContextCallback;
import com.nornelia.wytgold.gx.utils.ProtocolUtil;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构名称
 */
public class GessIdManager implements InterfaceManager {

    /**
     * Created eagerly at class load, so the constructor reads preferences through
     * MyApplication.myApp at that moment.
     */
    private static GessIdManager instance = new GessIdManager();
    private List<GessBean> gessList = new ArrayList<>();

    public static GessIdManager getInstance() {
        return instance;
    }

    private GessIdManager() {
        try {
            // The empty default means no saved copy yet; any parse error is caught below and
            // leaves the list empty.
            String sava = SPUtil.getString(MyApplication.myApp, AppConstant.SP.GESS_ID_LIST_SAVA, "");
            if(!StringUtils.isEmpty(sava)){
                List<GessBean> infos = JSON.parseArray(sava, GessBean.class);
                gessList.clear();
                // The saved copy holds every bean, including those with is_open_sign other than 1.
                // Only beans with is_open_sign == 1 are restored, as the fetch does.
                for (GessBean bean : infos) {
                    if (bean.is_open_sign == 1) {
                        gessList.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void register(Context context) {
        MyParams myParams = new MyParams("B2010");
        myParams.add("oper_flag",1);
        Kalle.post("https://api.example:29443/cheetah/action")
                .params(myParams.build())
                .perform(new NotContextCallback<JSONObject>() {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            JSONObject obj = response.succeed();


                            String map_f_gess_info = obj.getString("map_f_gess_info");
                            String list_gess_info = obj.getString("list_gess_info");


                            List<GessBean> beans = ProtocolUtil.getInstance().parseMapList(map_f_gess_info, list_gess_info, GessBean.class);

                            // The full, unfiltered response is saved, so the saved copy may hold
                            // beans that the in-memory list drops.
                            SPUtil.putString(MyApplication.myApp, AppConstant.SP.GESS_ID_LIST_SAVA, JSON.toJSONString(beans));

                            // Cleared and refilled in one pass, so the newest response fully
                            // replaces the old list.
                            gessList.clear();
                            for (GessBean bean : beans) {
                                if (bean.is_open_sign == 1) {
                                    gessList.add(bean);
                                }
                            }
                        } else {
                            // count starts at 2 and is never reset, not even after a success. For
                            // example, a first failure takes it to 1 and retries, a second takes
                            // it to 0 and retries, and any later failure stops retrying for good.
                            if (count > 0) {
                                count--;
                                register(context);
                            }

                        }
                    }
                });

    }
    /**
     * Retry budget shared by all calls to register on this singleton.
     */
    private int count = 2;

    public String gessIdName(String gessId) {
        // An empty list, including one where no bean was open, triggers a new request on every
        // call.
        if (gessList.size() == 0) {
            register(MyApplication.myApp);
        }
        for (GessBean bean : gessList) {
            if(bean.gess_id.equals(gessId)){
                return bean.gess_abbr;
            }
        }

        // Fallback name when no bean matches, e.g. gessId "12" gives "机构12".
        return "机构" + gessId;
    }

    public String gessIdIconUrl(String gessId){
        if (gessList.size() == 0) {
            register(MyApplication.myApp);
        }
        for (GessBean bean : gessList) {
            if(bean.gess_id.equals(gessId)){
                return bean.icon_url;
            }
        }
        // An empty string means no bean matched, or the list has not loaded yet.
        return "";
    }

    public List<GessBean> getGessList() {
        if (gessList.size() == 0) {
            register(MyApplication.myApp);
        }

        // Returns a copy, so callers cannot change the manager's list.
        return new ArrayList<>(gessList);
    }

    @Override
    public void unregister() {
        // Clears memory only; the saved preference copy stays, and the next lookup fetches again.
        gessList.clear();
    }
}
