/*
 * Stand-in for com.yanzhenjie.kalle.connect.StreamBody (Kalle HTTP client): a response body over
 * an InputStream, decoded with the charset of its content type (UTF-8 if none is given).
 */
package com.yanzhenjie.kalle.connect;

import com.yanzhenjie.kalle.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;

public class StreamBody implements ResponseBody {

    private final String mContentType;
    private final InputStream mStream;

    public StreamBody(String contentType, InputStream stream) {
        mContentType = contentType;
        mStream = stream;
    }

    @Override
    public String string() throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        try {
            while ((len = mStream.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
        } finally {
            mStream.close();
        }
        MediaType type = mContentType == null ? null : MediaType.parse(mContentType);
        Charset charset = type == null ? null : type.charset();
        return new String(output.toByteArray(), charset == null ? StandardCharsets.UTF_8 : charset);
    }

    @Override
    public InputStream stream() {
        return mStream;
    }

    @Override
    public void close() throws IOException {
        mStream.close();
    }
}
