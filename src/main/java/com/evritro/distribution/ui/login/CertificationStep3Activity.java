/*
 * Last step of the certification flow: the user supplies a front and a back photo the same way as
 * in step 2, picked through takePhoto, uploaded through OssUploader and previewed. The whole
 * CertificationInfoParser is then submitted through the inherited dataManager. The info object
 * arrives in the "info" extra with the earlier steps' entries, and entries 8 and 9 are rewritten
 * before submitting or going back. A true submit result opens the result screen and asks
 * CcApplication to finish activities other than LoginActivity.
 */
package com.evritro.distribution.ui.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.center.CertificationInfoParser;
import com.evritro.distribution.ui.base.BaseTakePhotoActivity;
import com.evritro.distribution.ui.dialog.LoadingDialog;
import com.evritro.distribution.ui.dialog.TakePhotoDialog;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.helper.OssUploader;
import com.evritro.distribution.utils.helper.UploadCallback;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.utils.takephoto.app.TakePhoto;
import com.evritro.distribution.utils.takephoto.model.TResult;
import com.evritro.distribution.utils.takephoto.permission.InvokeListener;
import com.evritro.distribution.utils.takephoto.uitl.TUtils;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

public class CertificationStep3Activity extends BaseTakePhotoActivity implements TakePhoto.TakeResultListener, TakePhotoDialog.PhotoSourceListener, InvokeListener {

    /**
     * Slot codes are matched by the literal cases in showUploadResult. Step 2 uses the same
     * values, but each activity handles them on its own.
     */
    final int frontRequestCode = 0x1001;
    final int backRequestCode = 0x1002;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.sdv_front)
    ImageView sdvFront;
    @BindView(R.id.sdv_back)
    ImageView sdvBack;

    @BindView(R.id.tv_front)
    TextView tvFront;
    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.rl_mask_front)
    RelativeLayout rlMaskFront;
    @BindView(R.id.rl_mask_back)
    RelativeLayout rlMaskBack;

    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Inject
    OssUploader mOssService;
    @Inject
    Navigator navigator;

    private TakePhotoDialog photoPickDialog;
    /**
     * Holds the slot awaiting a photo, or -1 when none; it is cleared after each successful
     * upload.
     */
    private int pendingRequestCode = -1;

    /**
     * The paths decide whether submit is clickable, and the URLs go into the submitted picture
     * entries.
     */
    private String frontImagePath;
    private String backImagePath;
    private String frontImageUrl;
    private String backImageUrl;

    private CertificationInfoParser certificationInfo;

    private LoadingDialog loadingDialog;
    /**
     * Every upload started here is added so that onDestroy can cancel them.
     */
    ArrayList<com.alibaba.sdk.android.oss.internal.OSSAsyncTask> uploadTasks = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        StatusBarUtil.initStatusBar(this);
        setContentView(R.layout.activity_certification_step3_m);

        setToolbarTitle("实名认证");
        showBackButton(true);
        showTitleBar(true);
        // Binding must still come before initData, because the restore and button code touch bound
        // views.
        ButterKnife.bind(this);

        initData();
    }

    @OnClick({R.id.tv_submit, R.id.sdv_front, R.id.sdv_back, R.id.iv_front, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_submit:
                // Reachable only when both paths are set, since updateSubmitButton controls
                // whether the button is clickable.
                submit();
                break;
            case R.id.sdv_front:
            case R.id.iv_front:
                // The slot is recorded before the dialog opens, because takeSuccess gets no hint
                // of which view was clicked.
                pendingRequestCode = frontRequestCode;
                showPhotoDialog();
                break;
            case R.id.sdv_back:
            case R.id.iv_back:
                pendingRequestCode = backRequestCode;
                showPhotoDialog();
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // With no pending slot (-1), the upload still runs, but showUploadResult stores nothing.
        uploadImage(pendingRequestCode, result);
    }

    @Override
    public void onPhotoSource(int source) {
        takePhoto.onClick(source, getCropOptions());
    }

    /**
     * Works like step 2's upload routine, but with two slots. The captured requestCode, not
     * pendingRequestCode, decides where the result lands; for example, 0x1002 is sent as "4098"
     * and fills the back slot.
     */
    public void uploadImage(final int requestCode, final TResult result) {
        if(loadingDialog == null) {
            // Created cancelable here; submit makes it non-cancelable when it reuses the dialog.
            loadingDialog = new LoadingDialog(this).cancelable(true);
        }
        loadingDialog.show();
        setImageViewsClickable(false);

        final File file = new File(result.getImage().getPath());
        com.alibaba.sdk.android.oss.internal.OSSAsyncTask uploadTask = mOssService.upload(String.valueOf(requestCode), file, new UploadCallback() {
            @Override
            public void onProgress(com.alibaba.sdk.android.oss.model.PutObjectRequest request, long currentSize, long totalSize) {

            }

            @Override
            public void onFailure(com.alibaba.sdk.android.oss.model.PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Views are re-enabled on failure too, so the user can pick again.
                setImageViewsClickable(true);
                // a cancelled upload is not reported to the user
                if(clientException == null || !clientException.isCanceledException()) {
                    Log.e("mander", "upload img failed，path:[" + request.getObjectKey() + "]");
                    ToastUtil.showShort(getString(R.string.upload_fail_tips));
                }
            }

            @Override
            public void onSuccess(com.alibaba.sdk.android.oss.model.PutObjectRequest request, com.alibaba.sdk.android.oss.model.PutObjectResult result, String url) {
                Log.e("mander", "upload img success，path:[" + request.getObjectKey() + "]");
                Log.e("mander", "image url:" + url);
                // Picking is re-enabled before the slot is filled and the loading dialog is
                // dismissed.
                setImageViewsClickable(true);
                showUploadResult(requestCode, url, file.getPath());
            }
        });

        uploadTasks.add(uploadTask);
    }

	/**
	 * Fills a slot from a finished upload, then re-evaluates submit. The default branch covers a
	 * -1 code when no slot was pending.
	 */
	private void showUploadResult(int requestCode, String url, String path){
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
		switch (requestCode) {

			case 0x1001:
				frontImageUrl = url;
				rlMaskFront.setVisibility(View.VISIBLE);
				tvFront.setText("重新上传");
				tvFront.setTextColor(0xffffffff);
				frontImagePath = path;
				ImageUtil.loadRoundedFile(this, new File(path), sdvFront, false);
				break;

			case 0x1002:
				backImageUrl = url;
				rlMaskBack.setVisibility(View.VISIBLE);
				tvBack.setText("重新上传");
				tvBack.setTextColor(0xffffffff);
				backImagePath = path;
				ImageUtil.loadRoundedFile(this, new File(path), sdvBack, false);
				break;

			default:
				break;
		}

		pendingRequestCode = -1;
		updateSubmitButton();
	}

	@Override
	public void onBackPressed() {
		// Back is overridden to rewrite entries 8 and 9 and reopen step 2 with true. Step 2's
		// restore ignores 8 and 9 but shows the 4, 5 and 7 entries that are still in the list.
		certificationInfo.removePhotos(8, 9);
		certificationInfo.getPtPictureVos().add(new CertificationInfoParser.Photo(8, frontImageUrl, frontImagePath));
		certificationInfo.getPtPictureVos().add(new CertificationInfoParser.Photo(9, backImageUrl, backImagePath));
		navigator.openCertificationStep2(this, certificationInfo, true);
		finish();
	}

    /**
     * Toggles all four photo views together around an upload.
     */
    private void setImageViewsClickable(boolean clickable) {
        ivFront.setClickable(clickable);
        sdvFront.setClickable(clickable);
        ivBack.setClickable(clickable);
        sdvBack.setClickable(clickable);
    }

    private void initData(){
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // The info from step 2 holds types 4, 5 and 7. restorePhoto skips those, so only
            // entries 8 and 9 fill slots here.
            certificationInfo = (CertificationInfoParser) extras.getSerializable("info");
            restorePhotos();
        }else {
            certificationInfo = new CertificationInfoParser();
        }

        // Allows one image per pick and sets the 3:2 ratio, then updates submit to match the
        // restored slots.
        takePhoto.setMaxLimit(1);
        TUtils.setRatio(3, 2);
        updateSubmitButton();
    }

	private void restorePhotos() {
		// A null list leaves both slots empty, and a later entry of the same type overwrites an
		// earlier one.
		if(certificationInfo.getPtPictureVos() != null){
			for (int i = 0; i < certificationInfo.getPtPictureVos().size(); i++) {
				restorePhoto(certificationInfo.getPtPictureVos().get(i));
			}
		}
	}

	// picture types: 8 front, 9 back
	private void restorePhoto(CertificationInfoParser.Photo photo) {
		// A slot counts as filled only when both the path and the URL are present.
		if(photo == null || photo.getFilePath() == null || photo.getPicUrl() == null){
			return;
		}
		
		// Types from other steps have no case here and change nothing.
		switch (photo.getPicType()) {
			case 8:
				frontImageUrl = photo.getPicUrl();
				rlMaskFront.setVisibility(View.VISIBLE);
				tvFront.setText("重新上传");
				tvFront.setTextColor(0xffffffff);
				frontImagePath = photo.getFilePath();
				ImageUtil.loadRoundedFile(this, new File(photo.getFilePath()), sdvFront, false);
				break;

			case 9:
				backImageUrl = photo.getPicUrl();
				rlMaskBack.setVisibility(View.VISIBLE);
				tvBack.setText("重新上传");
				tvBack.setTextColor(0xffffffff);
				backImagePath = photo.getFilePath();
				ImageUtil.loadRoundedFile(this, new File(photo.getFilePath()), sdvBack, false);
				break;
		}
	}

    private void submit() {
        // Entries of types 8 and 9 are replaced before each submit, so resubmitting or a round
        // trip through step 2 ends with the current pair.
        certificationInfo.removePhotos(8, 9);
        certificationInfo.getPtPictureVos().add(new CertificationInfoParser.Photo(8, frontImageUrl, frontImagePath));
        certificationInfo.getPtPictureVos().add(new CertificationInfoParser.Photo(9, backImageUrl, backImagePath));
        // A dialog created by uploadImage is cancelable, so it is made non-cancelable for the
        // submit. A new dialog is built with LoadingDialog's defaults.
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }else {
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();

        // The request is bound to the DESTROY lifecycle event, so it ends with the activity.
        // doOnError dismisses this dialog before ErrorObserver sees the error.
        dataManager.submitCertification(certificationInfo)
                .compose(bindUntilEvent(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .doOnError(e -> loadingDialog.dismiss())
                .subscribe(new ErrorObserver(this){
                    // A null or false result counts as a failed submit: the dialog closes and a
                    // toast is shown, leaving the user on this screen to try again.
                    public void handleResult(Boolean result) {
                        super.onNext(result);
                        if(result != null && result){
                            // On success, the result screen opens with the mobile number and the
                            // info. This activity then finishes, and CcApplication is asked to
                            // finish activities other than LoginActivity.
                            navigator.openCertificationResult(4369, certificationInfo.getMobileNO(), -1, certificationInfo);
                            finish();
                            CcApplication.finishActivitiesExcept(LoginActivity.class);
                        }else {
                            if(loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            ToastUtil.showShort("提交资料失败");
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Results arrive as Object and are cast to Boolean before handleResult
                        // reads them.
                        handleResult((Boolean) o);
                    }
                });
    }

    private void showPhotoDialog() {
        if(photoPickDialog == null) {
            photoPickDialog = new TakePhotoDialog(this, this);
        }
        photoPickDialog.show();
    }

    private void updateSubmitButton(){
        // Both paths must be set. The full-style background is applied once ready and is never
        // reset here.
        boolean hasPhotos = frontImagePath != null && backImagePath != null;
        if(hasPhotos) {
            tvSubmit.setBackgroundResource(R.drawable.selector_button_full);
        }
        tvSubmit.setClickable(hasPhotos);
    }

    @Override
    protected void onDestroy() {
        // Cancels every upload started on this screen as it is destroyed; null tasks are skipped.
        for (com.alibaba.sdk.android.oss.internal.OSSAsyncTask uploadTask : uploadTasks) {
            if(uploadTask != null) {
                uploadTask.cancel();
            }
        }
        super.onDestroy();
    }
}
