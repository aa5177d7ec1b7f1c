/*
 * Collects a courier's name, email, ID number and up to five photos, uploading each photo to
 * object storage as soon as it is picked and submitting everything once validation passes. Tapping
 * a photo slot stores its type in pendingPhotoType and opens the picker dialog. The chosen source
 * goes to photoHelper, takeSuccess passes the result to uploadPhoto, and the upload's success
 * callback calls showUploadedPhoto, which stores that slot's URL and local path. validateAndSubmit
 * checks the text fields and the three ID-card URLs, then submitCertification copies everything
 * into certificationInfo and sends it through dataManager. Every upload task is kept so onDestroy
 * can cancel it.
 */
package com.evritro.distribution.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.center.CertificationInfoParser;
import com.evritro.distribution.ui.base.BaseTakePhotoActivity;
import com.evritro.distribution.ui.dialog.ConfirmDialog;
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
import com.evritro.distribution.utils.watcher.ClearTextWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * 配送员认证
 */

public class WardenCertificationActivity extends BaseTakePhotoActivity
        implements TakePhotoDialog.PhotoSourceListener, TakePhoto.TakeResultListener, InvokeListener {
    @Inject
    Navigator navigator;
    @Inject
    OssUploader mOssService;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_email)
    EditText etMail;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.sdv_front)
    ImageView sdvFront;
    @BindView(R.id.sdv_back)
    ImageView sdvBack;
    @BindView(R.id.sdv_hand)
    ImageView sdvHand;
    @BindView(R.id.sdv_health_front)
    ImageView sdvHealthFront;
    @BindView(R.id.sdv_health_back)
    ImageView sdvHealthBack;
    @BindView(R.id.tv_front)
    TextView tvFront;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_hand)
    TextView tvHand;
    @BindView(R.id.tv_health_front)
    TextView tvHealthFront;
    @BindView(R.id.tv_health_back)
    TextView tvHealthBack;
    @BindView(R.id.rl_mask_front)
    RelativeLayout rlMaskFront;
    @BindView(R.id.rl_mask_back)
    RelativeLayout rlMaskBack;
    @BindView(R.id.rl_mask_hand)
    RelativeLayout rlMaskHand;
    @BindView(R.id.rl_mask_health_front)
    RelativeLayout rlMaskHealthFront;
    @BindView(R.id.rl_mask_health_back)
    RelativeLayout rlMaskHealthBack;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_hand)
    ImageView ivHand;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_clean_name)
    ImageView ivClearName;
    @BindView(R.id.iv_clean_id)
    ImageView ivClearId;
    @BindView(R.id.iv_clean_email)
    ImageView ivCleanEmail;

    private LoadingDialog loadingDialog;
    private ConfirmDialog discardDialog;

    private TakePhotoDialog photoPickerDialog;
    // 正在选择的照片类型，-1 表示没有
    private int pendingPhotoType = -1;

    /**
     * Slot identifiers used as case labels in showUploadedPhoto, so they must stay final with
     * constant initialisers. uploadPhoto also turns them into the upload key, so frontType becomes
     * "4097".
     */
    final int frontType = 0x1001;
    final int backType = 0x1002;
    final int handType = 0x1003;

    final int healthFrontType = 0x2001;
    final int healthBackType = 0x2002;

    /**
     * Starts empty and is replaced in initViews when the intent carries a non-null "info" extra.
     * submitCertification fills it in and passes it to the result screen.
     */
    CertificationInfoParser certificationInfo = new CertificationInfoParser();

    /**
     * Every upload that is started is appended here and never removed; onDestroy walks the whole
     * list.
     */
    ArrayList<OSSAsyncTask> uploadTasks = new ArrayList<>();
    /**
     * Set only by showUploadedPhoto after a successful upload, so null means the slot has no
     * uploaded photo yet.
     */
    private String frontUrl;
    private String backUrl;
    private String handUrl;
    private String healthFrontUrl;
    private String healthBackUrl;

    /**
     * Local file paths stored next to the URLs and packed into the same Photo entries on submit.
     */
    private String frontPath;
    private String backPath;
    private String handPath;
    private String healthFrontPath;
    private String healthBackPath;

    /**
     * Runs from the upload success callback. It dismisses the dialog that uploadPhoto showed, then
     * for the matching slot stores the URL and path, shows the mask, turns the caption into a
     * white re-upload label and previews the local file. An unknown type changes no slot, but the
     * pending type is still cleared.
     */
    private void showUploadedPhoto(int photoType, String url, String localPath) {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        switch (photoType) {
            case frontType:
                frontUrl = url;
                rlMaskFront.setVisibility(View.VISIBLE);
                tvFront.setText("重新上传");
                tvFront.setTextColor(Color.WHITE);
                frontPath = localPath;
                ImageUtil.loadImage(this, new File(localPath), sdvFront, false);
                break;
            case backType:
                backUrl = url;
                rlMaskBack.setVisibility(View.VISIBLE);
                tvBack.setText("重新上传");
                tvBack.setTextColor(Color.WHITE);
                backPath = localPath;
                ImageUtil.loadImage(this, new File(localPath), sdvBack, false);
                break;
            case handType:
                handUrl = url;
                rlMaskHand.setVisibility(View.VISIBLE);
                tvHand.setText("重新上传");
                tvHand.setTextColor(Color.WHITE);
                handPath = localPath;
                ImageUtil.loadImage(this, new File(localPath), sdvHand, false);
                break;
            case healthFrontType:
                healthFrontUrl = url;
                rlMaskHealthFront.setVisibility(View.VISIBLE);
                tvHealthFront.setText("重新上传");
                tvHealthFront.setTextColor(Color.WHITE);
                healthFrontPath = localPath;
                ImageUtil.loadImage(this, new File(localPath), sdvHealthFront, false);
                break;
            case healthBackType:
                healthBackUrl = url;
                rlMaskHealthBack.setVisibility(View.VISIBLE);
                tvHealthBack.setText("重新上传");
                tvHealthBack.setTextColor(Color.WHITE);
                healthBackPath = localPath;
                ImageUtil.loadImage(this, new File(localPath), sdvHealthBack, false);
                break;
            default:
                break;
        }
        // Cleared only here, after a success; a failed upload leaves the pending type set.
        pendingPhotoType = -1;
    }

    /**
     * The slot is recorded before the dialog opens so that takeSuccess later knows where the
     * result belongs. The dialog is created once and reused.
     */
    private void showPhotoPicker(int type) {
        pendingPhotoType = type;

        if (photoPickerDialog == null) {
            photoPickerDialog = new TakePhotoDialog(this, this);
        }
        photoPickerDialog.show();
    }

    /**
     * Toggles the icon and preview of the front, back and hand slots, so that a new picker cannot
     * be opened for them while an upload is running.
     */
    private void setPhotoClickable(boolean clickable) {
        ivFront.setClickable(clickable);
        sdvFront.setClickable(clickable);
        ivBack.setClickable(clickable);
        sdvBack.setClickable(clickable);
        ivHand.setClickable(clickable);
        sdvHand.setClickable(clickable);
    }

    /**
     * Must run after ButterKnife.bind, because it writes to bound views.
     */
    private void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            CertificationInfoParser cf = (CertificationInfoParser) bundle.getSerializable("info");
            if (cf != null)
                certificationInfo = cf;
        }

        // Limits each pick to a single image.
        photoHelper.setMaxLimit(1);
        TUtils.setRatio(3, 2);

        // 手机号按 3 4 4 分段显示
        final String phone = certificationInfo.getMobileNO();
        // Reformats an 11-character number into 3-4-4 groups, so "12345678901" becomes "123 4567
        // 8901". A null value or any other length leaves tvPhone as the layout set it.
        if (phone != null && 11 == phone.length()) {
            final String start = phone.substring(0, 3);
            final String middle = phone.substring(3, 7);
            final String tail = phone.substring(7);
            final String blank = " ";
            String newPhone = start + blank + middle + blank + tail;
            tvPhone.setText(newPhone);
        }

        // Each watcher is given the clear icon of its own field.
        etName.addTextChangedListener(new ClearTextWatcher(ivClearName));
        etId.addTextChangedListener(new ClearTextWatcher(ivClearId));
        etMail.addTextChangedListener(new ClearTextWatcher(ivCleanEmail));
    }

    /**
     * Checks run in order and stop at the first failure with a toast; submission happens only when
     * all of them pass.
     */
    private void validateAndSubmit() {
        final String name = etName.getText().toString().trim();
        final String mail = etMail.getText().toString().trim();

        if ("".equals(name)) {
            ToastUtil.showToast(this, "请填写真实姓名");
            return;
        }

        // Allows only characters in U+4E00–U+9FA5 and ASCII letters, so "LiMing" passes, while "Li
        // Ming" fails because of the space.
        String regEx = "^[\\u4E00-\\u9FA5A-Za-z]+$";
        boolean matches = Pattern.matches(regEx, name);
        if (!matches) {
            ToastUtil.showToast(this, "请填写真实姓名");
            return;
        }

        if ("".equals(mail)) {
            ToastUtil.showToast(this, "请填写邮箱地址");
            return;
        }

        if (!Pattern.matches("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$", mail)) {
            ToastUtil.showToast(this, "邮箱地址格式不正确");
            return;
        }

        final String id = etId.getText().toString().trim();
        if ("".equals(id)) {
            ToastUtil.showToast(this, "请填写18位身份证号码");
            return;
        }
        // Accepts 15 digits, 18 digits, or 17 digits followed by X or x.
        if (!Pattern.matches("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)", id)) {
            ToastUtil.showToast(this, "请填写18位身份证号码");
            return;
        }

        // Only these three URLs are required. The health photo URLs may still be null and are
        // submitted as they are.
        if (frontUrl == null) {
            ToastUtil.showToast(this, "请上传身份证头像页");
            return;
        }
        if (backUrl == null) {
            ToastUtil.showToast(this, "请上传身份证国徽页");
            return;
        }
        if (handUrl == null) {
            ToastUtil.showToast(this, "请上传手持身份证");
            return;
        }

        submitCertification();
    }


    /**
     * Reads and trims the fields again instead of reusing the values that were validated. The
     * picture list is cleared first so that repeated submits do not pile up entries, then five
     * Photo entries with fixed numeric codes are added, null ones included.
     */
    private void submitCertification() {
        certificationInfo.setName(etName.getText().toString().trim());
        certificationInfo.setIdentifyNO(etId.getText().toString().trim());
        certificationInfo.setEmail(etMail.getText().toString().trim());

        certificationInfo.getPtPictureVos().clear();

        certificationInfo.getPtPictureVos().add(new CertificationInfoParser.Photo(4, frontUrl, frontPath));
        certificationInfo.getPtPictureVos().add(new CertificationInfoParser.Photo(5, backUrl, backPath));
        certificationInfo.getPtPictureVos().add(new CertificationInfoParser.Photo(7, handUrl, handPath));
        certificationInfo.getPtPictureVos().add(new CertificationInfoParser.Photo(8, healthFrontUrl, healthFrontPath));
        certificationInfo.getPtPictureVos().add(new CertificationInfoParser.Photo(9, healthBackUrl, healthBackPath));

        dataManager.submitCertification(certificationInfo)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // A null or false result counts as failure and only shows a toast; errors
                        // are handled by ErrorObserver.
                        if (aBoolean != null && aBoolean) {
                            // Opens the result screen before finishing, then closes every other
                            // activity except LoginActivity.
                            navigator.openCertificationResult(0x1111, certificationInfo.getMobileNO(), -1, certificationInfo);
                            finish();
                            CcApplication.finishActivitiesExcept(LoginActivity.class);
                        } else {
                            ToastUtil.showGlobalToast("提交资料失败");
                        }
                    }
                });
    }

    @Override
    public void onPhotoSource(int photoFrom) {
        // Hands the chosen source to photoHelper along with the TakePhoto instance from the base
        // class.
        photoHelper.onClick(photoFrom, getTakePhoto());
    }

    @Override
    public void takeSuccess(TResult result) {
        // The slot comes from pendingPhotoType, which showPhotoPicker set.
        uploadPhoto(pendingPhotoType, result);
    }

    /**
     * photoType is captured as final, so the callbacks use the slot that was current when the
     * upload started. The loading dialog is created once, can be cancelled, and is shown for the
     * whole upload.
     */
    public void uploadPhoto(final int photoType, TResult result) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this).cancelable(true);
        }
        loadingDialog.show();
        setPhotoClickable(false);
        File file = new File(result.getImage().getPath());
        // The slot constant, converted to decimal text, is passed as the upload key.
        final OSSAsyncTask task = mOssService.upload(String.valueOf(photoType), file, new UploadCallback() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                setPhotoClickable(true);
                // No toast when clientException is a cancellation, so the cancels made in
                // onDestroy stay silent.
                if (clientException == null || !clientException.isCanceledException())
                    ToastUtil.showGlobalToast(getString(R.string.upload_fail_tips));
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult putObjectResult, String url) {
                // Clicks are re-enabled before showUploadedPhoto runs, and that method dismisses
                // the dialog.
                setPhotoClickable(true);
                showUploadedPhoto(photoType, url, file.getPath());
            }
        });
        // Kept so that onDestroy can cancel it.
        uploadTasks.add(task);
    }

    /**
     * Back never simply closes the screen: it shows a confirm dialog, built once, whose left
     * button opens the login screen.
     */
    @Override
    public void onBackPressed() {
        if (discardDialog == null) {
            discardDialog = new ConfirmDialog(this, "是否放弃已编辑内容?",
                    new ConfirmDialog.DialogActionListener() {
                        @Override
                        public void onLeftClick() {
                            navigator.openLogin(WardenCertificationActivity.this, true);
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
        }
        discardDialog.show();
    }

    /**
     * The listeners are attached by WardenCertificationActivity_ViewBinding, and this method
     * branches on the id of the tapped view. Icon and preview ids open the picker for the same
     * slot, and the clear icons empty their fields.
     */
    @OnClick()
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_front:
            case R.id.sdv_front:
                showPhotoPicker(frontType);
                break;
            case R.id.iv_back:
            case R.id.sdv_back:
                showPhotoPicker(backType);
                break;
            case R.id.iv_hand:
            case R.id.sdv_hand:
                showPhotoPicker(handType);
                break;
            case R.id.iv_clean_name:
                etName.setText("");
                break;
            case R.id.iv_clean_id:
                etId.setText("");
                break;
            case R.id.iv_health_front:
            case R.id.sdv_health_front:
                showPhotoPicker(healthFrontType);
                break;
            case R.id.iv_health_back:
            case R.id.sdv_health_back:
                showPhotoPicker(healthBackType);
                break;
            case R.id.tv_submit:
                validateAndSubmit();
                break;
            case R.id.iv_clean_email:
                etMail.setText("");
                break;
        }
    }

    /**
     * Order matters: injection comes before any use of navigator or mOssService, setContentView
     * before ButterKnife.bind so the views exist, and the bind before initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        StatusBarUtil.setStatusBarStyle(this);
        setContentView(R.layout.activity_warden_certification_all_m);
        showTitle("实名认证");
        setActionBarVisible(true);
        setBackVisible(true);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancels every upload that is still tracked, including finished ones; onFailure ignores
        // the resulting cancellation exceptions.
        for (OSSAsyncTask task : uploadTasks) {
            if (task != null) {
                task.cancel();
            }
        }

        super.onDestroy();
    }
}
