/*
 * Shows the signed-in user's profile from locally stored login and personal info, and lets them
 * replace their avatar. Tapping the avatar or its row opens a photo-source dialog, and the picked
 * image comes back through takeSuccess. There it is uploaded to object storage, and the returned
 * object key is then sent to the server in uploadHead. While that runs, the head views are
 * disabled and a loading dialog is shown, so a second upload cannot start. onDestroy cancels the
 * storage task kept in uploadTask.
 */
package com.evritro.distribution.ui.home.center;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.data.rxjava.err.ApiException;
import com.evritro.distribution.model.center.PersonalInfoParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTakePhotoActivity;
import com.evritro.distribution.ui.dialog.LoadingDialog;
import com.evritro.distribution.ui.dialog.TakePhotoDialog;
import com.evritro.distribution.ui.home.fragment.CenterFragment;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.helper.OssUploader;
import com.evritro.distribution.utils.helper.UploadCallback;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.utils.takephoto.app.TakePhoto;
import com.evritro.distribution.utils.takephoto.model.TResult;
import com.evritro.distribution.utils.takephoto.permission.InvokeListener;
import com.evritro.distribution.utils.takephoto.uitl.TUtils;

import java.io.File;

import javax.inject.Inject;

public class PersonalInfoActivity extends BaseTakePhotoActivity implements TakePhotoDialog.PhotoSourceListener,
        TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.sdv_head)
    ImageView sdvHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    /**
     * Created on the first tap and reused after that.
     */
    private TakePhotoDialog photoDialog;
    @Inject
    Navigator navigator;
    @Inject
    OssUploader mOssService;

    private LoginInfoParser loginInfo;

    /**
     * Created lazily in takeSuccess, so the failure callback and resetHeadState both check it for
     * null before dismissing.
     */
    private LoadingDialog loadingDialog;

    /**
     * Holds only the latest upload; takeSuccess replaces it and onDestroy cancels it.
     */
    com.alibaba.sdk.android.oss.internal.OSSAsyncTask uploadTask;

    @OnClick({R.id.sdv_head, R.id.rl_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sdv_head:
            case R.id.rl_head:
                if (photoDialog == null) {
                    photoDialog = new TakePhotoDialog(this, this);
                }
                photoDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes onFailure receive a canceled client exception, which it ignores, so no
        // toast appears while the screen closes.
        if (uploadTask != null) {
            uploadTask.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        StatusBarUtil.setStatusBar(this);
        setContentView(R.layout.activity_personal_info_m);
        showTitle("个人信息");
        setActionBarVisible(true);
        setBackVisible(true);

        // Binding has to come before loadUserInfo, which writes into the bound views.
        ButterKnife.bind(this);
        loadUserInfo();
    }

    private void loadUserInfo() {
        LoginInfoParser loginInfo = LoginInfoUtil.getLoginInfo(this);

        // Sets the picker to a single image and a 1:1 ratio for a square avatar.
        photoHelper.setMaxLimit(1);
        TUtils.setRatio(1, 1);

        this.loginInfo = LoginInfoUtil.getLoginInfo(this);
        PersonalInfoParser personalInfo = LoginInfoUtil.getPersonalInfo(this);

        // Each source is checked on its own. With no personal info, the name, number, place, level
        // and avatar keep their layout defaults, while the position can still be filled from login
        // info.
        if (personalInfo != null) {
            tvName.setText(personalInfo.getName());
            tvNo.setText(personalInfo.getPsEmpno());
            tvPlace.setText(personalInfo.getMarketName());
            // String.valueOf makes setText take a CharSequence; the setText(int) overload would
            // read a number as a string resource id.
            tvLevel.setText(String.valueOf(personalInfo.getStarLevel()));
        }

        if (loginInfo != null) {
            tvPosition.setText(loginInfo.getIsStationMaster() ? "站长" : "配送员");
        }

        if (personalInfo != null) ImageUtil.loadImage(this, personalInfo.getHeadUrl(), sdvHead, true);
    }

    @Override
    public void onPhotoSource(int photoSource) {
        // photoHelper starts the chosen source with this activity's TakePhoto instance, whose
        // result arrives in takeSuccess.
        photoHelper.onClick(photoSource, getTakePhoto());
    }

    @Override
    public void takeSuccess(TResult result) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this).cancelable(true);
        }

        // Both views stay disabled until resetHeadState or a non-canceled failure enables them
        // again.
        rlHead.setClickable(false);
        sdvHead.setClickable(false);
        loadingDialog.show();

        final File file = new File(result.getImage().getPath());
        uploadTask = mOssService.upload(loginInfo.getPsDeliverId(), file, new UploadCallback() {
            @Override
            public void onProgress(com.alibaba.sdk.android.oss.model.PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(com.alibaba.sdk.android.oss.model.PutObjectRequest request,
                                  ClientException clientException, ServiceException serviceException) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // A null clientException means the error came from the service side, so it counts
                // as a real failure and gets the toast. A canceled upload leaves the views
                // disabled, because the screen is going away.
                if (clientException == null || !clientException.isCanceledException()) {
                    ToastUtil.showShort(getString(R.string.submit_fail_tips));
                    rlHead.setClickable(true);
                    sdvHead.setClickable(true);
                }
            }

            @Override
            public void onSuccess(com.alibaba.sdk.android.oss.model.PutObjectRequest request, com.alibaba.sdk.android.oss.model.PutObjectResult result,
                                  String objectKey) {
                // The storage upload only stores the file; the avatar does not change on the
                // server until uploadHead succeeds.
                uploadHead(objectKey, file.getPath());
            }
        });
    }


    private void uploadHead(String objectKey, final String filePath) {
        Logger.logWarn("url", "url---------------" + objectKey);

        // Tied to DESTROY, so the request is dropped along with the activity. doAfterTerminate
        // runs resetHeadState after both success and error.
        dataManager.updateAvatar(loginInfo.getPsDeliverId(), objectKey)
                .compose(bindUntilEvent(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                // restore the head views once the request has ended
                .doAfterTerminate(this::resetHeadState)
                .subscribe(new ErrorObserver<Integer>(this) {
                    @Override
                    public void onNext(Integer integer) {
                        super.onNext(integer);

                        // Only a reply of exactly 1 counts as success; null, 0 or any other value
                        // shows the upload-failed toast. On success the cached head URL becomes
                        // the object key, the local file is shown at once, and
                        // CenterFragment.needRefresh is set to true.
                        if (integer != null && 1 == integer) {
                            if (LoginInfoUtil.getPersonalInfo(PersonalInfoActivity.this) != null)
                                LoginInfoUtil.getPersonalInfo(PersonalInfoActivity.this).setHeadUrl(objectKey);

                            sdvHead.setImageURI(Uri.fromFile(new File(filePath)));
                            ImageUtil.loadRoundedFile(PersonalInfoActivity.this, new File(filePath), sdvHead, true);
                            CenterFragment.needRefresh = true;
                        } else {
                            ToastUtil.showShort(getString(R.string.upload_fail_tips));
                        }

                    }

                    @Override
                    protected boolean handleApiError(ApiException e) {
                        ToastUtil.showShort(getString(R.string.upload_fail_tips));
                        return super.handleApiError(e);
                    }

                    @Override
                    protected void handleError(int code, Throwable e) {
                        super.handleError(code, e);
                        ToastUtil.showShort(getString(R.string.upload_fail_tips));
                    }
                });
    }

    /**
     * Dismisses the loading dialog if there is one and re-enables both head views.
     */
    final void resetHeadState() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        rlHead.setClickable(true);
        sdvHead.setClickable(true);
    }

}
