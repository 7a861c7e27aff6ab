/*
 * Issues serial numbers from a counter seeded with the current time in milliseconds when the class
 * loads. Each getSerialNo call increments the counter under a lock, writes it in upper-case base
 * 36, and pads it with leading zeros or cuts it to the requested width.
 */
package com.brilaria.api.utils;

import java.util.Date;

/**
 * 工具类
 */

public class ProtocolUtil {
    static Long sSerialNo = new Date().getTime();
    static String cEncryptMode="0";

    public ProtocolUtil(){

    }

    /**
     * 获得流水号
     *
     * @return 流水号
     */
    public synchronized static String getSerialNo(int num) {
        synchronized (cEncryptMode) {
            sSerialNo++;

            // 36进制大写，不足位数前补0，超出位数截断
            String s = Long.toString(sSerialNo, 36).toUpperCase();
            int length = s.length();
            if (length == num) {
                return s;
            }
            // Truncation keeps the leftmost digits, so the most rapidly changing low-order digits
            // are dropped.
            if (length > num) {
                return s.substring(0, num);
            }
            // Example: counter 1295 gives "ZZ" (35*36+35); with num 8 the loop prepends six zeros,
            // giving "000000ZZ".
            for (int i = 0; i < num - length; i++) {
                s = "0" + s;
            }
            return s;
        }
    }

    /**
     * 加密模式
     *
     * @return 加密模式
     */
    public static String getcEncryptMode() {
        return cEncryptMode;
    }
}
