/*
 * Runs the splash step: initView hides the title bar and asks the presenter for the launch image.
 * The answer comes back through launchResult, or through the overridden error if the request
 * fails. Both routes end in toMain, where the started flag and the isFinishing check let it open
 * MainActivity at most once. The delayed hop is posted on a Handler owned by the activity, and
 * onDestroy empties it.
 */
package com.calravel.chaguli.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.Image;
import com.calravel.chaguli.mvp.interactor.LaunchInteractor;
import com.calravel.chaguli.mvp.presenter.LaunchPresenter;
import com.calravel.chaguli.mvp.viewer.LaunchViewer;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

/**
 * The launcher: shows the launch image for a moment, then opens MainActivity. A failed request
 * goes straight on.
 */
public class LaunchActivity extends BaseActivity implements LaunchViewer {

    @BindView(R.id.image)
    ImageView image;
    @AIPresenter(interactor = LaunchInteractor.class, presenter = LaunchPresenter.class)
    LaunchPresenter presenter;

    private final Handler handler = new Handler();
    /**
     * Set by the first toMain call, so a later delayed post or error returns early.
     */
    private boolean started;

    @Override
    public int _ContentView() {
        return R.layout.activity_launch;
    }

    @Override
    public void initView() {
        titleBar.getMainView().setVisibility(View.GONE);
        launch();
    }

    @Override
    public void launch() {
        presenter.launch();
    }

    @Override
    public void launchResult(Image img) {
        if (img != null && img.getPic() != null) {
            Glide.with(this).load(img.getPic()).centerCrop().into(image);
        }
        // The two-second wait runs even when no picture was loaded.
        handler.postDelayed(this::toMain, 2000);
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        toMain();
    }

    private void toMain() {
        if (started || isFinishing()) {
            return;
        }
        started = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so backing out during the wait opens
        // nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
