/*
 * Collects feedback text of up to 200 characters plus pictures, then submits them with the user's
 * deliverId. pathList holds local file paths and urlList holds uploaded URLs; the two stay
 * index-aligned and normally end with the "0" placeholder for the empty slot. Tapping a slot opens
 * TakePhotoDialog, and the chosen photo returns through takeSuccess. It is then uploaded through
 * OssUploader, and on success replacePicture writes it into both lists at clickedIndex.
 * clickedIndex also acts as a busy flag that blocks add and delete until the pick or upload ends.
 * onDestroy cancels pending uploads.
 */
package com.evritro.distribution.ui.home.center;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.evritro.distribution.model.center.FeedbackInfoParser;
import com.evritro.distribution.ui.base.BaseTakePhotoActivity;
import com.evritro.distribution.ui.dialog.LoadingDialog;
import com.evritro.distribution.ui.dialog.TakePhotoDialog;
import com.evritro.distribution.ui.home.center.adapter.FeedbackImgListAdapter;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.helper.OssUploader;
import com.evritro.distribution.utils.helper.UploadCallback;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.utils.takephoto.model.TResult;
import com.evritro.distribution.utils.takephoto.uitl.TUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FeedbackActivity extends BaseTakePhotoActivity implements TakePhotoDialog.PhotoPositionListener
        , FeedbackImgListAdapter.OnAddPictureClickListen, FeedbackImgListAdapter.OnDeletePictureClickListener {

    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_remainder)
    TextView tvRemainder;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Local paths handed to the adapter; it has the same length as urlList and is aligned with it
     * by index.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Every started upload is kept so onDestroy can cancel any still running; entries are never
     * removed.
     */
    private ArrayList<com.alibaba.sdk.android.oss.internal.OSSAsyncTask> uploadTasks = new ArrayList<>();
    private FeedbackImgListAdapter imageAdapter;
    private List<String> urlList = new ArrayList<>();
    private TakePhotoDialog pictureDialog;
    private final int maxLength = 200;
    private final
    String placeholder = "0";
    private String deliverId;
    /**
     * -1 means no slot is being filled; otherwise it is the index the picked photo will replace.
     */
    private int clickedIndex = -1;

    @Inject
    OssUploader mOssService;
    private LoadingDialog loadingDialog;

    /**
     * A true result toasts success and closes the screen. A false or null result toasts failure
     * and keeps the form.
     */
    private void submitFeedback(final FeedbackInfoParser parser) {
        dataManager.submitFeedback(deliverId,parser)
                .compose(bindUntilEvent(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver(FeedbackActivity.this) {
                    public void onSubmitResult(Boolean result) {
                        super.onNext(result);
                        if (null != result && result) {
                            ToastUtil.showShort(getString(R.string.submit_success_tips));
                            finish();
                        } else {
                            ToastUtil.showShort(getString(R.string.submit_failed_tips));
                        }

                    }

                    @Override
                    public void onNext(Object o) {
                        onSubmitResult((Boolean)o);
                    }
                });
    }

    /**
     * Writes the uploaded picture into both lists. For example, [a, "0"] with clickedIndex 1
     * becomes [a, b, "0"]. With [a, b, c, "0"] and index 3 the size is 4, so the else branch
     * overwrites the placeholder and leaves [a, b, c, d] with no empty slot.
     */
    private void replacePicture(String url, String path) {
        // 此处处理 点击+号的上传的情况
        // 即此时pathList长度 <= 3
        // index == list.size -1
        if(pathList.size() <= 3 && clickedIndex==pathList.size()-1) {
            // url / path
            urlList.remove(urlList.size()-1); // remove placeholder
            urlList.add(url);
            urlList.add(placeholder);
            pathList.remove(pathList.size()-1); // remove placeholder
            pathList.add(path);
            pathList.add(placeholder);
        } else {
            // 正常的处理逻辑即可
            urlList.remove(clickedIndex);
            urlList.add(clickedIndex,url);
            pathList.remove(clickedIndex);
            pathList.add(clickedIndex,path);
        }
        imageAdapter.notifyDataSetChanged();
        // Resetting the index releases the busy guard in addPicture and deletePicture.
        clickedIndex = -1;
    }

    private void initView() {
        // deliverId is read once here and sent with the submit request.
        deliverId = LoginInfoUtil.getLoginInfo(this).getPsDeliverId();
        etFeedback.clearFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        photoHelper.setMaxLimit(1);
        TUtils.setRatio(1,1);
        // 默认放入一个占位项
        pathList.add(placeholder);
        urlList.add(placeholder);
        // The adapter is given pathList itself, so the in-place edits in replacePicture and
        // deletePicture show up after notifyDataSetChanged.
        imageAdapter = new FeedbackImgListAdapter(R.layout.item_feedback_img_list_m,pathList);
        rvImages.setLayoutManager(new GridLayoutManager(this,4));
        rvImages.setAdapter(imageAdapter);
        imageAdapter.setOnAddPictureClickListener(this);
        imageAdapter.setOnDeletePictureClickListener(this);

        etFeedback.addTextChangedListener(new TextWatcher() {

            private CharSequence latestText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                latestText = s;
                // The counter shows the current length against a fixed 200, for example "57/200".
                tvRemainder.setText(s.length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

                selectionStart = etFeedback.getSelectionStart();
                selectionEnd = etFeedback.getSelectionEnd();
                // Once the text passes 200 characters, the character just before the cursor is
                // removed. For example, typing a 201st character removes that character again.
                if(latestText.length() > maxLength) {
                    s.delete(selectionStart-1, selectionEnd);
                    int tempSelection = selectionStart;
                    etFeedback.setText(s);
                    etFeedback.setSelection(tempSelection);
                }
            }
        });
    }

    private void submit() {

        String feedback = etFeedback.getText().toString().trim();
        // Blocks submission only when the text is blank and urlList holds nothing but the
        // placeholder (size below 2).
        if (TextUtils.isEmpty(feedback) && urlList.size() < 2) {
            ToastUtil.showShort(getString(R.string.feek_back_no_msg_tips));
        } else {
            FeedbackInfoParser feedbackInfoParser = new FeedbackInfoParser();
            feedbackInfoParser.setContent(feedback);
            feedbackInfoParser.setCreatorID(LoginInfoUtil.getLoginInfo(this).getPsDeliverId());
            // 列表末尾为占位项
            if(urlList.size() >= 2) {
                feedbackInfoParser.setPicUrl1(urlList.get(0));
                if(urlList.size() >= 3) {
                    feedbackInfoParser.setPicUrl2(urlList.get(1));
                    if(urlList.size()>=4) {
                        feedbackInfoParser.setPicUrl3(urlList.get(2));
                    }
                }
            }
            submitFeedback(feedbackInfoParser);
        }

    }

    @Override
    public void onPhotoSelected(int position, int index) {
        // Records which slot is being filled before passing the dialog's choice to photoHelper.
        // This makes clickedIndex non-negative, so further add and delete taps are ignored until
        // the flow ends.
        clickedIndex = index;
        photoHelper.onClick(position,getTakePhoto());
    }

    @Override
    public void takeSuccess(TResult result) {
        uploadPicture(result);
    }

    public void uploadPicture(TResult result) {
        // The loading dialog is created once and reused by later uploads.
        if(null==loadingDialog) {
            loadingDialog = new LoadingDialog(FeedbackActivity.this);
        }
        loadingDialog.show();
        final File file = new File(result.getImage().getPath());
        // The upload object key is the current time in milliseconds, as a string.
        com.alibaba.sdk.android.oss.internal.OSSAsyncTask uploadTask = mOssService.upload(String.valueOf(System.currentTimeMillis()), file, new UploadCallback() {
            @Override
            public void onProgress(com.alibaba.sdk.android.oss.model.PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(com.alibaba.sdk.android.oss.model.PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Clearing the index on failure re-enables add and delete. The toast is skipped
                // for a cancellation, such as the ones onDestroy triggers.
                clickedIndex = -1;
                if(null!=loadingDialog){
                    loadingDialog.dismiss();
                }
                if(null==clientException || !clientException.isCanceledException()) {
                    ToastUtil.showShort(getString(R.string.upload_fail_tips)); // 上传失败提示
                }
            }

            @Override
            public void onSuccess(com.alibaba.sdk.android.oss.model.PutObjectRequest request, com.alibaba.sdk.android.oss.model.PutObjectResult result, String url) {
                if(null!=loadingDialog){
                    loadingDialog.dismiss();
                }
                // The local file path, not the uploaded URL, goes into pathList for display; the
                // URL goes into urlList.
                replacePicture(url, file.getPath());
            }
        });
        uploadTasks.add(uploadTask);
    }


    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // A failed pick clears the busy index so another slot can be chosen.
        clickedIndex = -1;
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        // A cancelled pick clears the busy index in the same way.
        clickedIndex = -1;
    }

    @Override
    protected void onDestroy() {
        // 取消上传任务
        for (com.alibaba.sdk.android.oss.internal.OSSAsyncTask task : uploadTasks) {
            if(task!=null) {
                task.cancel();
            }
        }
        super.onDestroy();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // 提交反馈
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        StatusBarUtil.setStatusBar(this);
        setContentView(R.layout.activity_feedback_m);
        showTitle(getString(R.string.help_feedback_title));
        setBackVisible(true);
        setActionBarVisible(true);
        ButterKnife.bind(this);
        // initView runs after ButterKnife.bind because it uses the bound views, and after
        // injection because mOssService is used by uploads started from it.
        initView();

    }

    /**
     * 添加按钮的点击接口回调
     */
    @Override
    public void addPicture(ImageView iv, int index) {
        // Opens the dialog only when no pick or upload is pending. The same dialog is reused, with
        // its slot index updated.
        if(clickedIndex < 0) {
            // 防重复处理
            if(null==pictureDialog) {
                pictureDialog = new TakePhotoDialog(this,index,this);
            } else {
                pictureDialog.setPosition(index);
            }
            pictureDialog.show();
        }
    }

    /**
     * 删除按钮点击回调接口
     */
    @Override
    public void deletePicture(TextView tv, int position) {
        // Ignored while a pick or upload is pending. Removing the same index from both lists keeps
        // them aligned. When no placeholder is left, one is appended again; for example, [a, b, c,
        // d] minus b gives [a, c, d, "0"].
        if(clickedIndex < 0) {
            urlList.remove(position);
            pathList.remove(position);
            if(!pathList.contains(placeholder)) {
                urlList.add(placeholder);
                pathList.add(placeholder);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }
}
