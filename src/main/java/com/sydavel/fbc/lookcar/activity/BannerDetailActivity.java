/*
 * Shows a full-screen gallery of image URLs passed in the intent, with a swipeable large view on
 * top and a horizontal thumbnail strip below, and lets the user save the current image.
 * loadIntentExtras fills bannerUrls and currentPosition, and both setup methods read them, so it
 * must run first. The pager and the strip keep each other in step through currentPosition: a swipe
 * selects and scrolls to the matching thumbnail, and a thumbnail tap moves the pager. The download
 * button fetches the image at currentPosition into a file and asks the media scanner to index it.
 */
package com.sydavel.fbc.lookcar.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvinia.common_lib.util.StatusBarUtil;
import com.zalvinia.common_lib.util.ToastUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.global.Constants;
import com.sydavel.fbc.lookcar.adapter.BannerDetailAdapter;
import com.sydavel.fbc.lookcar.adapter.BannerDetailRvAdapter;
import com.sydavel.fbc.view.SmoothCenterLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

public class BannerDetailActivity extends BaseActivity {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.tv_position)
    TextView tvPosition;

    /**
     * Index of the image shown in both the pager and the strip; it starts from the banner_pos
     * extra (0 if absent), both listeners write it, and the download handler reads it.
     */
    private int currentPosition = 0;
    private List<String> bannerUrls;
    private BannerDetailRvAdapter thumbAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter returns null, so this screen runs with no presenter.
        return newPresenter();
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarMode(this, false);
        setImmersive(true);
        // Must come before the two setup calls, which read bannerUrls and currentPosition.
        loadIntentExtras();

        // The pager selects its start page before its listener is attached, so onPageSelected does
        // not fire for the initial position; the listener's use of thumbAdapter only happens
        // later, after setupThumbList has assigned it.
        setupViewPager();
        setupThumbList();
    }

    private void setupThumbList() {
        SmoothCenterLayoutManager layoutManager = new SmoothCenterLayoutManager(this);
        // 设置横向排列
        layoutManager.setOrientation(SmoothCenterLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);
        thumbAdapter = new BannerDetailRvAdapter(bannerUrls);
        rv.setAdapter(thumbAdapter);

        // Highlights and scrolls to the start image, matching the page the pager already opened
        // on.
        thumbAdapter.setSelectedPosition(currentPosition);
        rv.smoothScrollToPosition(currentPosition);
        // 点击下面小图联动上面大图
        thumbAdapter.setOnItemClickListener((adapter, view, position) -> {
            this.currentPosition = position;
            thumbAdapter.setSelectedPosition(position);
            rv.smoothScrollToPosition(position);
            // The counter text is not set here; setCurrentItem fires onPageSelected when the page
            // changes, and that listener writes the text and repeats the thumbnail steps.
            vp.setCurrentItem(position);
        });
    }

    private void setupViewPager() {
        // The counter is 1-based: with currentPosition 2 and five URLs it reads 3/5; bannerUrls
        // must already be non-null here, so the banner_urls extra is required.
        tvPosition.setText((currentPosition + 1) + "/" + bannerUrls.size());
        vp.setAdapter(new BannerDetailAdapter(bannerUrls));
        vp.setCurrentItem(currentPosition);
        // ViewPager滑动联动下面列表
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                tvPosition.setText((currentPosition + 1) + "/" + bannerUrls.size());
                thumbAdapter.setSelectedPosition(position);
                rv.smoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        // getStringArrayListExtra yields null when the extra is missing.
        bannerUrls = intent.getStringArrayListExtra("banner_urls");
        currentPosition = intent.getIntExtra("banner_pos", 0);
    }

    @OnClick(R.id.iv_download)
    public void onViewClicked() {
        // 从UrL中取一部分内容当做文件名
        String url = bannerUrls.get(currentPosition);
        // URLs longer than 20 characters are named by their last 15 characters, so a 40-character
        // URL gives characters 25 to 39; shorter URLs are used whole as the name.
        String fileName = url.length() > 20 ? url.substring(url.length() - 15, url.length()) : url;
        // 执行下载操作
        OkGo.get(url).execute(new FileCallback(Constants.IMAGE_SAVE_PATH, fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                File file = response.body();
                // 让图片立即显示到相册中去
                MediaScannerConnection.scanFile(BannerDetailActivity.this.context, new String[]{file.getAbsolutePath()}, null, null);
                ToastUtils.show("图片下载成功");
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                ToastUtils.show("图片下载失败");
            }
        });
    }

    protected AbsPresenter newPresenter() {
        return null;
    }
}
