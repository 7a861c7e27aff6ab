/*
 * Stand-in for com.yanzhenjie.kalle.Params (Kalle HTTP client): an ordered, immutable multimap
 * of request params.
 */
package com.yanzhenjie.kalle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Params {

    private final Map<String, List<Object>> mMap;

    public static Builder newBuilder() {
        return new Builder();
    }

    private Params(Map<String, List<Object>> map) {
        mMap = map;
    }

    /** The values of the key in the order they were added, or null if the key is absent. */
    public List<Object> get(String key) {
        return mMap.get(key);
    }

    public Set<String> keySet() {
        return mMap.keySet();
    }

    public static final class Builder {
        private final Map<String, List<Object>> mMap = new LinkedHashMap<>();

        private Builder() {
        }

        public Builder add(String key, Object value) {
            List<Object> values = mMap.get(key);
            if (values == null) {
                values = new ArrayList<>();
                mMap.put(key, values);
            }
            values.add(value);
            return this;
        }

        public Builder add(Params params) {
            for (String key : params.keySet()) {
                for (Object value : params.get(key)) {
                    add(key, value);
                }
            }
            return this;
        }

        public Params build() {
            Map<String, List<Object>> map = new LinkedHashMap<>();
            for (Map.Entry<String, List<Object>> entry : mMap.entrySet()) {
                map.put(entry.getKey(), Collections.unmodifiableList(new ArrayList<>(entry.getValue())));
            }
            return new Params(Collections.unmodifiableMap(map));
        }
    }
}
