/*
 * Holds the common response header fields that JsonConverter and LoginInterceptor parse from each
 * body to decide success or a login requirement, and can be passed through a Parcel.
 */
package com.nornelia.wytgold.gx.http;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpEntity implements Parcelable {
    public String RspCode;
    public String SerialNo;
    public String RspMsg;
    public String ExchCode;

    public HttpEntity() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; only RspCode and RspMsg cross the
     * parcel, so SerialNo and ExchCode come back null.
     */
    protected HttpEntity(Parcel in) {
        RspCode = in.readString();
        RspMsg = in.readString();
    }

    public static final Creator<HttpEntity> CREATOR = new Creator<HttpEntity>() {
        @Override
        public HttpEntity createFromParcel(Parcel in) {
            return new HttpEntity(in);
        }

        @Override
        public HttpEntity[] newArray(int size) {
            return new HttpEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RspCode);
        dest.writeString(RspMsg);
    }
}
