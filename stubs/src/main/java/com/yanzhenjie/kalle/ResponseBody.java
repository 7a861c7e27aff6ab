/*
 * Stand-in for com.yanzhenjie.kalle.ResponseBody (Kalle HTTP client): a response body that is
 * read once, as a string or as a stream.
 */
package com.yanzhenjie.kalle;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface ResponseBody extends Closeable {

    String string() throws IOException;

    InputStream stream() throws IOException;
}
