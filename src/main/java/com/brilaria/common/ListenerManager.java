/*
 * Keeps listener lists keyed by a string id. Every add and remove runs under this object's lock,
 * so the get-modify-put sequence on a list stays atomic. A key with no listeners left is removed
 * from the map.
 */
package com.brilaria.common;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerManager {
	//数据接收监听
	protected Map<String,ArrayList<IListener>> _map_listener=new ConcurrentHashMap<String,ArrayList<IListener>>();

	public void addListener(String ban_id,IListener listener){
		synchronized(this){
			ArrayList<IListener> arrayList=_map_listener.get(ban_id);
			if (arrayList==null)
				arrayList=new ArrayList<IListener>();
			// Duplicates are allowed: adding the same listener twice stores it twice, and one
			// removeListener call removes only one occurrence.
			arrayList.add(listener);
			// The put is needed when the list was just created; for an existing list it stores the
			// same reference again.
			_map_listener.put(ban_id, arrayList);
		}
	}
	public boolean removeListener(String ban_id,IListener listener){
		synchronized(this){
			ArrayList<IListener> arrayList=_map_listener.get(ban_id);
			if (arrayList!=null) {
				boolean b=arrayList.remove(listener);
				// Dropping the emptied list keeps the map free of keys that have no listeners.
				if(arrayList.size() <= 0){
					_map_listener.remove(ban_id);
				}
				return b;
			}
			return false;
		}
	}
	public boolean removeListener(String ban_id){
		synchronized(this){
			// Returns true only if the key had a list, whatever that list contained.
			ArrayList<IListener> arr = _map_listener.remove(ban_id);
			if(arr != null){
				return true;
			}
			return false;
		}
	}
}
