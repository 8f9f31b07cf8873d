// Stand-in for the HTTP helper library's download callback: overridable no-op hooks, all
// called on the main thread by HttpRequest.download.
package cn.finalteam.okhttpfinal;

public class FileDownloadCallback {

    public void onStart() {
    }

    /** progress is a percent 0-100; networkSpeed is bytes per second so far. */
    public void onProgress(int progress, long networkSpeed) {
    }

    public void onFailure() {
    }

    public void onDone() {
    }
}
