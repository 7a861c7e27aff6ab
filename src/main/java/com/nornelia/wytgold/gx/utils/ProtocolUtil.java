/*
 * Turns rows of positional values into keyed records: a map from key name to column index picks
 * each named field out of every row list. The result is either plain maps or, through a JSON round
 * trip, objects of a given class. The String overloads parse both arguments with fastjson and then
 * delegate to the map-and-list versions. The static methods also log their result, while the typed
 * methods are reached through the shared instance.
 */
package com.nornelia.wytgold.gx.utils;

import com.alibaba.fastjson.JSON;
import com.nornelia.wytgold.gx.http.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProtocolUtil {

    /**
     * Created eagerly and the constructor is private, so the typed parseMapList overloads are
     * called through getInstance().
     */
    private static ProtocolUtil instance = new ProtocolUtil();

    public static ProtocolUtil getInstance() {
        return instance;
    }

    private ProtocolUtil() {
    }

    /**
     * 将long list数据解析成json数组，使用需要获取对应的字段索引
     *
     * @param dataKeys 每一个List<Long>中列数据代表的key及其对应的索引
     */
    public static List<Map<String, String>> parseMapList(Map<String, Integer> dataKeys, List<List> dataList) {
        List<Map<String, String>> datas = new ArrayList<>();
        // A null key map or a null row list yields an empty list rather than null.
        if (dataKeys == null || dataList == null) {
            return datas;
        }
        // Example: keys {"price":0,"name":2} and row [10, 7, "Au"] give {price=10, name=Au}. An
        // index past the end of a row throws IndexOutOfBoundsException, and values keep the types
        // fastjson parsed despite the String declaration.
        for (List listItem : dataList) {
            Map map = new HashMap<>();
            for (String index : dataKeys.keySet()) {
                map.put(index, listItem.get(dataKeys.get(index)));
            }
            datas.add(map);
        }
        Logger.i("解析完的数据-->:  " + JSON.toJSONString(datas));
        return datas;
    }

    /**
     * @param dataKeys 每一个List<Long>中列数据代表的key及其对应的索引
     */
    public static List<Map<String, String>> parseMapList(String dataKeys, String dataList) {
        Map<String, Integer> keysJson = JSON.parseObject(dataKeys, Map.class);
        List<List> textsJson = JSON.parseArray(dataList, List.class);
        return parseMapList(keysJson, textsJson);
    }

    public <T> List<T> parseMapList(String dataKeys, String dataList, Class<T> clazz) {
        Map<String, Integer> keysJson = JSON.parseObject(dataKeys, Map.class);
        List<List> textsJson = JSON.parseArray(dataList, List.class);
        return parseMapList(keysJson, textsJson, clazz);
    }

    /**
     * @param dataKeys 每一个List<Long>中列数据代表的key及其对应的索引
     */
    public <T> List<T> parseMapList(Map<String, Integer> dataKeys, List<List> dataList, Class<T> clazz) {
        List<T> datas = new ArrayList<>();
        if (dataKeys == null || dataList == null) {
            return datas;
        }
        for (List listItem : dataList) {
            Map map = new HashMap<>();
            for (String index : dataKeys.keySet()) {
                map.put(index, listItem.get(dataKeys.get(index)));
            }
            // Serialising the map and parsing it as clazz lets fastjson match keys to the fields
            // of clazz and convert the values.
            T item = JSON.parseObject(JSON.toJSONString(map), clazz);
            datas.add(item);
        }
        return datas;
    }

}
