// Stand-in for the HTTP helper library's request entry point: only the file download, done
// with OkHttp on a background thread, with every callback posted to the main thread.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRequest {

    private HttpRequest() {
    }

    /**
     * Downloads url into target (its parent folder is created when missing). Calls onStart, then
     * onProgress whenever the percent changes, then onDone; a non-2xx reply or an IO error calls
     * onFailure instead (a partly written file is deleted).
     */
    public static void download(final String url, final File target,
                                final FileDownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final FileDownloadCallback cb = callback != null ? callback : new FileDownloadCallback();
        main.post(new Runnable() {
            @Override
            public void run() {
                cb.onStart();
            }
        });
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = fetch(url, target, cb, main);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            cb.onDone();
                        } else {
                            cb.onFailure();
                        }
                    }
                });
            }
        }, "file-download");
        worker.setDaemon(true);
        worker.start();
    }

    private static boolean fetch(String url, File target, final FileDownloadCallback cb,
                                 Handler main) {
        Response response = null;
        boolean writing = false;
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            response = client.newCall(request).execute();
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long start = System.currentTimeMillis();
            long done = 0;
            int lastPercent = -1;
            byte[] buf = new byte[8192];
            writing = true;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(target);
            try {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        final int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            long elapsed = Math.max(1, System.currentTimeMillis() - start);
                            final long speed = done * 1000 / elapsed;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    cb.onProgress(percent, speed);
                                }
                            });
                        }
                    }
                }
            } finally {
                out.close();
            }
            if (lastPercent != 100) {
                long elapsed = Math.max(1, System.currentTimeMillis() - start);
                final long speed = done * 1000 / elapsed;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onProgress(100, speed);
                    }
                });
            }
            return true;
        } catch (IOException e) {
            if (writing) {
                target.delete();
            }
            return false;
        } catch (RuntimeException e) {
            // e.g. a malformed url
            return false;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }
}
