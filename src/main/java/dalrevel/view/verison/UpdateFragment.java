/*
 * showFragment packs the options into arguments and adds the dialog at most once per activity
 * under a fixed tag. onCreateDialog builds the description, a hidden progress line and the
 * download button from those arguments. The button starts download, which runs the okhttp request
 * on okhttp's worker threads and posts every UI change (progress, completion, failure) back to the
 * main looper through one Handler. Once the file is written, install hands it to the system
 * installer; on failure, failed re-enables the button for a retry.
 */
package dalrevel.view.verison;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Update dialog: shows the new version's text; "立即更新" downloads the apk through okhttp into
 * UpdateUtils.APP_UPDATE_DOWN_APK_PATH under the app's files dir and opens the installer. A
 * forced update cannot be dismissed.
 */
public class UpdateFragment extends DialogFragment {
    private static final String TAG = "dalrevel.UpdateFragment";

    private TextView progress;
    private Button download;

    public static void showFragment(FragmentActivity activity, boolean isForceUpdate, String apkUrl, String apkName, String desc, String packageName) {
        // A second call while the dialog is present does nothing, so repeated checks do not stack
        // dialogs.
        if (activity.getSupportFragmentManager().findFragmentByTag(TAG) != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean("force", isForceUpdate);
        args.putString("url", apkUrl);
        args.putString("name", apkName);
        args.putString("desc", desc);
        args.putString("package", packageName);
        UpdateFragment fragment = new UpdateFragment();
        fragment.setArguments(args);
        // A forced update cannot be dismissed with the back key. Together with the missing
        // negative button and the outside-touch setting below, this leaves no dismiss action on
        // the dialog.
        fragment.setCancelable(!isForceUpdate);
        // The state-loss variant lets the dialog be added even after the activity has saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        Context context = getActivity();
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad / 2, pad, 0);
        TextView desc = new TextView(context);
        desc.setText(args.getString("desc"));
        desc.setTextColor(Color.parseColor("#2D3040"));
        box.addView(desc);
        progress = new TextView(context);
        progress.setVisibility(View.GONE);
        box.addView(progress);
        download = new Button(context);
        download.setText("立即更新");
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled while downloading, so a second tap cannot start a
                // parallel download into the same file; failed enables it again.
                download.setEnabled(false);
                progress.setVisibility(View.VISIBLE);
                progress.setText("下载中...");
                download(args.getString("url"), args.getString("name"), args.getString("package"));
            }
        });
        box.addView(download);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("发现新版本").setView(box);
        if (!args.getBoolean("force")) {
            builder.setNegativeButton("以后再说", null);
        }
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void download(String url, String apkName, final String packageName) {
        final Context app = getActivity().getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        File dir = new File(app.getFilesDir(), UpdateUtils.APP_UPDATE_DOWN_APK_PATH);
        // A null name becomes update.apk; a name of "shop" becomes shop.apk in that folder.
        final File apk = new File(dir, (apkName == null ? "update" : apkName) + ".apk");
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            failed(main, app);
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(main, app);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status goes through the same failure path by way of an
                    // IOException.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The target folder is created on the first download.
                    apk.getParentFile().mkdirs();
                    // contentLength is -1 when the server does not send a length; then no
                    // percentage is shown.
                    final long total = response.body().contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // A final copy for the Runnable; for example, 5,242,880 of 20,971,520
                            // bytes gives 25%.
                            final long now = done;
                            // One post is made per chunk read, up to 8192 bytes each.
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (progress != null && total > 0) {
                                        progress.setText("下载中 " + (now * 100 / total) + "%");
                                    }
                                }
                            });
                        }
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progress != null) {
                                progress.setText("下载完成");
                            }
                            // install runs on the main thread after the completion text is shown,
                            // using the application context.
                            install(app, apk, packageName);
                        }
                    });
                } catch (IOException e) {
                    failed(main, app);
                } finally {
                    // The response is closed whether the copy succeeded or failed.
                    response.close();
                }
            }
        });
    }

    private void failed(Handler main, final Context app) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // Re-enables the button so the user can try again; the toast uses the application
                // context, which does not depend on the dialog.
                if (download != null) {
                    download.setEnabled(true);
                    progress.setText("下载失败，请重试");
                }
                Toast.makeText(app, "下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Opens the system installer for the apk (through a FileProvider when the app declares one). */
    static void install(Context context, File apk, String packageName) {
        Uri uri;
        try {
            // The authority is packageName + ".fileprovider". getUriForFile throws when no
            // matching provider or path covers the file, and the code then falls back to a plain
            // file Uri.
            uri = FileProvider.getUriForFile(context, packageName + ".fileprovider", apk);
        } catch (RuntimeException e) {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required because the context here is the application context; the read grant
        // lets the installer open a content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // When no activity can handle the intent, a toast is shown instead.
            Toast.makeText(context, "无法打开安装程序", Toast.LENGTH_SHORT).show();
        }
    }
}
