/*
 * Lets a deliverer pick a fridge's unlock count and usage period from server-supplied options,
 * writes them to the fridge over Bluetooth and reports them to the server. onCreate reads the
 * fridge number, Bluetooth id, delivery id and use type from the intent extras, shows them,
 * registers a BLE notification callback and fetches the option lists. Saving goes through a
 * confirmation dialog to collectSettings, which parses the two selected texts into unlockTimes and
 * useCycles. For use type 1 the command also opens the lock, and the open record and settings
 * upload wait for the device's unlock reply; otherwise the settings are uploaded straight away and
 * the unlock reply just closes the screen. Failed uploads are retried through failCount until
 * three failures.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsatix.blekit.BleGattCallback;
import com.dalsatix.blekit.BleManager;
import com.dalsatix.blekit.CommonUtils;
import com.dalsatix.blekit.DataUtils;
import com.dalsatix.blekit.InstructManager;
import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.data.rxjava.err.ApiException;
import com.evritro.distribution.model.order.FridgeParser;
import com.evritro.distribution.model.order.PtFridgeSettingLockList;
import com.evritro.distribution.model.order.PtFridgeSettingWeekList;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.dialog.SubmitTipsDialog;
import com.evritro.distribution.ui.distribution.ComplaintFragment;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.adapter.BoxDialogAdapter;
import com.evritro.distribution.ui.home.fragment.ordermanager.adapter.FridgeSetting;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.common.ThemeColors;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 冰箱配置页面
 */
public class FridgeSettingActivity extends BaseTitleActivity implements ComplaintFragment.OnSubmitListener {

    @BindView(R.id.tv_fridge_number)
    TextView tvFridgeNumber;
    @BindView(R.id.tv_bluetooth_number)
    TextView tvBluetoothNumber;
    @BindView(R.id.tv_box_cycle)
    TextView tvBoxCycle;
    @BindView(R.id.tv_lock_number)
    TextView tvLockNumber;
    @BindView(R.id.rl_open_fridge)
    RelativeLayout rlOpenFridge;
    @BindView(R.id.bt_save_set)
    Button btSave;
    @BindView(R.id.ll_add_card)
    LinearLayout llAddCard;

    /**
     * Delivery record id from the intent extras, sent with the open record in submitOpenRecord.
     */
    private Long coExpressId;
    /**
     * From the intent extras; a value of 1 selects the save-and-open flow everywhere it is
     * checked.
     */
    private Integer fridgeUseType;
    private String fridgeNumber;
    private String bluetooth;
    /**
     * Set by buildLockCommand or buildOpenCommand just before writeCommand sends it.
     */
    private String command;
    private Integer unlockTimes;
    private Integer useCycles;
    /**
     * Display strings for the two pickers, filled by fillSettings; they stay null when the server
     * returns no options, and onClick then shows no popup.
     */
    private ArrayList<String> lockNumbers;
    private ArrayList<String> boxCycles;

    private BleManager bleManager;
    /**
     * Accumulates the hex text of every BLE notification so a reply spread over several
     * notifications is parsed as a whole; it is cleared only once an unlock reply is found.
     */
    private StringBuffer receivedData = new StringBuffer();
    /**
     * Created without an explicit Looper, so messages run on the thread that constructs the
     * activity; the BLE callback posts here so parsing and UI work happen there. This class only
     * sends what 0x01; the other codes only show toasts.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0x00:
                    Toast.makeText(FridgeSettingActivity.this, "找到对应的蓝牙服务", Toast.LENGTH_SHORT).show();
                    break;
                case 0x01:
                    String value = (String) msg.obj;
                    // The whole buffer is re-parsed on each notification, and the segments are
                    // checked from last to first.
                    List<String> segmentOrder = DataUtils.getSegmentOrder(value);
                    Collections.reverse(segmentOrder);
                    Iterator<String> iterator = segmentOrder.iterator();
                    while (iterator.hasNext()) {
                        String order = iterator.next();
                        // The first segment carrying the unlock instruction ends processing: the
                        // buffer is reset and queued 0x01 messages holding older buffer snapshots
                        // are dropped, so the reply is acted on once.
                        if (DataUtils.getOrder(order) == InstructManager.INSTRUCT_UNLOCK) {
                            receivedData.setLength(0);
                            handler.removeMessages(0x01);
                            // Use type 1 already sent the open-lock command, so the open record is
                            // submitted now; other types uploaded their settings in
                            // collectSettings and simply close.
                            if (fridgeUseType == 1) {
                                //开箱
                                submitOpenRecord();
                            } else {
                                ToastUtil.show("设置成功");
                                finish();
                            }
                            // Leaves only the while loop; the break after it then ends the switch.
                            break;
                        }
                    }
                    break;
                case 0x02:
                    Toast.makeText(FridgeSettingActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    break;
                case 0x03:
                    Toast.makeText(FridgeSettingActivity.this, "读取成功", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    //上传失败的次数
    private int failCount = 0;

    //动态创建popwind列表
    private void showPopup(TextView mBoxNumber, List<String> list) {
        View view = getLayoutInflater().inflate(R.layout.popwind_view_list, null);
        // Wrap-content popup listing the given option strings; picking one writes it into the
        // anchor text view, which is the text collectSettings later parses.
        final PopupWindow mPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView rvData = (RecyclerView) view.findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        BoxDialogAdapter mPopDoorNumberAdapter = new BoxDialogAdapter(list);
        rvData.setAdapter(mPopDoorNumberAdapter);

        mPopDoorNumberAdapter.setOnItemClick(new BoxDialogAdapter.OnItemClickListener() {
            @Override
            public void clickItemPosition(String result, int position) {
                mBoxNumber.setText(result);
                mPop.dismiss();
            }
        });
        mPop.setBackgroundDrawable(new ColorDrawable(ThemeColors.popupBackground));
        // 设置PopupWindow外部区域是否可触摸
        mPop.setFocusable(true);
        mPop.setOutsideTouchable(false);

        // Both branches anchor the popup directly below the tapped text view with no offset.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            mBoxNumber.getGlobalVisibleRect(rect);
            mPop.showAsDropDown(mBoxNumber, 0, 0);
        } else {
            mPop.showAsDropDown(mBoxNumber, 0, 0);
        }
    }

    /**
     * 详情数据
     */
    private void fillSettings(FridgeParser fridgeParser) {

        List<PtFridgeSettingLockList> ptFridgeSettingLockList = fridgeParser.getPtFridgeSettingLockList();
        List<PtFridgeSettingWeekList> ptFridgeSettingWeekList = fridgeParser.getPtFridgeSettingWeekList();
        // Needs both option lists non-empty; otherwise the pickers keep their layout text and both
        // lists stay null.
        if (ptFridgeSettingLockList == null || ptFridgeSettingLockList.size() <= 0 || ptFridgeSettingWeekList == null || ptFridgeSettingWeekList.size() <= 0) {
            return;
        }
        lockNumbers = new ArrayList<>();
        boxCycles = new ArrayList<>();
        for (int i = 0; i < ptFridgeSettingLockList.size(); i++) {
            // Each option is the attribute value followed by a unit suffix string; collectSettings
            // later strips the last character to recover the number.
            String value = ptFridgeSettingLockList.get(i).getAttributeValue() + getString(R.string.times);
            lockNumbers.add(value);
        }

        for (int i = 0; i < ptFridgeSettingWeekList.size(); i++) {
            String value = ptFridgeSettingWeekList.get(i).getAttributeValue() + getString(R.string.cycle);
            boxCycles.add(value);
        }

        // Preselects the first option of each list so saving works without opening a picker.
        tvLockNumber.setText(lockNumbers.get(0));
        tvBoxCycle.setText(boxCycles.get(0));
    }

    /**
     * 获取编号信息
     */
    private void bindClickListeners() {
        // Reads the Serializable FridgeSetting stored under the key fridgeSetting; showFridgeInfo
        // runs right after this and reads the values, including fridgeUseType.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            FridgeSetting fridgeSetting = (FridgeSetting) bundle.getSerializable("fridgeSetting");
            fridgeNumber = fridgeSetting.getFridgeNumber();
            bluetooth = fridgeSetting.getBluetooth();
            coExpressId = fridgeSetting.getCoExpressId();
            fridgeUseType = fridgeSetting.getFridgeUseTypes();
        }
    }

    /**
     * 设置蓝牙数据回调
     */
    private void initBle() {
        bleManager = BleManager.getInstance(this);
        // Sets the callback on the instance returned by BleManager.getInstance, so notifications
        // from the connected device reach this screen.
        bleManager.getBleGattCallback().setOnCharacterInterface(new BleGattCallback.CharacterInterface() {
            @Override
            public void notifyChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                try {
                    byte[] datas = characteristic.getValue();
                    // Bytes become uppercase hex and are appended to the buffer; the full
                    // accumulated text, not just this packet, is sent to the handler.
                    String data = CommonUtils.bytesToHexString(datas).toUpperCase();
                    receivedData.append(data);
                    String value = receivedData.toString();
                    Message message = handler.obtainMessage();
                    message.what = 0x01;
                    message.obj = value;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onSubmitSuccess() {
        // Callback of ComplaintFragment.OnSubmitListener; closes the screen.
        finish();
    }

    /**
     * 设置
     */
    @OnClick({R.id.tv_box_cycle, R.id.tv_lock_number, R.id.bt_save_set})
    public void onClick(View id) {
        // Dispatches on the clicked view's id; the picker cases do nothing until fillSettings has
        // supplied options.
        switch (id.getId()) {
            case R.id.tv_lock_number:
                //门数列表
                if (lockNumbers != null && lockNumbers.size() > 0) {
                    showPopup(tvLockNumber, lockNumbers);
                }
                break;
            case R.id.tv_box_cycle:
                //柜子周期
                if (boxCycles != null && boxCycles.size() > 0) {
                    showPopup(tvBoxCycle, boxCycles);
                }
                break;
            case R.id.bt_save_set:
                //提交
                confirmSave();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fridge);
        StatusBarUtil.init(this);
        getActivityComponent().inject(this);
        // Views must be bound before showFridgeInfo and fillSettings write into them.
        ButterKnife.bind(this);
        setBackVisible(true);
        setActionBarVisible(true);
        // Extras must be read before showFridgeInfo, which shows the numbers and checks
        // fridgeUseType.
        bindClickListeners();
        showFridgeInfo();
        // The BLE callback is registered before the save button can cause any command to be
        // written.
        initBle();
        loadSettings();
    }

    @Override
    protected void onDestroy() {
        // Closing the GATT connection when the screen is destroyed stops notifications reaching
        // this activity's callback and handler.
        super.onDestroy();
        //关闭蓝牙连接
        if (bleManager != null)
            bleManager.closeGatt();
    }

    /**
     * 重发封装
     */
    final void retryUpload() throws Exception {
        // Runs after every upload attempt ends. A failCount of 0 means the last upload succeeded
        // and nothing happens; 1 or 2 starts another upload; at 3 the counter resets and a failure
        // toast ends the retries. Trace: three failing attempts give counts 1, 2, 3, so data is
        // sent at most three times per save.
        if (failCount >= 3) {
            failCount = 0;
            ToastUtil.show("数据上传失败");
        } else if (failCount > 0) {
            uploadData();
        }
    }

    /**
     * 显示各种标示
     */
    private void showFridgeInfo() {
        tvFridgeNumber.setText(fridgeNumber);
        tvBluetoothNumber.setText(bluetooth);
        showTitle(getString(R.string.fridge_set));
        rlOpenFridge.setVisibility(View.VISIBLE);
        // Use type 1 both saves and opens the box, which the button text reflects.
        if (fridgeUseType == 1) {
            btSave.setText("保存并开箱");
        }
    }

    /**
     * 发送数据
     */
    private void writeCommand() {
        // Sends whatever command the build methods last stored.
        bleManager.writeData(command);
    }

    /**
     * 详情获取
     */
    private void loadSettings() {
        // Fetches the option lists; a null result leaves the pickers without options.
        dataManager.getFridge().subscribe(new ErrorObserver<FridgeParser>(this) {
            @Override
            public void onNext(FridgeParser fridgeParser) {
                super.onNext(fridgeParser);
                if (fridgeParser != null) {
                    fillSettings(fridgeParser);
                }
            }
        });
    }

    /**
     * 确认保存
     */
    private void confirmSave() {
        // collectSettings is passed as the dialog's callback, so nothing is read or sent from here
        // directly.
        new SubmitTipsDialog(this, getString(R.string.re_save), this::collectSettings)
                .show();
    }

    /**
     * 重置锁次的指令
     */
    private void buildLockCommand() {
        // Either value being 0 sends no command; collectSettings must set unlockTimes and
        // useCycles before this runs.
        if (unlockTimes == 0 || useCycles == 0) {
            return;
        }
        // One command string: a query-with-time instruction, then the unlock count, then the usage
        // period.
        command = InstructManager.queryDeviceWithTime() + InstructManager.openLockTimes(unlockTimes) + InstructManager.useEffectPeriod(useCycles);
        writeCommand();
    }

    /**
     * 上传数据
     */
    private void uploadData() {
        // Capacity 3 for the three fixed parameters; both numbers are sent as decimal strings.
        Map<String, String> params = new HashMap<>(3);
        params.put("fridgeNo", fridgeNumber);
        params.put("unlockTimes", String.valueOf(unlockTimes));
        params.put("useCycles", String.valueOf(useCycles));

        // doAfterTerminate runs retryUpload after success or error, by which time onNext or the
        // error handlers below have updated failCount.
        dataManager.saveFridgeSettings(params)
                .doAfterTerminate(this::retryUpload)
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<Integer>(this) {
                    @Override
                    public void onNext(Integer number) {
                        super.onNext(number);

                        // Only a server result of exactly 1 counts as success; it resets failCount
                        // and finishes every activity except HomeActivity, this one included.
                        if (number != null && 1 == number) {
                            failCount = 0;
                            Logger.log("---", "数据上传成功");
                            CcApplication.finishActivitiesExcept(HomeActivity.class);
                        } else {
                            // Any other result, including null, counts as a failure for
                            // retryUpload to act on.
                            failCount++;
                            Logger.log("---", "数据上传失败-----" + failCount);
                        }
                    }

                    @Override
                    protected boolean handleApiError(ApiException e) {
                        // API errors and other errors also count as failures before the base class
                        // handles them.
                        failCount++;
                        Logger.log("---", "数据上传失败handleApiError-----" + failCount);
                        return super.handleApiError(e);
                    }

                    @Override
                    protected void handleError(int errCode, Throwable throwable) {
                        failCount++;
                        Logger.log("---", "数据上传失败handleError-----" + failCount);
                        super.handleError(errCode, throwable);
                    }
                });
    }

    /**
     * 体验控制命令
     */
    private void buildOpenCommand() {
        // Same zero guard as buildLockCommand.
        if (unlockTimes == 0 || useCycles == 0) {
            return;
        }
        // Same as the lock command with the open-lock instruction appended; the handler then waits
        // for the device's unlock reply.
        command = InstructManager.queryDeviceWithTime() + InstructManager.openLockTimes(unlockTimes) + InstructManager.useEffectPeriod(useCycles) + InstructManager.openLock();
        writeCommand();
    }

    /**
     * 上传冰箱开箱记录
     */
    private void submitOpenRecord() {
        // Records the opening for this delivery, passing the delivery id, the current deliverer
        // id, the constant 2 and the chosen settings.
        dataManager.updateGoodsState(coExpressId, DeliveryUtils.getDeliverId(this), 2, useCycles, unlockTimes)
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // On true, the refresh flag and the broadcast notify other screens that
                        // distribution data changed, then the settings upload starts with its own
                        // retries.
                        if (aBoolean) {
                            LoginInfoUtil.refreshDistribution = true;
                            Intent intent = new Intent();
                            intent.setAction("com.evritro.distribution.ui.home.fragment.only.distri");
                            FridgeSettingActivity.this.sendBroadcast(intent);

                            uploadData();
                        } else {
                            ToastUtil.show("数据上传失败");
                        }
                    }
                });
    }

    /**
     * 保存设置
     */
    final void collectSettings() {
        // The last character is dropped as the unit suffix added in fillSettings; e.g. the text
        // "12" followed by one suffix character has length 3, so substring(0, 2) gives "12" and
        // unlockTimes becomes 12.
        if (tvLockNumber.getText() != null) {
            int number = tvLockNumber.getText().toString().length();
            unlockTimes = Integer.valueOf(tvLockNumber.getText().toString().substring(0, number - 1));
        }

        if (tvBoxCycle.getText() != null) {
            int number = tvBoxCycle.getText().toString().length();
            useCycles = Integer.valueOf(tvBoxCycle.getText().toString().substring(0, number - 1));
        }

        // Use type 1 only writes the open command and defers any upload to the unlock reply; other
        // types write the reset command and upload at once.
        if (fridgeUseType == 1) {
            buildOpenCommand();
        } else {
            buildLockCommand();
            uploadData();
        }
    }
}
