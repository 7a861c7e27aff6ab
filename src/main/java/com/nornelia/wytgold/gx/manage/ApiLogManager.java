/*
 * Buffers log entries in a shared static list and uploads them in batches to a remote endpoint on
 * a timer. Entries are queued through the add*Log methods or addLog, which drop everything while
 * the URL is empty. Nothing is sent until start() is called, and stop() cancels the timer. On each
 * tick the timer thread checks for pending entries and then posts the upload to the main thread.
 * There the whole list is serialized, cleared and sent in one request, and a failed batch under 2
 * MB is put back at the head of the list.
 */
package com.nornelia.wytgold.gx.manage;

import com.alibaba.fastjson.JSON;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.NotContextCallback;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.brilaria.api.utils.StringUtil;
import com.brilaria.globals.CurrentUser;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ApiLogManager {

    /**
     * Pending entries. Every read and write locks on this list because the add methods, the timer
     * thread and the main-thread upload all touch it.
     */
    private static final List<LogInfoBean> logList = new ArrayList<>();
    private static String log_url = "https://api.example:29443/gateway/action";
    /**
     * Non-null only while uploading runs; start() checks it so repeated calls create a single
     * timer.
     */
    private static Timer timer;

    public static void setUrl(String url) {
        ApiLogManager.log_url = url;
    }

    public synchronized static void start() {
        if (timer == null) {
            if (StringUtil.isEmpty(log_url)) return;
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Only the emptiness check runs on the timer thread; the snapshot is taken
                    // later on the main thread, so entries added in between join the same batch.
                    synchronized (logList) {
                        if (logList.size() == 0) return;
                    }
                    try {
                        MyApplication.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                final String logStr;
                                synchronized (logList) {
                                    // Serializing and clearing under one lock means a concurrently
                                    // added entry lands in this batch or the next, never between
                                    // the two.
                                    logStr = JSON.toJSONString(logList);
                                    logList.clear();
                                }
                                MyParams params = new MyParams("107030");
                                params.add("machine_id", SPUtil.getString(MyApplication.myApp, "REGISTER_MACHINE_ID"));
                                // When no user is logged in, a run of ten zeros is sent as the
                                // user id.
                                params.add("user_id", StringUtils.isEmpty(CurrentUser.user_id) ? "0000000000" : CurrentUser.user_id);
                                params.add("log_info_list", logStr);
                                Kalle.post(log_url)
                                        .params(params.build())
                                        .perform(new NotContextCallback<Object>() {
                                            @Override
                                            public void onResponse(SimpleResponse<Object, String> response) {
                                                if (!response.isSucceed()) {
                                                    //上传不成功，添加回去
                                                    try {
                                                        // A failed batch is parsed back and placed ahead of
                                                        // newer entries only below 2 * 1024 * 1024 =
                                                        // 2,097,152 UTF-8 bytes; a larger failed batch is
                                                        // not retried.
                                                        if (logStr.getBytes("UTF-8").length < 1024 * 1024 * 2) {//2M
                                                            List<LogInfoBean> list = JSON.parseArray(logStr, LogInfoBean.class);
                                                            synchronized (logList) {
                                                                logList.addAll(0, list);
                                                            }
                                                        }
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            };
            // First run after 5000 ms, then every 5000 ms.
            timer.schedule(task, 5000, 5000);
        }

    }

    public static void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Content containing 107030, the code the upload request itself is built with, or 107031 is
     * not queued. Level 5 marks errors.
     */
    public static void addErrorLog(String content) {
        if (content.indexOf("107030") < 0 && content.indexOf("107031") < 0)
            addLog(new LogInfoBean(System.currentTimeMillis(), 5, replaceBlank(content)));
    }

    public static void addInfoLog(String content) {
        if (content.indexOf("107030") < 0 && content.indexOf("107031") < 0)
            addLog(new LogInfoBean(System.currentTimeMillis(), 2, replaceBlank(content)));
    }

    /**
     * Queued with level 2, the same level info entries use.
     */
    public static void addWarnLog(String content) {
        if (content.indexOf("107030") < 0 && content.indexOf("107031") < 0)
            addLog(new LogInfoBean(System.currentTimeMillis(), 2, replaceBlank(content)));
    }

    public static void addLog(LogInfoBean logInfoBean) {
        if (StringUtil.isEmpty(log_url)) return;
        synchronized (logList) {
            logList.add(logInfoBean);
        }
    }

    /**
     * Returns the input unchanged; every add*Log method passes its content through here.
     */
    public static String replaceBlank(String str) {
        return str;
    }

    /**
     * fastjson writes these field names into the batch. The no-argument constructor lets
     * JSON.parseArray rebuild entries when a failed batch is restored.
     */
    public static class LogInfoBean {

        public long log_date;
        public int log_level;
        public String log_info;

        public LogInfoBean(long log_date, int log_level, String log_info) {
            this.log_date = log_date;
            this.log_level = log_level;
            this.log_info = log_info;
        }

        public LogInfoBean() {
        }
    }

}
