/*
 * Drives a splash screen that shows either an SDK splash ad or a Fresco image ad, then opens the
 * activity given by getNextActivityClass. initData binds the views and, on API 23 and up, asks for
 * permissions before startSplash, which subclasses implement by calling loadAd or showImageAd. Ad
 * callbacks, the image countdown, the skip button and the lifecycle methods all meet in
 * finishSplash, which uses the shared adFinished flag as a two-step gate. A failed or missing ad
 * falls back to a fixed 2.5 second delay before moving on.
 */
package com.dy.f;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dy.activity.BaseActivity;
import com.dy.rx.Countdown;
import com.dy.d.PermissionRequester;
import com.dy.download.DownLoadService;
import com.dy.f.ResourceIds.LayoutIds;
import com.dy.f.ResourceIds.ViewIds;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class BaseSplashActivity extends BaseActivity implements SplashADListener {

    /**
     * Holds the ad object created in fetchSplashAd; it is assigned but not read again in this
     * class.
     */
    private SplashAD splashAd;

    protected ViewGroup container;

    protected TextView skipView;

    protected SimpleDraweeView splashHolder;

    /**
     * The %d receives the seconds left, from either onADTick or the image countdown.
     */
    protected static final String skipTextFormat = "点击跳过 %d";

    /**
     * Two-step gate read and written by finishSplash, onResume and onPause. A call to finishSplash
     * navigates only when the flag is already true. onResume sets it true and onPause clears it,
     * so a dismissal that arrives while the activity is paused is held until the activity resumes.
     */
    public boolean adFinished = false;

    /**
     * The skip view must be visible before the SDK receives it, because the same view is handed
     * over as the ad's skip control.
     */
    private void fetchSplashAd(Activity activity, ViewGroup adContainer, TextView skipContainer,
                               String appId, String posId, SplashADListener listener, int fetchDelay) {
        skipContainer.setVisibility(View.VISIBLE);
        splashAd = new SplashAD(activity, adContainer, skipContainer, appId, posId, listener, fetchDelay);
    }

    private void checkPermissions() {
        // Only the first boolean emitted for the whole set is used. If any permission is refused,
        // the user is sent to this app's system settings page and the splash closes without moving
        // on.
        new PermissionRequester(this)
                .request(Manifest.permission.READ_PHONE_STATE
                        , Manifest.permission.CAMERA
                        , Manifest.permission.INTERNET
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            startSplash();
                        } else {
                            Toast.makeText(BaseSplashActivity.this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent
                                    .setData(Uri.parse(("package:" + BaseSplashActivity.this.getPackageName())));
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    protected abstract void startSplash();

    /**
     * Used when no ad can be shown. It posts to the content frame so the jump runs on the UI
     * thread after 2500 ms, whether or not finishSplash was called.
     */
    private void scheduleJump() {
        getContentFrame().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(BaseSplashActivity.this, getNextActivityClass()));
                finish();
            }
        }, 2500);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view ids come from ResourceIds, so this layout must contain all four views or the
        // casts below receive null.
        container = (ViewGroup) findViewById(ViewIds.splash_container);
        skipView = (TextView) findViewById(ViewIds.skip_view);
        splashHolder = (SimpleDraweeView) findViewById(ViewIds.splash_holder);
        ImageView appLogo = (ImageView)findViewById(ViewIds.app_logo);
        appLogo.setImageResource(getLogoRes());
        /**
         * 设置placeHolder(当网络图片还在下载时将会显示placeHolder)
         */
        GenericDraweeHierarchy hierarchy = splashHolder.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setPlaceholderImage(getPlaceholderRes(),ScalingUtils.ScaleType.CENTER_CROP);

        // Below API 23, permissions are granted at install time, so the splash starts without
        // asking.
        if (Build.VERSION.SDK_INT>=23){
            //如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            checkPermissions();
        }else{
            startSplash();
        }
    }

    /**
     * With an empty or null URL this returns before any controller is set, so the placeholder
     * stays and no listener callback fires. A null listener is swapped for one whose callbacks do
     * nothing.
     */
    protected void loadImage(ControllerListener listener, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl))
            return;
        if (listener == null) {
            listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    super.onIntermediateImageSet(id, imageInfo);
                }

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                }

                @Override
                public void onFailure(String id,Throwable throwable) {
                    // 加载失败时不做处理
                }
            };
        }
        Uri uri = null;
        if (imageUrl != null) {
            uri = Uri.parse(imageUrl);
        }
        AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener))
                .setUri(uri)
                .build();
        splashHolder.setController(controller);
    }

    /**
     * Shows a self-served image ad. The click, skip and countdown behaviour is wired only once the
     * image has finished loading. If loading fails, control goes to onNoAD and the timed jump.
     */
    public void showImageAd(final String downloadUrl,final String fileProvider,
                            final String imageUrl) {
        ControllerListener loadListener = new BaseControllerListener<Object>() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                // Tapping the loaded image starts DownLoadService with the download URL and file
                // provider authority as extras; the splash stays open.
                splashHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(BaseSplashActivity.this,DownLoadService.class);
                        intent.putExtra("download_url", downloadUrl);
                        intent.putExtra("fileprovider", fileProvider);
                        startService(intent);
                    }
                });
                skipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finishSplash();
                    }
                });
                // The subscription is added to disposer so it can be cancelled together with the
                // activity's other subscriptions. The skip view appears only when the countdown is
                // subscribed.
                disposer.add(Countdown.start(5).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        skipView.setVisibility(View.VISIBLE);
                    }
                }).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer seconds) {
                        skipView.setText(String.format(skipTextFormat, seconds));
                        // At 0 the splash tries to finish. This navigates only if adFinished is
                        // already true, for example after onResume has run.
                        if (seconds == 0) {
                            finishSplash();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Setting the flag first makes the next finishSplash call navigate
                        // immediately instead of only arming the gate.
                        adFinished = true;
                        finishSplash();
                    }
                }));
            }
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                onNoAD(0);
            }
        };
        loadImage(loadListener,imageUrl);
    }
    protected abstract Class<?> getNextActivityClass();

    protected abstract int getPlaceholderRes();

    protected abstract int getLogoRes();

    protected abstract String getAppId();

    protected abstract String getPosId();

    @Override
    public void updateStatusBar() {
    }

    @Override
    public View createView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.view_splash,container,false);
    }

    /***
     * 拉取开屏广告。
     */
    public void loadAd() {
        // A fetch delay of 0 is passed through to the SDK. The SDK reports back through the
        // SplashADListener methods of this class.
        fetchSplashAd(this, container, skipView, getAppId(),
                getPosId(), this, 0);
    }

    @Override
    public void onADDismissed() {
        finishSplash();
    }

    @Override
    public void onADPresent() {
        // Hides the image placeholder so the SDK's ad, drawn into container, is what the user
        // sees.
        splashHolder.setVisibility(View.INVISIBLE);
    }

    /**
     * The first call with the flag false only sets it. A later call, or any call after onResume,
     * opens the next activity and finishes this one. With the flag already true, a single call is
     * enough.
     */
    protected void finishSplash() {
        if (adFinished) {
            startActivity(new Intent(BaseSplashActivity.this, getNextActivityClass()));
            finish();
        } else {
            adFinished = true;
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Rounds to the nearest second; for example, 4600 ms gives 4.6, which rounds to 5, so the
        // text shows "5".
        skipView.setText(String
                .format(skipTextFormat, Math.round(millisUntilFinished / 1000f)));
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallowing these keys keeps the user on the splash screen until the ad or countdown
        // finishes it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) { return true; }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置一个变量来控制当前开屏页面是否可以跳转。
     */
    @Override
    protected void onResume() {
        super.onResume();
        // If the ad was dismissed while paused, the flag is already true and this completes the
        // jump. Otherwise it arms the gate for the next finishSplash call.
        if (adFinished) {
            finishSplash();
        }
        adFinished = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag while paused means a finishSplash call from an ad callback only
        // re-arms the gate instead of leaving the screen in the background.
        adFinished = false;
    }

    @Override
    public void onNoAD(int error) {
        // The error code is only logged; every no-ad case, including image load failure with code
        // 0, takes the same timed jump.
        Log.e("onNoAD","onNoAD:"+error);
        scheduleJump();
    }

}
