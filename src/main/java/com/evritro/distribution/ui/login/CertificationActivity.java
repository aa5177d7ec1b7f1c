/*
 * Collects a person's name, education, ID number and up to five photos, uploads each photo as soon
 * as it is picked, and then submits everything. A tap on a photo slot stores that slot's code in
 * pendingType and opens the photo-source dialog. The picked image comes back through takeSuccess
 * and goes to uploadImage with that code. On success, showUploadedImage stores the returned key
 * and local path in that slot's fields and shows a preview. Submit runs checkInput, which stops at
 * the first failing field, and then submitInfo copies the data into info and sends it through
 * dataManager; onDestroy cancels every upload kept in uploadTasks.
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
import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.center.CertificationInfoParser;
import com.evritro.distribution.ui.base.BaseTakePhotoActivity;
import com.evritro.distribution.ui.dialog.ConfirmDialog;
import com.evritro.distribution.ui.dialog.EduSelectDialog;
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
 * Description: 个人信息提交activity
 */

public class CertificationActivity extends BaseTakePhotoActivity implements TakePhotoDialog.PhotoSourceListener, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * These view fields are filled by the generated binding during ButterKnife.bind in onCreate
     * and set back to null by its unbind, so they may be used only in between.
     */
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_select_edu)
    TextView tvSelectEdu;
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
    @BindView(R.id.iv_clean_name)
    ImageView ivClearName;
    @BindView(R.id.iv_clean_id)
    ImageView ivClearId;

    /**
     * Both injected fields are set by getActivityComponent().inject in onCreate and are null
     * before that call.
     */
    @Inject
    Navigator navigator;
    @Inject
    OssUploader mOssService;

    /**
     * Holds the code of the slot whose photo is being picked, because takeSuccess gets no slot of
     * its own; it is -1 when no pick is pending.
     */
    private int pendingType = -1;
    /**
     * Upload keys, one per slot, each null until that slot's upload succeeds; checkInput requires
     * the three ID keys, and the two health keys may stay null.
     */
    private String frontUrl;
    private String backUrl;
    private String handUrl;
    private String healthFrontUrl;
    private String healthBackUrl;
    /**
     * Local file paths of the uploaded images, kept beside the keys so submitInfo can send both
     * for each slot.
     */
    private String frontPath;
    private String backPath;
    private String handPath;
    private String healthFrontPath;
    private String healthBackPath;

    // Upload slot codes, also used as the upload key prefix
    final int frontType = 0x1001;
    final int backType = 0x1002;
    final int handType = 0x1003;

    /**
     * uploadImage passes these codes as decimal text, so 0x1001 is sent as "4097" and 0x2001 as
     * "8193".
     */
    final int healthFrontType = 0x2001;
    final int healthBackType = 0x2002;

    private LoadingDialog loadingDialog;
    private EduSelectDialog eduDialog;
    private TakePhotoDialog photoDialog;
    private ConfirmDialog exitDialog;

    /**
     * Starts empty and is replaced in initViews by the "info" extra when one is present;
     * submitInfo fills it and passes it on to the result screen.
     */
    CertificationInfoParser info = new CertificationInfoParser();

    /**
     * Callback of EduSelectDialog; it stores the given position as the education value, which
     * checkInput later requires to be above zero.
     */
    void showEducation(int eduLisPos, String eduDesc) {
        info.setEducation(eduLisPos);
        tvSelectEdu.setText(eduDesc);
    }

    /**
     * Every task started by uploadImage is added and none is ever removed, so onDestroy also calls
     * cancel on tasks that have already finished.
     */
    ArrayList<com.alibaba.sdk.android.oss.internal.OSSAsyncTask> uploadTasks = new ArrayList<>();

    /**
     * Runs from an upload's onSuccess and updates only the slot matching type; an unknown type
     * changes no slot. pendingType is cleared only if it still equals type, so a newer pick for
     * another slot keeps its code.
     */
    private void showUploadedImage(int type, String imgKey, String filePath) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        switch (type) {
            case frontType:
                frontUrl = imgKey;
                rlMaskFront.setVisibility(View.VISIBLE);
                tvFront.setText("重新上传");
                tvFront.setTextColor(Color.WHITE);
                frontPath = filePath;
                ImageUtil.loadImage(this, new File(filePath), sdvFront, false);
                break;
            case backType:
                backUrl = imgKey;
                rlMaskBack.setVisibility(View.VISIBLE);
                tvBack.setText("重新上传");
                tvBack.setTextColor(Color.WHITE);
                backPath = filePath;
                ImageUtil.loadImage(this, new File(filePath), sdvBack, false);
                break;
            case handType:
                handUrl = imgKey;
                rlMaskHand.setVisibility(View.VISIBLE);
                tvHand.setText("重新上传");
                tvHand.setTextColor(Color.WHITE);
                handPath = filePath;
                ImageUtil.loadImage(this, new File(filePath), sdvHand, false);
                break;
            case healthFrontType:
                healthFrontUrl = imgKey;
                rlMaskHealthFront.setVisibility(View.VISIBLE);
                tvHealthFront.setText("重新上传");
                tvHealthFront.setTextColor(Color.WHITE);
                healthFrontPath = filePath;
                ImageUtil.loadImage(this, new File(filePath), sdvHealthFront, false);
                break;
            case healthBackType:
                healthBackUrl = imgKey;
                rlMaskHealthBack.setVisibility(View.VISIBLE);
                tvHealthBack.setText("重新上传");
                tvHealthBack.setTextColor(Color.WHITE);
                healthBackPath = filePath;
                ImageUtil.loadImage(this, new File(filePath), sdvHealthBack, false);
                break;
        }
        if (pendingType == type) {
            pendingType = -1;
        }
    }

    /**
     * 选择照片来源
     */
    private void showPhotoDialog(int type) {
        // Must be set before the dialog opens, because the picked image reaches takeSuccess later
        // without any slot information.
        pendingType = type;
        // The dialog is built once and reused for every slot.
        if (photoDialog == null) {
            photoDialog = new TakePhotoDialog(this, this);
        }
        photoDialog.show();
    }

    /**
     * Covers the three ID slots, both the icon and the preview of each, so no new pick can start
     * on them while an upload runs.
     */
    private void setImagesClickable(boolean clickable) {
        ivFront.setClickable(clickable);
        sdvFront.setClickable(clickable);

        ivBack.setClickable(clickable);
        sdvBack.setClickable(clickable);

        ivHand.setClickable(clickable);
        sdvHand.setClickable(clickable);
    }

    /**
     * Must run after ButterKnife.bind, since it uses etName and etId.
     */
    private void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing bundle, or a null "info" extra, keeps the empty info created when the
            // field was initialised.
            CertificationInfoParser tempInfo = (CertificationInfoParser) bundle.getSerializable("info");
            if (tempInfo != null) {
                info = tempInfo;
            }
        }

        // Limits each pick to one image and sets a 3:2 ratio through TUtils.
        takePhotoHelper.setMaxLimit(1);
        TUtils.setRatio(3, 2);
        etName.addTextChangedListener(new ClearTextWatcher(ivClearName));
        etId.addTextChangedListener(new ClearTextWatcher(ivClearId));
    }

    /**
     * The checks run in a fixed order and stop at the first failure, showing a single toast;
     * submitInfo runs only when every check passes.
     */
    private void checkInput() {
        String name = etName.getText().toString().trim();
        if ("".equals(name)) {
            ToastUtil.show(this, "请填写真实姓名");
        } else if (!Pattern.matches("^[\\u4E00-\\u9FA5A-Za-z]+$", name)) {
            ToastUtil.show(this, "请填写真实姓名");
        } else if (info.getEducation() <= 0) {
            ToastUtil.show(this, "请选择学历");
        } else {
            String id = etId.getText().toString().trim();
            if ("".equals(id)) {
                ToastUtil.show(this, "请填写18位身份证号码");
            } else if (!Pattern.matches("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)", id)) {
                ToastUtil.show(this, "请填写18位身份证号码");
            } else if (frontUrl == null) {
                ToastUtil.show(this, "请上传身份证头像页");
            } else if (backUrl == null) {
                ToastUtil.show(this, "请上传身份证国徽页");
            } else if (handUrl == null) {
                ToastUtil.show(this, "请上传手持身份证");
            } else {
                submitInfo();
            }
        }
    }

    private void submitInfo() {
        // Trims again, so the stored values are the same strings that checkInput validated.
        info.setName(etName.getText().toString().trim());
        info.setIdentifyNO(etId.getText().toString().trim());

        // The photo list is rebuilt on each submit, replacing any passed in through the intent.
        // Codes 4, 5, 7, 8 and 9 mark the slots, and health entries are added even when their URL
        // is null.
        info.getPtPictureVos().clear();
        info.getPtPictureVos().add(new CertificationInfoParser.Photo(4, frontUrl, frontPath));
        info.getPtPictureVos().add(new CertificationInfoParser.Photo(5, backUrl, backPath));
        info.getPtPictureVos().add(new CertificationInfoParser.Photo(7, handUrl, handPath));
        info.getPtPictureVos().add(new CertificationInfoParser.Photo(8, healthFrontUrl, healthFrontPath));
        info.getPtPictureVos().add(new CertificationInfoParser.Photo(9, healthBackUrl, healthBackPath));

        // The subscription is bound to the DESTROY lifecycle event, and withLoading wraps the
        // request with a loading indicator; errors go to ErrorObserver.
        dataManager.submitCertification(info).compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        // A null or false result counts as failure and keeps the user on this
                        // page. On success it opens the result screen, finishes this activity, and
                        // then finishes every activity except LoginActivity.
                        if (result != null && result) {
                            navigator.openCertificationResult(4369, info.getMobileNO(), -1, info);
                            finish();
                            CcApplication.finishActivitiesExcept(LoginActivity.class);
                        } else {
                            ToastUtil.showMessage("提交资料失败");
                        }
                    }
                });
    }

    @Override
    public void onPhotoSource(int sourceType) {
        // Hands the chosen source and the TakePhoto instance to takePhotoHelper; the picked image
        // returns through takeSuccess.
        takePhotoHelper.onClick(sourceType, getTakePhoto());
    }

    @Override
    public void takeSuccess(TResult result) {
        uploadImage(pendingType, result);
    }

    /**
     * Shows the loading dialog, locks the ID slots, and uploads the file with the slot code as its
     * key argument. Because type is a final parameter, the callbacks keep this slot even if
     * pendingType changes during the upload.
     */
    public void uploadImage(final int type, TResult result) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this).cancelable(true);
        }
        loadingDialog.show();
        setImagesClickable(false);
        final File file = new File(result.getImage().getPath());
        com.alibaba.sdk.android.oss.internal.OSSAsyncTask task = mOssService.upload(String.valueOf(type), file, new UploadCallback() {
            @Override
            public void onProgress(com.alibaba.sdk.android.oss.model.PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(com.alibaba.sdk.android.oss.model.PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // On failure it only unlocks the slots and dismisses the dialog, so the slot keeps
                // any key from an earlier successful upload.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                setImagesClickable(true);
                // a cancelled upload is not reported to the user
                if (clientException == null || !clientException.isCanceledException()) {
                    ToastUtil.showMessage(getString(R.string.upload_fail_tips));
                }
            }

            @Override
            public void onSuccess(com.alibaba.sdk.android.oss.model.PutObjectRequest request, com.alibaba.sdk.android.oss.model.PutObjectResult uploadResult, String imgUrl) {
                // showUploadedImage dismisses the loading dialog, so this branch only needs to
                // unlock the slots.
                setImagesClickable(true);
                showUploadedImage(type, imgUrl, file.getPath());
            }
        });
        // The task is recorded so that onDestroy can cancel it.
        uploadTasks.add(task);
    }

    @Override
    public void onBackPressed() {
        // The back key always asks for confirmation; the left action opens the login screen, and
        // the right action is empty.
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog(this, "是否放弃已编辑内容?", new ConfirmDialog.DialogActionListener() {
                @Override
                public void onLeftClick() {
                    navigator.openLogin(CertificationActivity.this, true);
                }

                @Override
                public void onRightClick() {

                }
            });
        }
        exitDialog.show();
    }

    /**
     * Each photo slot has two ids, a preview and an icon, and both map to the same slot code; the
     * generated binding routes every listed id here.
     */
    @OnClick({R.id.tv_select_edu, R.id.sdv_front, R.id.sdv_back, R.id.sdv_hand, R.id.sdv_health_front,
            R.id.sdv_health_back, R.id.iv_front, R.id.iv_back, R.id.iv_hand, R.id.iv_clean_name, R.id.iv_clean_id,
            R.id.tv_submit, R.id.iv_health_front, R.id.iv_health_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clean_name:
                etName.setText("");
                break;
            case R.id.tv_select_edu:
                if (eduDialog == null) {
                    eduDialog = new EduSelectDialog(this, this::showEducation);
                }
                eduDialog.show();
                break;
            case R.id.iv_clean_id:
                etId.setText("");
                break;
            case R.id.sdv_front:
            case R.id.iv_front:
                showPhotoDialog(frontType);
                break;
            case R.id.sdv_back:
            case R.id.iv_back:
                showPhotoDialog(backType);
                break;
            case R.id.sdv_hand:
            case R.id.iv_hand:
                showPhotoDialog(handType);
                break;
            case R.id.sdv_health_front:
            case R.id.iv_health_front:
                showPhotoDialog(healthFrontType);
                break;
            case R.id.sdv_health_back:
            case R.id.iv_health_back:
                showPhotoDialog(healthBackType);
                break;
            case R.id.tv_submit:
                checkInput();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first, so navigator and mOssService are set before anything uses them.
        getActivityComponent().inject(this);
        StatusBarUtil.setStatusBar(this);

        setContentView(R.layout.activity_certification_all_m);

        showTitle("填写身份信息");
        setActionBarVisible(true);
        setBackVisible(true);

        // Binds after setContentView, so the ids resolve against this layout; initViews depends on
        // this binding.
        ButterKnife.bind(this);

        CcApplication.observeTokenErrors(this, navigator);

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancelled uploads reach onFailure, whose check skips the toast for a cancellation.
        for (com.alibaba.sdk.android.oss.internal.OSSAsyncTask task : uploadTasks) {
            if (task != null) {
                task.cancel();
            }
        }
        super.onDestroy();
    }
}
