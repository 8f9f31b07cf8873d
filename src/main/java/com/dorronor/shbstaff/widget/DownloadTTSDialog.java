/*
 * Offers two choices, downloads the chosen APK into the app cache behind a horizontal progress
 * dialog, and on success opens the package installer on it. onCreate sets the layout, binds the
 * xunfei and google views (their clicks reach onClick) and builds the progress dialog. It must
 * therefore run before any click or download callback touches downloadDialog. Each click starts
 * one HttpRequest.download whose callback drives the progress dialog: onStart shows it and
 * onProgress advances it. onFailure or onDone hides it, closes this dialog as well and shows a
 * toast.
 */
package com.dorronor.shbstaff.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.dorronor.shbstaff.R;

import java.io.File;

/*
*   desc:下载TTS引擎提示框
*/
public class DownloadTTSDialog extends Dialog {

    /**
     * Both are click targets, told apart by id in onClick.
     */
    @BindView(R.id.xunfei)
    TextView xunfei;
    @BindView(R.id.google)
    TextView google;


    /**
     * Built once in onCreate and shared by both download callbacks. Back presses and outside
     * touches cannot cancel it, so it stays up until a callback dismisses it.
     */
    ProgressDialog downloadDialog;

    public DownloadTTSDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_tts_dialog);
        ButterKnife.bind(this);
        // A horizontal ProgressDialog has a default maximum of 100, which is the scale that
        // onProgress's setProgress values are drawn against.
        downloadDialog = new ProgressDialog(getContext());
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setTitle(R.string.正在下载);
    }

    /**
     * Both buttons share this handler and are told apart by view id; any other id does nothing.
     */
    @OnClick({R.id.xunfei, R.id.google})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xunfei:
                // A fixed name in the cache dir, so repeated downloads use the same path. The
                // local is final so the callback can capture it and onDone opens exactly this
                // file.
                final File saveFile = new File(getContext().getCacheDir(), "xunfei_tts.apk");
                HttpRequest.download("https://shouji.360tpcdn.com/150629/5fb29ca85bc4d0c874efc7c7d08647df/com.iflytek.speechcloud_112.apk",
                        saveFile, new FileDownloadCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgress();
                    }

                    @Override
                    public void onProgress(int progress, long networkSpeed) {
                        super.onProgress(progress, networkSpeed);
                        downloadDialog.setProgress(progress);
                    }

                    @Override
                    public void onFailure() {
                        // Hides the progress dialog first and then closes this chooser, so no
                        // dialog is left showing after a failed download.
                        super.onFailure();
                        dismissProgress();
                        dismiss();
                        Toast.makeText(getContext(), R.string.下载失败, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDone() {
                        super.onDone();
                        dismissProgress();
                        dismiss();
                        Toast.makeText(getContext(), R.string.下载成功, Toast.LENGTH_SHORT).show();
                        // Runs only after the download reports done, so the installer never sees a
                        // partial file.
                        openFile(saveFile);
                    }
                });
                break;
            case R.id.google:
                // Same flow as the other branch; only the source URL and the cache file name
                // differ.
                final File googleFile = new File(getContext().getCacheDir(), "google_tts.apk");
                HttpRequest.download("https://downloads.example/attachs/down/com.google.tts.3.9.11.apk", googleFile,
                        new FileDownloadCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgress();
                    }

                    @Override
                    public void onProgress(int progress, long networkSpeed) {
                        super.onProgress(progress, networkSpeed);
                        downloadDialog.setProgress(progress);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        dismissProgress();
                        dismiss();
                        Toast.makeText(getContext(), R.string.下载失败, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDone() {
                        super.onDone();
                        dismissProgress();
                        dismiss();
                        Toast.makeText(getContext(), R.string.下载成功, Toast.LENGTH_SHORT).show();
                        openFile(googleFile);
                    }
                });
                break;
        }
    }


    /** The file stays in the app's own folder; the installer reads it through the file provider. */
    private void openFile(File file) {
        Intent intent = new Intent();
        // NEW_TASK lets startActivity work from a dialog's context, which need not be an Activity.
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider". A provider with that authority
        // must be declared and its paths must cover the cache dir, or getUriForFile throws
        // IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file),
                "application/vnd.android.package-archive");
        getContext().startActivity(intent);
    }

    private void showProgress() {
        downloadDialog.show();
    }

    private void dismissProgress() {
        // downloadDialog is null only before onCreate has run.
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }
}
