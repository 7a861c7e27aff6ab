/*
 * Process-wide cache of objects keyed by string, held in a lazily created singleton. getInstance
 * uses double-checked locking, and the volatile field lets other threads see a fully built
 * instance. Messages are stored under their own cache key. A plain add never overwrites an
 * existing entry, and remove and get work by key.
 */
package com.brilaria.common;

import com.brilaria.model.MsgModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObjCacheManager {
    private static volatile ObjCacheManager instance;
    private Map<String, Object> objCacheAllData = new ConcurrentHashMap<>();

    public static ObjCacheManager getInstance(){
        if(instance == null){
            synchronized(ObjCacheManager.class){
                if (instance == null){
                    instance = new ObjCacheManager();
                }
            }
        }
        return instance;
    }

    public void add(MsgModel obj){
        if(objCacheAllData.containsKey(obj.getCacheKey())){
            // If the slot holds exactly the literal "null" object (a reference comparison), the
            // slot is cleared and the message is not stored; any other existing value is dropped
            // so the new message replaces it.
            if(objCacheAllData.get(obj.getCacheKey()) == "null"){
                objCacheAllData.remove(obj.getCacheKey());
                return;
            }
            objCacheAllData.remove(obj.getCacheKey());
        }
        add(obj.getCacheKey(), (Object) obj);
    }

    public void add(String id, Object obj){
        // Keeps the first value stored for an id; later adds with the same id are ignored. The
        // backing ConcurrentHashMap rejects null ids or values with a NullPointerException.
        if(!objCacheAllData.containsKey(id)) {
            objCacheAllData.put(id, obj);
        }
    }

    public Object get(String id){
        Object obj = objCacheAllData.get(id);
        return obj;
    }

    /**
     * 清除存过的调用消息
     */
    public void remove(String id){
        if(objCacheAllData.containsKey(id))
            objCacheAllData.remove(id);
    }
}
