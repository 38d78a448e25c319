/*
 * Shows how much storage the device's videos, audio and documents take, with thumbnails or names
 * for the first few of each. Once content is ready it checks storage permissions, asking for them
 * if missing. With permission it starts one query per category; each result fills that category's
 * list and size. A shared pending counter redraws the screen only after all three results are in.
 * Tapping a category opens the detail screen with its list, and a FileRemovedEvent drops entries
 * whose files are gone before redrawing. Denying the permission closes the page.
 */
package com.example.administrator.cleaner.activity;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.administrator.cleaner.base.activity.InterstitialSplashActivity;
import com.example.administrator.cleaner.base.app.BaseApplication;
import com.example.administrator.cleaner.base.file.query.BaseFile;
import com.example.administrator.cleaner.base.file.query.FileQueryCallback;
import com.example.administrator.cleaner.base.file.query.FileQueryHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.administrator.cleaner.DisplayUtils;
import com.example.administrator.cleaner.FileRemovedEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.cleaner.ResourceUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.example.administrator.cleaner.SizeFormatter;
import com.bumptech.glide.load.Transformation;
import com.memory.cleaner.master.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 文件管理
 */
public class FileMainActivity extends InterstitialSplashActivity implements FileQueryCallback, View.OnClickListener {

    /**
     * Per-category results: each list is filled by appending query results, and the matching size
     * below is set from the query's total and then reduced as missing files are pruned.
     */
    private ArrayList<BaseFile> videoFiles = new ArrayList<>();
    private ArrayList<BaseFile> audioFiles = new ArrayList<>();
    private ArrayList<BaseFile> documentFiles = new ArrayList<>();
    private long videoSize;
    private long audioSize;
    private long documentSize;
    /**
     * Number of category queries still outstanding; scanFiles sets it to 3, each onFileQueryResult
     * call subtracts one, and the first redraw happens when it reaches 0.
     */
    private int pendingQueries = 0;

    /**
     * Both read and write storage permissions must already be held before querying; otherwise they
     * are requested with code 10081, which onPermissionsGranted matches to run this again.
     */
    private void scanFiles() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // The count is set before the three queries are issued, so every result, including one
            // delivered during a query call, is counted down from 3.
            pendingQueries = 3;
            FileQueryHelper.query(this, FileQueryHelper.TYPE_AUDIO, this);
            FileQueryHelper.query(this, FileQueryHelper.TYPE_VIDEO, this);
            FileQueryHelper.query(this, FileQueryHelper.TYPE_DOCUMENT, this);
        } else {
            EasyPermissions.requestPermissions(this, ResourceUtils.getString(R.string.require_permission_storage), 10081, permissions);
        }
    }

    /**
     * Fills every section from the current lists and sizes. SizeFormatter.format returns the
     * number at index 0 and the unit at index 1. Each clean button is enabled only when its
     * category's size is above 0.
     */
    private void updateViews() {
        String[] total = SizeFormatter.format(videoSize + audioSize + documentSize);
        findView(TextView.class, R.id.tv_total_size).setText(total[0]);
        findView(TextView.class, R.id.tv_total_unit).setText(total[1]);
        // Up to four video thumbnails are shown; a missing slot passes an empty path, which makes
        // loadThumbnail hide that view. For example, with 3 videos the fourth image view is
        // hidden.
        loadThumbnail(findView(ImageView.class, R.id.iv_video1), videoFiles.size() > 0 ? videoFiles.get(0).getPath() : "");
        loadThumbnail(findView(ImageView.class, R.id.iv_video2), videoFiles.size() > 1 ? videoFiles.get(1).getPath() : "");
        loadThumbnail(findView(ImageView.class, R.id.iv_video3), videoFiles.size() > 2 ? videoFiles.get(2).getPath() : "");
        loadThumbnail(findView(ImageView.class, R.id.iv_video4), videoFiles.size() > 3 ? videoFiles.get(3).getPath() : "");
        findView(TextView.class, R.id.tv_video_unit).setText(SizeFormatter.formatSize(videoSize));
        findViewById(R.id.tv_video_clean).setEnabled(videoSize > 0);
        // Two or more audio files show the first two names, exactly one hides the second line, and
        // none hides both; the document section below follows the same three cases.
        if (audioFiles.size() > 1) {
            findView(TextView.class, R.id.tv_audio1).setText(audioFiles.get(0).getName());
            findView(TextView.class, R.id.tv_audio2).setText(audioFiles.get(1).getName());
        } else if (audioFiles.size() > 0) {
            findView(TextView.class, R.id.tv_audio1).setText(audioFiles.get(0).getName());
            findView(TextView.class, R.id.tv_audio2).setVisibility(View.GONE);
        } else {
            findView(TextView.class, R.id.tv_audio1).setVisibility(View.GONE);
            findView(TextView.class, R.id.tv_audio2).setVisibility(View.GONE);
        }
        findView(TextView.class, R.id.tv_audio_unit).setText(SizeFormatter.formatSize(audioSize));
        findViewById(R.id.tv_audio_clean).setEnabled(audioSize > 0);

        if (documentFiles.size() > 1) {
            findView(TextView.class, R.id.tv_files1).setText(documentFiles.get(0).getName());
            findView(TextView.class, R.id.tv_files2).setText(documentFiles.get(1).getName());
        } else if (documentFiles.size() > 0) {
            findView(TextView.class, R.id.tv_files1).setText(documentFiles.get(0).getName());
            findView(TextView.class, R.id.tv_files2).setVisibility(View.GONE);
        } else {
            findView(TextView.class, R.id.tv_files1).setVisibility(View.GONE);
            findView(TextView.class, R.id.tv_files2).setVisibility(View.GONE);
        }
        findView(TextView.class, R.id.tv_files_unit).setText(SizeFormatter.formatSize(documentSize));
        findViewById(R.id.tv_files_clean).setEnabled(documentSize > 0);
    }

    /**
     * Walks each list from the end so that remove(i) only shifts entries already checked. Each
     * file that no longer exists on disk is dropped and its size subtracted from its category
     * total. For example, with [a, b, c] where b is gone: i=2 keeps c, i=1 removes b and subtracts
     * b's size, i=0 keeps a.
     */
    private void removeMissingFiles() {
        for (int i = audioFiles.size() - 1; i >= 0; i--) {
            File file = new File(audioFiles.get(i).getPath());
            if (!file.exists()) {
                BaseFile removed = audioFiles.remove(i);
                audioSize -= removed.getSize();
            }
        }

        for (int i = videoFiles.size() - 1; i >= 0; i--) {
            File file = new File(videoFiles.get(i).getPath());
            if (!file.exists()) {
                BaseFile removed = videoFiles.remove(i);
                videoSize -= removed.getSize();
            }
        }

        for (int i = documentFiles.size() - 1; i >= 0; i--) {
            File file = new File(documentFiles.get(i).getPath());
            if (!file.exists()) {
                BaseFile removed = documentFiles.remove(i);
                documentSize -= removed.getSize();
            }
        }
    }

    /**
     * Scanning is deferred until the content is ready, so permission checks and queries run with
     * the layout in place.
     */
    @Override
    protected void onContentReady() {
        scanFiles();
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.file);
        setBackIcon(R.drawable.ic_back);
        showBannerAd("N_FILE_MAIN", false, 0);
    }

    /**
     * Only the request made by scanFiles (code 10081) starts a rescan; the superclass still
     * receives every grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == 10081) {
            scanFiles();
        }
    }

    /**
     * Hands the detail screen the current list for the tapped category together with its running
     * size total.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_audio:
                FileDetailActivity.start(this, audioFiles, audioSize);
                break;
            case R.id.layout_video:
                FileDetailActivity.start(this, videoFiles, videoSize);
                break;
            case R.id.layout_files:
                FileDetailActivity.start(this, documentFiles, documentSize);
                break;
        }

    }

    /**
     * Delivered on the main thread, so the disk checks and view updates both run there; pruning
     * comes first so the redraw reflects the removal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCall(FileRemovedEvent event) {
        removeMissingFiles();
        updateViews();
    }

    /**
     * Registers this activity for the three category layouts that onClick switches on.
     */
    @Override
    protected void afterLayout() {
        setClickListeners(new int[]{R.id.layout_audio, R.id.layout_video, R.id.layout_files}, this);
    }

    /**
     * Any denial, whatever its request code, closes the page.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        finishPage(false);
    }

    /**
     * The queryId is the type constant passed to FileQueryHelper.query. Files are appended and the
     * size is replaced by the reported total. The counter drops even for an unmatched id. For
     * example, after the audio and video results it is 1 and nothing is drawn; the document result
     * brings it to 0, which triggers pruning and a redraw.
     */
    @Override
    public void onFileQueryResult(int queryId, long totalSize, List<BaseFile> files) {
        switch (queryId) {
            case FileQueryHelper.TYPE_AUDIO:
                audioFiles.addAll(files);
                audioSize = totalSize;
                break;
            case FileQueryHelper.TYPE_VIDEO:
                videoSize = totalSize;
                videoFiles.addAll(files);
                break;
            case FileQueryHelper.TYPE_DOCUMENT:
                documentSize = totalSize;
                documentFiles.addAll(files);
                break;
        }

        pendingQueries--;
        if (pendingQueries == 0) {
            removeMissingFiles();
            updateViews();
        }
    }

    /**
     * Loads through Glide with the application context rather than the activity. The image is
     * cropped to fill the view and then given 4dp rounded corners.
     */
    private void loadThumbnail(ImageView imageView, String path) {
        if (TextUtils.isEmpty(path)) {
            imageView.setVisibility(View.GONE);
        }
        RequestBuilder<Drawable> builder = Glide.with(BaseApplication.getInstance())
                .load(path);
        // The crop runs before the rounding, so the corners are cut from the already-cropped
        // image.
        builder.apply(new RequestOptions().transform(new Transformation[]{new CenterCrop()
                , new RoundedCorners(DisplayUtils.dpToPx(4))}));
        builder.into(imageView);
    }

    /**
     * Each touch is reported to SafeDK's touch detection before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_main;
    }

}
