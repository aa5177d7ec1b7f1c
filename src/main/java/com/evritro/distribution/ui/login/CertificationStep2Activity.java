/*
 * Second step of the certification flow: the user supplies three photos (front, back, hand-held),
 * each picked through the inherited takePhoto helper, uploaded through OssUploader and then
 * previewed. A click on a photo view records which slot is pending and opens the source dialog.
 * The picked image comes back in takeSuccess, which starts the upload, and the upload callback
 * fills that slot's URL and local path. The CertificationInfoParser from the "info" extra is
 * shared across steps: its picture list is restored on entry and rewritten before moving on to
 * step 3 or back to step 1.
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
import com.evritro.distribution.R;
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

/**
 * Implements the photo listener interfaces so that TakePhoto and TakePhotoDialog call back into
 * this activity.
 */
public class CertificationStep2Activity extends BaseTakePhotoActivity implements TakePhoto.TakeResultListener, TakePhotoDialog.PhotoSourceListener, InvokeListener{

    /**
     * Slot codes are kept in pendingRequestCode and passed to uploads. showUploadResult switches
     * on the same literal values, so changing a code here needs the matching case changed there.
     */
    final int frontRequestCode = 0x1001;
    final int backRequestCode = 0x1002;
    final int handRequestCode = 0x1003;

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.sdv_front)
    ImageView sdvFront;
    @BindView(R.id.sdv_back)
    ImageView sdvBack;
    @BindView(R.id.sdv_hand)
    ImageView sdvHand;

    @BindView(R.id.tv_front)
    TextView tvFront;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_hand)
    TextView tvHand;

    @BindView(R.id.rl_mask_front)
    RelativeLayout rlMaskFront;
    @BindView(R.id.rl_mask_back)
    RelativeLayout rlMaskBack;
    @BindView(R.id.rl_mask_hand)
    RelativeLayout rlMaskHand;

    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_hand)
    ImageView ivHand;

    @Inject
    OssUploader mOssService;
    @Inject
    Navigator navigator;

    private TakePhotoDialog photoPickDialog;
    /**
     * Holds the slot awaiting a photo, or -1 when none. onClick sets it before the dialog opens,
     * and it is reset to -1 after an upload succeeds.
     */
    private int pendingRequestCode = -1;

    /**
     * Each slot has a local path and an uploaded URL. Both stay null until an upload succeeds or
     * restorePhoto fills them, and the next button looks only at the three paths.
     */
    private String frontImagePath;
    private String backImagePath;
    private String handImagePath;
    private String frontImageUrl;
    private String backImageUrl;
    private String handImageUrl;

    /**
     * Carries the certification data between steps: it is read from the intent in initData and
     * handed to whichever step is opened next.
     */
    private CertificationInfoParser certificationInfo;

    private LoadingDialog loadingDialog;
    /**
     * Every upload started here is added so that onDestroy can cancel them; entries are only ever
     * added, never removed.
     */
    ArrayList<com.alibaba.sdk.android.oss.internal.OSSAsyncTask> uploadTasks = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.initStatusBar(this);
        setContentView(R.layout.activity_certification_step2_m);
        getActivityComponent().inject(this);
        // Binding must come before initData, because restorePhoto and updateNextButton write to
        // the bound views, which are null until this call.
        ButterKnife.bind(this);

        setToolbarTitle("实名认证");
        showBackButton(true);
        showTitleBar(true);

        initData();
    }

    @OnClick({R.id.tv_next, R.id.sdv_front, R.id.sdv_back, R.id.sdv_hand, R.id.iv_front, R.id.iv_back, R.id.iv_hand})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_next:
                // Picture types 4, 5 and 7 must match restorePhoto. The button only becomes
                // clickable once all three local paths are set (see updateNextButton). The entries
                // replace any entries of those types that arrived in the extras.
                certificationInfo.removePhotos(4, 5, 7);
                certificationInfo.getPtPictureVos().add(new CertificationInfoParser.Photo(4, frontImageUrl, frontImagePath));
                certificationInfo.getPtPictureVos().add(new CertificationInfoParser.Photo(5, backImageUrl, backImagePath));
                certificationInfo.getPtPictureVos().add(new CertificationInfoParser.Photo(7, handImageUrl, handImagePath));
                // Passes false on the forward path, while onBackPressed passes true. Step 3
                // ignores types 4, 5 and 7 when restoring but keeps them in the list, and this
                // screen finishes rather than staying underneath.
                navigator.openCertificationStep3(this, certificationInfo, false);
                finish();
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
            case R.id.sdv_hand:
            case R.id.iv_hand:
                pendingRequestCode = handRequestCode;
                showPhotoDialog();
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uses the slot recorded by onClick. If no slot is pending (-1), the upload still runs,
        // but showUploadResult's default branch stores nothing.
        uploadImage(pendingRequestCode, result);
    }

    @Override
    public void onPhotoSource(int source) {
        // TakePhotoDialog calls this with the chosen source; the picked image arrives later
        // through takeSuccess.
        takePhoto.onClick(source, getCropOptions());
    }

    /**
     * Shows a loading dialog, disables all six photo views so no other slot can be picked
     * mid-upload, and uploads the picked file. requestCode is captured at call time, so the
     * callback fills the right slot even if pendingRequestCode changes later. The first argument
     * to upload is the code as a decimal string; for example, 0x1001 becomes "4097".
     */
    public void uploadImage(final int requestCode, final TResult result) {
        if(loadingDialog == null) {
            // The dialog is created once and reused. Being cancelable, it can be closed by the
            // user, and nothing in this class cancels the upload when that happens.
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
                // Views are re-enabled on failure too, so the user can pick again and retry.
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
                setImageViewsClickable(true);
                // Passes the local file path along with the URL, because the preview and the
                // next-button check both rely on the path.
                showUploadResult(requestCode, url, file.getPath());
            }
        });

        uploadTasks.add(uploadTask);
    }

	/**
	 * Fills one slot from a finished upload: its URL, local path, mask overlay, white label text
	 * and a rounded preview. It then clears the pending slot and re-evaluates the next button, so
	 * a slot counts as done only after a successful upload.
	 */
	private void showUploadResult(int requestCode, String url, String path){
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
		switch (requestCode) {

			case 0x1001:
				this.frontImageUrl = url;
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

			case 0x1003:
				handImageUrl = url;
				rlMaskHand.setVisibility(View.VISIBLE);
				tvHand.setText("重新上传");
				tvHand.setTextColor(0xffffffff);
				handImagePath = path;
				ImageUtil.loadRoundedFile(this, new File(path), sdvHand, false);
				break;
				
			default:
				break;
		}

		pendingRequestCode = -1;
		updateNextButton();
	}

	@Override
	public void onBackPressed() {
		// Back is overridden to write the current slots into the info and reopen step 1. Empty
		// slots go in as entries with a null URL and path, and restorePhoto skips those when this
		// screen is shown again.
		certificationInfo.removePhotos(4, 5, 7);
		certificationInfo.getPtPictureVos().add(new CertificationInfoParser.Photo(4, frontImageUrl, frontImagePath));
		certificationInfo.getPtPictureVos().add(new CertificationInfoParser.Photo(5, backImageUrl, backImagePath));
		certificationInfo.getPtPictureVos().add(new CertificationInfoParser.Photo(7, handImageUrl, handImagePath));
		// true marks this as a return to step 1, unlike the false used when going forward.
		navigator.openCertificationStep1(this, certificationInfo, true);
		finish();
	}

    /**
     * Toggles all six photo views together: uploadImage turns them off, and both upload callbacks
     * turn them back on.
     */
    private void setImageViewsClickable(boolean clickable) {
        ivFront.setClickable(clickable);
        sdvFront.setClickable(clickable);
        ivBack.setClickable(clickable);
        sdvBack.setClickable(clickable);
        ivHand.setClickable(clickable);
        sdvHand.setClickable(clickable);
    }

    private void initData(){
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // Restoring lets a user who came back from step 3 see the photos that were already
            // uploaded.
            certificationInfo = (CertificationInfoParser) extras.getSerializable("info");
            restorePhotos();
        }else {
            certificationInfo = new CertificationInfoParser();
        }

        // Allows one image per pick and sets the 3:2 ratio. The button is then updated to match
        // whatever restorePhotos filled in.
        takePhoto.setMaxLimit(1);
        TUtils.setRatio(3, 2);
        updateNextButton();
    }

	private void restorePhotos() {
		// A null list leaves every slot empty. A later entry of the same type overwrites an
		// earlier one, because each entry simply reassigns the slot fields.
		if(certificationInfo.getPtPictureVos() != null){
			for (int i = 0; i < certificationInfo.getPtPictureVos().size(); i++) {
				restorePhoto(certificationInfo.getPtPictureVos().get(i));
			}
		}
	}

	// picture types: 4 front, 5 back, 7 hand-held
	private void restorePhoto(CertificationInfoParser.Photo photo) {
		// An entry needs both a path and a URL; a half-filled entry leaves its slot empty.
		if(photo == null || photo.getFilePath() == null || photo.getPicUrl() == null){
			return;
		}
		
		// Types without a case, such as the 8 and 9 used by step 3, pass through the switch with
		// no effect.
		switch (photo.getPicType()) {
			case 4:
				frontImageUrl = photo.getPicUrl();
				rlMaskFront.setVisibility(View.VISIBLE);
				tvFront.setText("重新上传");
				tvFront.setTextColor(0xffffffff);
				frontImagePath = photo.getFilePath();
				ImageUtil.loadRoundedFile(this, new File(photo.getFilePath()), sdvFront, false);
				break;

			case 5:
				backImageUrl = photo.getPicUrl();
				rlMaskBack.setVisibility(View.VISIBLE);
				tvBack.setText("重新上传");
				tvBack.setTextColor(0xffffffff);
				backImagePath = photo.getFilePath();
				ImageUtil.loadRoundedFile(this, new File(photo.getFilePath()), sdvBack, false);
				break;

			case 7:
				handImageUrl = photo.getPicUrl();
				rlMaskHand.setVisibility(View.VISIBLE);
				tvHand.setText("重新上传");
				tvHand.setTextColor(0xffffffff);
				handImagePath = photo.getFilePath();
				ImageUtil.loadRoundedFile(this, new File(photo.getFilePath()), sdvHand, false);
				break;
		}
	}

    /**
     * Created once on first use. This activity serves as both the dialog's context and its
     * PhotoSourceListener.
     */
    private void showPhotoDialog() {
        if(photoPickDialog == null) {
            photoPickDialog = new TakePhotoDialog(this, this);
        }
        photoPickDialog.show();
    }

    private void updateNextButton(){
        // Ready means all three paths are non-null. The full-style background is applied once
        // ready and is never switched back here.
        boolean hasPhotos = frontImagePath != null && backImagePath != null && handImagePath != null;
        if(hasPhotos) {
            tvNext.setBackgroundResource(R.drawable.selector_button_full);
        }
        tvNext.setClickable(hasPhotos);
    }

    @Override
    protected void onDestroy() {
        // Cancels every recorded upload as the activity is destroyed; the null check skips any
        // slot where upload returned no task.
        for (com.alibaba.sdk.android.oss.internal.OSSAsyncTask uploadTask : uploadTasks) {
            if(uploadTask != null) {
                uploadTask.cancel();
            }
        }
        super.onDestroy();
    }
}
