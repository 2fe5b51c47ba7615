/*
 * Loads a rewarded video ad through the ByteDance open ad SDK, plays it, and tells the launching
 * activity whether the reward was earned. onCreate hides the title views, prepares a result Intent
 * that carries back the caller's "index" extra, creates the ad native object and starts loading at
 * once. The isFlag field is shared by the ad callbacks: loadAd clears it, onRewardVerify sets it,
 * and onAdClose reads it to decide whether to return RESULT_OK before finishing. Download
 * callbacks for ads that install apps only show toasts.
 */
package d.lichao.bigmaibook.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.gyf.immersionbar.ImmersionBar;

import d.lichao.bigmaibook.R;

/**
 * 激励类型广告
 */
public class RewardVideoActivity extends AppCompatActivity {
    @BindView(R.id.expression_back)
    ImageView expressionBack;
    @BindView(R.id.headName)
    TextView headName;
    @BindView(R.id.title_bar)
    Toolbar titleBar;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Keeps the "downloading" toast to one per active download; onIdle clears it so the toast can
     * show again.
     */
    private boolean mHasShowDownloadActive = false;
    private Intent intent;
    private Unbinder bind;
    boolean isFlag;//是否获得奖励



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_video);
        bind = ButterKnife.bind(this);
        // The index defaults to -1 when the caller sent none and is copied unchanged into the
        // result intent, so it comes back with RESULT_OK.
        int index = getIntent().getIntExtra("index", -1);
        intent = new Intent();
        intent.putExtra("index", index);
        expressionBack.setVisibility(View.GONE);
        headName.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(R.id.title_bar).init();
        // The manager comes from TTAdManagerHolder; the ad native is created from the application
        // context rather than this activity.
        TTAdManager mTTAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        mTTAdNative = mTTAdManager.createAdNative(getApplicationContext());
        // Loading starts straight from onCreate, with no user action needed.
        initClickEvent();
    }



    private void initClickEvent() {
        //激励广告位Id
        String codeId = "YOUR_REWARD_CODE_ID";
        int orientation = 1;
        loadAd(codeId, orientation);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadAd(String codeId, int orientation) {
        //创建广告请求参数AdSlot
        isFlag = false;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation) //期望视频的播放方向
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onRewardVideoCached() {
                // Playback waits until the video is cached, and only if onRewardVideoAdLoad has
                // stored the ad. Clearing the field afterwards stops a second cached callback from
                // showing the same ad again.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(RewardVideoActivity.this);
                    mttRewardVideoAd = null;
                }
            }
            // A load error is shown and the activity finishes with RESULT_CANCELED, so the caller
            // grants nothing.
            @Override
            public void onError(int i, String s) {
                TToast.show(RewardVideoActivity.this, s);
                finish();
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }
                    @Override
                    public void onAdVideoBarClick() {
                    }
                    @Override
                    public void onAdClose() {
                        // Without a verified reward, no result is set before finish, so the caller
                        // gets the default cancelled result.
                        if (isFlag) {
                            setResult(Activity.RESULT_OK, intent);
                        }
                        finish();
                    }
                    @Override
                    public void onVideoComplete() {
                    }
                    @Override
                    public void onVideoError() {
                    }
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Marks the reward as earned so that onAdClose returns RESULT_OK together
                        // with the index intent.
                        TToast.show(RewardVideoActivity.this, "恭喜获得免费观看此章节");
                        isFlag = true;
                    }
                    @Override
                    public void onSkippedVideo() {
                        TToast.show(RewardVideoActivity.this, "rewardVideoAd has onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Download progress reports arrive repeatedly; the flag turns them into a
                        // single toast.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            TToast.show(RewardVideoActivity.this, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
                        }
                    }
                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(RewardVideoActivity.this, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
                    }
                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(RewardVideoActivity.this, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }
                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        TToast.show(RewardVideoActivity.this, "下载完成，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }
                    @Override
                    public void onInstalled(String fileName, String appName) {
                        TToast.show(RewardVideoActivity.this, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields once the activity is destroyed.
        bind.unbind();
    }
}
