package me.goldze.mvvmhabit.http.download;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Callbacks of a DownLoadManager download, all on the main thread. The body is saved to
 * destFileDir/destFileName before onSuccess; a partial download never takes that name.
 */
public abstract class ProgressCallBack<T> {
    private final String destFileDir;
    private final String destFileName;

    public ProgressCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void onStart() {
    }

    public abstract void onSuccess(T t);

    /**
     * @param progress bytes saved so far
     * @param total    content length, or -1 when unknown
     */
    public abstract void progress(long progress, long total);

    public abstract void onError(Throwable e);

    public void onCompleted() {
    }

    /**
     * Writes the body to the destination file (on the calling thread) and posts progress to main
     * each time another percent is saved.
     */
    public void saveFile(ResponseBody body, Handler main) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File part = new File(dir, destFileName + ".part");
        final long total = body.contentLength();
        long saved = 0;
        long lastPercent = -1;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                saved += n;
                long percent = total > 0 ? saved * 100 / total : saved / buf.length;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    final long done = saved;
                    main.post(() -> progress(done, total));
                }
            }
        }
        File dest = new File(dir, destFileName);
        if (!part.renameTo(dest)) {
            part.delete();
            throw new IOException("cannot write " + dest);
        }
    }
}
