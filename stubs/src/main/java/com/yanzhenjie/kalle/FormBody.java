/*
 * Stand-in for com.yanzhenjie.kalle.FormBody (Kalle HTTP client): a multipart/form-data body
 * with file parts.
 */
package com.yanzhenjie.kalle;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class FormBody extends RequestBody {

    private final MultipartBody mBody;

    public static Builder newBuilder() {
        return new Builder();
    }

    private FormBody(MultipartBody body) {
        mBody = body;
    }

    @Override
    okhttp3.RequestBody toOkHttp() {
        return mBody;
    }

    public static final class Builder {
        private final MultipartBody.Builder mBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        private Builder() {
        }

        /**
         * Only file parts can be added in this stub; Kalle's own FormBody builder also takes plain
         * params.
         */
        public Builder file(String key, File file) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            mBuilder.addFormDataPart(key, file.getName(), okhttp3.RequestBody.create(mediaType, file));
            return this;
        }

        public FormBody build() {
            return new FormBody(mBuilder.build());
        }
    }
}
