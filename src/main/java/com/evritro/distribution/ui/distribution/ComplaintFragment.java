/*
 * Collects one complaint and submits it: a target, a reason of at most 50 characters and up to
 * five picture URLs. The orderState argument picks the mode: with 2 the server supplies one
 * delivery person as a fixed target, and with any other value a shop list feeds a picker. Pictures
 * flow from the take-photo callbacks into uploadImage, which uploads to OSS and on success calls
 * replacePicture. pictureList holds the local paths shown by the adapter and uploadUrls the remote
 * URLs; both are edited in parallel and end with a placeholder slot while there is room.
 * selectedIndex blocks the add and delete taps while a pick or upload is pending. The submit click
 * validates the input, copies the URLs into the picture fields, asks for confirmation and posts
 * through submitComplaint, which notifies the OnSubmitListener on success.
 */
package com.evritro.distribution.ui.distribution;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.evritro.distribution.R;
import com.evritro.distribution.data.api.CenterService;
import com.evritro.distribution.data.rxjava.RxSchedulers;
import com.evritro.distribution.data.rxjava.ResponseAction;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.model.ResponseParser;
import com.evritro.distribution.model.distribution.ComplainObjectParser;
import com.evritro.distribution.model.distribution.ComplainParser;
import com.evritro.distribution.model.distribution.MsShopVOList;
import com.evritro.distribution.model.distribution.PsDeliver;
import com.evritro.distribution.ui.base.BaseLazyFragment;
import com.evritro.distribution.ui.dialog.LoadingDialog;
import com.evritro.distribution.ui.dialog.SubmitTipsDialog;
import com.evritro.distribution.ui.dialog.TakePhotoDialog;
import com.evritro.distribution.ui.home.center.adapter.FeedbackImgListAdapter;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.helper.OssUploader;
import com.evritro.distribution.utils.helper.UploadCallback;
import com.evritro.distribution.utils.takephoto.model.TResult;
import com.evritro.distribution.utils.takephoto.uitl.TUtils;
import com.evritro.distribution.widget.wheelView.OptionPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 配送投诉详情-内容部分
 */
public class ComplaintFragment extends BaseLazyFragment implements TakePhotoDialog.PhotoPositionListener, FeedbackImgListAdapter.OnAddPictureClickListen, FeedbackImgListAdapter.OnDeletePictureClickListener {

    @Inject
    CenterService api;
    @Inject
    Navigator navigator;
    @Inject
    OssUploader mOssService;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_remainder)
    TextView tvRemainder;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.iv_show)
    ImageView ivShow;

    private Unbinder unbinder;
    private FeedbackImgListAdapter pictureAdapter;
    private TakePhotoDialog pictureDialog;
    private LoadingDialog loadingDialog;
    /**
     * Mode read from the "orderState" argument: 2 means the delivery-person target, any other
     * value means the shop list.
     */
    private int orderState;
    // 投诉人id
    private String complainantId;
    // 被投诉人id
    private String defendantId;

    /**
     * Parallel to shopNames, so a picker position indexes both lists.
     */
    private List<MsShopVOList> shops;
    /**
     * Shown by the adapter; it has the same length and order as uploadUrls, so one index addresses
     * the same picture in both lists.
     */
    private List<String> pictureList = new ArrayList<>();
    private List<String> uploadUrls = new ArrayList<>();

    /**
     * Character limit enforced by the text watcher and shown in tvRemainder.
     */
    private final int maxLength = 50;
    /**
     * Marker kept as the last entry of both picture lists; it stands for the add slot.
     */
    private final String placeholder = "0";
    /**
     * Every started upload, kept so that onDestroy can cancel the ones still running.
     */
    private ArrayList<com.alibaba.sdk.android.oss.internal.OSSAsyncTask> uploadTasks = new ArrayList<>();
    ArrayList<String> shopNames = new ArrayList<>();

    /**
     * 配送投诉实体
     */
    private ComplainParser complaint = new ComplainParser();
    // 当前正在操作的图片位置
    private int selectedIndex = -1;

    /**
     * Receives onSubmitSuccess; set by newInstance through setPageListener.
     */
    private OnSubmitListener listener;

    /**
     * Stores index under "orderState" so createView can read it back, and registers the activity
     * for the submit callback.
     */
    public static ComplaintFragment newInstance(int index, ComplaintActivity complaintActivity) {

        Bundle args = new Bundle();

        ComplaintFragment fragment = new ComplaintFragment();
        args.putInt("orderState", index);
        fragment.setArguments(args);
        fragment.setPageListener(complaintActivity);
        return fragment;
    }

    /**
     * Used in mode 2: shows the delivery person's name in tvChoose, hides ivShow and takes the
     * deliver id as defendantId. When the response has no psDeliver nothing changes, and the
     * empty-defendant check in onClick then blocks submission.
     */
    private void bindDeliver(ResponseParser<ComplainObjectParser> response) {
        PsDeliver psDeliver = null;
        if (response.getData() != null) {
            psDeliver = response.getData().getPsDeliver();
        }
        if (psDeliver != null) {
            tvChoose.setTextColor(getResources().getColor(R.color.color_333333));
            ivShow.setVisibility(View.GONE);
            tvChoose.setText(psDeliver.getName());
            defendantId = psDeliver.getPsDeliverId();
        }
    }

    /**
     * 更新图片数据
     *
     * @param uploadPath 用于上传的url
     * @param showPath   用于显示的path
     */
    private void replacePicture(String uploadPath, String showPath) {
        // 选的是最后一个
        if (pictureList.size() <= 5 && selectedIndex == pictureList.size() - 1) {
            // When the placeholder slot was picked and there is still room, the placeholder is
            // swapped for the new picture and re-appended at the end. For example, [a,
            // placeholder] with selectedIndex 1 becomes [a, b, placeholder].
            uploadUrls.remove(uploadUrls.size() - 1);
            uploadUrls.add(uploadPath);
            uploadUrls.add(placeholder);
            pictureList.remove(pictureList.size() - 1);
            pictureList.add(showPath);
            pictureList.add(placeholder);
        } else {
            // Otherwise an existing picture is replaced at the same index, so the list length
            // stays the same.
            uploadUrls.remove(selectedIndex);
            uploadUrls.add(selectedIndex, uploadPath);
            pictureList.remove(selectedIndex);
            pictureList.add(selectedIndex, showPath);
        }
        pictureAdapter.notifyDataSetChanged();
        // Returns to idle so the add and delete taps work again.
        selectedIndex = -1;
    }

    /**
     * 处理和绑定商家列表
     */
    private void handleShopList(ResponseParser<ComplainObjectParser> response) {
        // Clears the previous names and list first, so a repeated load never leaves stale or
        // duplicate entries. A missing or empty list leaves the picker with nothing to show.
        shopNames.clear();
        shops = null;
        if (response.getData() != null) {
            shops = response.getData().getMsShopVOList();
        }
        if (shops != null && shops.size() > 0) {
            for (MsShopVOList shop : shops) {
                shopNames.add(shop.getShopName());
            }
        }
    }

    /**
     * Posts the filled complaint. The response data is a Boolean, and only true calls the
     * listener, which in ComplaintActivity closes the screen.
     */
    private void submitComplaint() {
        api.submitComplain(complaint)
                .compose(RxSchedulers.applySchedulers())
                .doOnNext(RxSchedulers.handleResponse(new ResponseAction() {
                    @Override
                    public void call(ResponseParser response) {
                    }
                }))
                .subscribe(new ErrorObserver() {
                    private void handleSubmitResult(ResponseParser<Boolean> response) {
                        // Lets the ErrorObserver base handle the response first.
                        super.onNext(response);
                        // When the data field is null, there is neither a toast nor a callback.
                        if (response.getData() != null) {
                            boolean isSuccess = response.getData();
                            ToastUtil.showMessage(isSuccess ? "提交成功" : "提交失败");
                            if (isSuccess) {
                                // 退出页面
                                listener.onSubmitSuccess();
                            }
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        // The submit response is treated as carrying Boolean data.
                        handleSubmitResult((ResponseParser<Boolean>) response);
                    }
                });
    }

    private void showShopPicker() {
        // Does nothing until a shop list has loaded. In mode 2 the chooser is disabled, so a click
        // never reaches this method.
        if (shopNames.size() == 0) {
            return;
        }
        OptionPicker.show(getActivity(), shopNames, new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(View v, int position) {
                tvChoose.setText(shopNames.get(position));
                // shopNames was built from shops in the same order, so position selects the
                // matching shop id.
                defendantId = shops.get(position).getMsShopId();
            }
        });
    }

    private void loadDetail() {
        // Fetches the complaint targets for this complainant and mode. Mode 2 routes to
        // bindDeliver, and any other value routes to handleShopList.
        api.getComplainObject(complainantId, orderState)
                .compose(RxSchedulers.applySchedulers())
                .doOnNext(RxSchedulers.handleResponse(new ResponseAction() {
                    @Override
                    public void call(ResponseParser response) {
                    }
                }))
                .subscribe(new ErrorObserver() {
                    private void handleDetail(ResponseParser<ComplainObjectParser> response) {
                        super.onNext(response);
                        if (response.getData() != null) {
                            if (orderState == 2) {
                                // 绑定配送员信息
                                bindDeliver(response);
                            } else {
                                // 获取商家信息
                                handleShopList(response);
                            }
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        handleDetail((ResponseParser<ComplainObjectParser>) response);
                    }
                });
    }

    private void initViews() {
        etFeedback.clearFocus();
        // Keeps the keyboard hidden when the page opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Each pick returns at most one picture, matching the single slot that selectedIndex
        // refers to.
        takePhotoUtil.setMaxLimit(1);
        TUtils.setRatio(1, 1);

        // Both lists start with only the placeholder, so the grid shows just the add slot.
        // uploadUrls then has size 1, which the submit check treats as "no pictures".
        pictureList.add(placeholder);
        uploadUrls.add(placeholder);
        pictureAdapter = new FeedbackImgListAdapter(R.layout.item_feedback_img_bottom, pictureList);
        pictureAdapter.setFive(true);
        // Pictures are laid out in four columns.
        rvImages.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvImages.setAdapter(pictureAdapter);
        pictureAdapter.setOnAddPictureClickListener(this);
        pictureAdapter.setOnDeletePictureClickListener(this);
        etFeedback.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
                // The counter shows the current length over the limit, for example "12/50".
                tvRemainder.setText(temp.length() + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etFeedback.getSelectionStart();
                selectionEnd = etFeedback.getSelectionEnd();
                // When the text goes past 50 characters, the range from one character before the
                // cursor to the selection end is removed, which drops the character just typed.
                // setText re-enters this watcher, but by then the text is within the limit.
                if (temp.length() > maxLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    etFeedback.setText(s);
                    etFeedback.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before injection and before anything below reads them.
        View view = inflater.inflate(R.layout.fragment_complaint_caption, null);
        unbinder = ButterKnife.bind(this, view);
        getFragmentComponent().inject(this);

        etFeedback.clearFocus();
        if (getArguments() != null) {
            orderState = getArguments().getInt("orderState");
        }
        // The logged-in delivery person is always the complainant.
        complainantId = DeliveryUtils.getDeliverId(getActivity());
        // In mode 2 the chooser starts blank and is disabled, because the target comes from
        // bindDeliver.
        if (orderState == 2) {
            tvChoose.setText("");
            tvChoose.setEnabled(false);
        }
        loadDetail();
        initViews();
        return view;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initInjector() {

    }

    @Override
    public void onPhotoSelected(int size, int index) {
        // Records which slot the coming pick fills; this also blocks add and delete taps until
        // selectedIndex is reset.
        this.selectedIndex = index;
        takePhotoUtil.onClick(size, getTakePhoto());
    }

    public void setPageListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    public void uploadImage(TResult result) {
        // Called from takeSuccess. One shared loading dialog is reused across uploads.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
        final File file = new File(result.getImage().getPath());
        // The object name is the current time in milliseconds. The task is kept so onDestroy can
        // cancel it.
        com.alibaba.sdk.android.oss.internal.OSSAsyncTask task = mOssService.upload(String.valueOf(System.currentTimeMillis()), file, new UploadCallback() {
            @Override
            public void onProgress(com.alibaba.sdk.android.oss.model.PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(com.alibaba.sdk.android.oss.model.PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Frees the add and delete taps again; both picture lists are left untouched.
                selectedIndex = -1;
                // 上传失败，去掉加载框
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // 主动取消的上传不提示
                if (clientException == null || !clientException.isCanceledException()) {
                    ToastUtil.showTips(getString(R.string.upload_fail_tips));
                }
            }

            @Override
            public void onSuccess(com.alibaba.sdk.android.oss.model.PutObjectRequest request, com.alibaba.sdk.android.oss.model.PutObjectResult result, String url) {
                // 去掉加载框
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The remote url goes into uploadUrls and the local path into pictureList, both at
                // selectedIndex.
                replacePicture(url, file.getPath());
            }
        });
        uploadTasks.add(task);
    }

    @Override
    public void addPicture(ImageView image, int position) {
        // Ignored while a pick or upload is pending. The first tap creates the dialog; later taps
        // update its position. Every tap shows it.
        if (selectedIndex < 0) {
            if (pictureDialog == null) {
                // The dialog receives this fragment as its PhotoPositionListener, and
                // onPhotoSelected gets the slot back from it.
                pictureDialog = new TakePhotoDialog(getActivity(), position, this);
            } else {
                pictureDialog.setPosition(position);
            }
            pictureDialog.show();
        }
    }

    @Override
    public void deletePicture(TextView remove, int position) {
        // Removes the same index from both lists. If the list was full and had no placeholder, one
        // is re-appended so the add slot returns. The tap is ignored while a pick or upload is
        // pending, because removal would shift the entry selectedIndex points at.
        if (selectedIndex < 0) {
            uploadUrls.remove(position);
            pictureList.remove(position);
            if (!pictureList.contains(placeholder)) {
                uploadUrls.add(placeholder);
                pictureList.add(placeholder);
            }
            pictureAdapter.notifyDataSetChanged();
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Fills the complainant and type before validating. The checks run in this order:
                // target, then reason, then at least one picture.
                complaint.setComplainant(complainantId);
                // Mode 2 is sent as type 3; other modes are sent as their own value, so 1 stays 1.
                if (orderState == 2) {
                    complaint.setTypes(orderState + 1);
                } else {
                    complaint.setTypes(orderState);
                }
                if (TextUtils.isEmpty(defendantId)) {
                    ToastUtil.showTips("请选择投诉对象");
                    return;
                }
                complaint.setDefendant(defendantId);
                String feedback = etFeedback.getText() != null ? etFeedback.getText().toString() : null;
                if (TextUtils.isEmpty(feedback)) {
                    ToastUtil.showTips("请输入投诉原因");
                    return;
                }
                complaint.setReason(feedback);
                // Size 1 means only the placeholder is present, so at least one uploaded URL is
                // required.
                if (uploadUrls.size() > 1) {
                    List<String> urls = new ArrayList<>(uploadUrls);
                    // The trailing entry is taken as the placeholder and dropped; for example,
                    // [u1, u2, placeholder] becomes [u1, u2].
                    if (urls.size() <= 6) {
                        // 去掉占位符
                        urls.remove(urls.size() - 1);
                    }
                    // All five slots are cleared first so URLs from an earlier attempt with more
                    // pictures do not remain. Entries then fill picUrl1 onward in order, and any
                    // beyond the fifth are ignored.
                    complaint.setPicUrl1(null);
                    complaint.setPicUrl2(null);
                    complaint.setPicUrl3(null);
                    complaint.setPicUrl4(null);
                    complaint.setPicUrl5(null);
                    for (int i = 0; i < urls.size(); i++) {
                        if (i == 0) {
                            complaint.setPicUrl1(urls.get(i));
                        } else if (i == 1) {
                            complaint.setPicUrl2(urls.get(i));
                        } else if (i == 2) {
                            complaint.setPicUrl3(urls.get(i));
                        } else if (i == 3) {
                            complaint.setPicUrl4(urls.get(i));
                        } else if (i == 4) {
                            complaint.setPicUrl5(urls.get(i));
                        }
                    }
                    // The post happens only after the user confirms.
                    SubmitTipsDialog submitTipsDialog = new SubmitTipsDialog(getActivity(), "确定提交投诉信息?", new SubmitTipsDialog.SubmitListener() {
                        @Override
                        public void onDetermineClick() {
                            submitComplaint();
                        }
                    });
                    submitTipsDialog.show();
                } else {
                    ToastUtil.showTips("请上传图片!");
                }
                break;
            case R.id.tv_choose:
                // Opens the shop picker; in mode 2 the chooser is disabled.
                showShopPicker();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the view bindings, then cancels every recorded upload. The failure callback
        // recognises the cancellation and shows no toast.
        unbinder.unbind();
        for (com.alibaba.sdk.android.oss.internal.OSSAsyncTask task : uploadTasks) {
            if (task != null) {
                task.cancel();
            }
        }
        super.onDestroy();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        // A cancelled pick returns to idle so the add and delete taps work again.
        selectedIndex = -1;
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // A failed pick also returns to idle.
        selectedIndex = -1;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The upload starts at once; selectedIndex stays set until the upload finishes.
        uploadImage(result);
    }

    /**
     * Implemented by ComplaintActivity to close the screen after a successful submit.
     */
    public interface OnSubmitListener {
        void onSubmitSuccess();
    }
}
