/*
 * Tracks which notifications are read in a per-user LitePal database. register switches LitePal to
 * that user's database, posts "B2110" with the configured notification types, and stores one
 * MessageRead row per new serial number and type. The query and read methods then work on whatever
 * database LitePal is currently using, so they depend on register having switched it first.
 * unregister switches back to the default database before deleting, so its deletion runs there and
 * not in the per-user file.
 */
package com.nornelia.wytgold.gx.manage;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.bean.NotifyFlowBean;
import com.nornelia.wytgold.gx.config.NotifyConfig;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.sqllite.MessageRead;
import com.brilaria.globals.CurrentUser;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.LitePal;
import org.litepal.LitePalDB;

public class NotifyManager implements InterfaceManager {

    /**
     * Created lazily on the first getInstance call.
     */
    private static NotifyManager instance;

    public static NotifyManager getInstance() {
        if (instance == null) {
            instance = new NotifyManager();
        }
        return instance;
    }

    @Override
    public void register(Context context) {
        // Database name per user, e.g. user_id "1001" gives "1001_notify.db". Every later LitePal
        // call uses it until useDefault is called.
        LitePal.use(LitePalDB.fromDefault(CurrentUser.user_id + "_notify.db"));
        MyParams request = new MyParams("B2110");
        request.add("notify_busi_type_list", NotifyConfig.getRequestList());
        Kalle.post("https://api.example:29443/cheetah/action")
                .params(request.build())
                .perform(new SimpleCallback<JSONObject>() {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {

                        if (response.isSucceed()) {
                            JSONObject obj = response.succeed();
                            String list_notify_serial_no = obj.getString("list_notify_serial_no");
                            // The field is a JSON string that maps each business type, as a string
                            // key, to its list of serial numbers.
                            Map<String, List<String>> map = JSON.parseObject(list_notify_serial_no, Map.class);
                            notifyMessage(map);
                        }
                    }
                });


    }

    public void notifyMessage(Map<String, List<String>> map) {
        // isExist is true once any MessageRead row is stored. On the first sync of an empty
        // database every serial is saved as read (1), so only serials arriving in later syncs
        // count as unread (0).
        boolean isExist = LitePal.isExist(MessageRead.class);
        int isRead;
        if (isExist) {
            isRead = 0;
        } else {
            // Opens or creates the database so the table exists before the first save.
            LitePal.getDatabase();
            isRead = 1;
        }
        if (map != null) {
            Set<String> notifyBusiTypeSet = map.keySet();
            for (String notifyBusiType : notifyBusiTypeSet) {
                List<String> serialNo = map.get(notifyBusiType);
                for (String messageId : serialNo) {
                    //查询是否存在该数据
                    MessageRead exist = LitePal.where("messageId=? and notifyBusiType=?", messageId, notifyBusiType).findFirst(MessageRead.class);
                    if (exist == null) {
                        MessageRead messageRead = new MessageRead();
                        messageRead.setMessageId(messageId);
                        messageRead.setNotifyBusiType(notifyBusiType);
                        messageRead.setRead(isRead);
                        messageRead.save();
                    }
                }
            }
        }

    }


    public List<MessageRead> getUnReadList(int type) {
        // Converts the int type to its string form, e.g. 3 becomes "3", to match the stored
        // notifyBusiType keys.
        return getUnReadList("" + type);
    }

    public List<MessageRead> getUnReadList(String type) {
        List<MessageRead> messageReadList = LitePal.where("isRead=? and notifyBusiType=?", "0", type).find(MessageRead.class);
        return messageReadList;
    }

    public int getUnReadListSize(int type) {
        return getUnReadListSize("" + type);
    }

    public int getUnReadListSize(String type) {
        // Counts by loading every matching row and taking the list size.
        List<MessageRead> messageReadList = LitePal.where("isRead=? and notifyBusiType=?", "0", type).find(MessageRead.class);
        return messageReadList.size();
    }

    public int getUnReadVisible(NotifyFlowBean notify) {
        // GONE when the notification has no row or is already read; VISIBLE only for a stored row
        // with isRead 0.
        int visible = View.GONE;
        MessageRead read = LitePal.where("messageId=? and notifyBusiType=?", notify.notify_serial_no, notify.notify_busi_type + "").findFirst(MessageRead.class);
        if (read == null) {
            visible = View.GONE;
        } else {
            if (read.isRead() == 0) {
                visible = View.VISIBLE;
            } else {
                visible = View.GONE;
            }
        }
        return visible;
    }


    public void readMessage(NotifyFlowBean notify) {
        MessageRead read = LitePal.where("messageId=? and notifyBusiType=?", notify.notify_serial_no, notify.notify_busi_type + "").findFirst(MessageRead.class);
        if (read != null) {
            // Saves only when the flag actually changes from 0 to 1.
            if (read.isRead() == 0) {
                read.setRead(1);
                read.save();
            }
        }
    }

    public int getAllUnReadListSize() {
        int size = 0;
        // Sums only the configured request types, so unread rows of any other type are not
        // counted.
        for (int type : NotifyConfig.getRequestList()) {
            size += getUnReadListSize(type);
        }
        return size;
    }

    /**
     * Saves every row of the type as read, including rows that were already read.
     */
    public void readAllMessageForType(String type) {
        List<MessageRead> messageReadList = LitePal.where("notifyBusiType=?", type).find(MessageRead.class);
        if (messageReadList != null) {
            for (MessageRead messageRead : messageReadList) {
                messageRead.setRead(1);
                messageRead.save();
            }
        }
    }

    /**
     * The reverse of readAllMessageForType: it marks every row of the type unread again.
     */
    public void test(String type) {
        List<MessageRead> messageReadList = LitePal.where("notifyBusiType=?", type).find(MessageRead.class);
        if (messageReadList != null) {
            for (MessageRead messageRead : messageReadList) {
                messageRead.setRead(0);
                messageRead.save();
            }
        }
    }

    @Override
    public void unregister() {

        // Switches to the default database first, so the deleteAll on the next line runs against
        // that database.
        LitePal.useDefault();
        LitePal.deleteAll(MessageRead.class);

    }
}
