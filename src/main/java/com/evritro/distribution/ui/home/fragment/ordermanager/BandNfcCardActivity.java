/*
 * Lets the user bind NFC cards to a fridge. It reads the fridge's settings from the launching
 * intent and shows any saved cards as a list padded to five rows. When no cards are saved, it
 * writes a study-NFC instruction over BLE. Each BLE notification is hex-encoded, appended to a
 * running buffer and posted to messageHandler, which takes the card list from the last order-3
 * segment of 94 characters. Save asks for confirmation and then uploads nfcList with the fridge
 * number. Rebind clears the buffer and the rows and sends the instruction again.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsatix.blekit.BleGattCallback;
import com.dalsatix.blekit.BleManager;
import com.dalsatix.blekit.CommonUtils;
import com.dalsatix.blekit.DataManager;
import com.dalsatix.blekit.DataUtils;
import com.dalsatix.blekit.InstructManager;
import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.model.order.NfcDataParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.distribution.ComplaintFragment;
import com.evritro.distribution.ui.dialog.SubmitTipsDialog;
import com.evritro.distribution.ui.home.fragment.ordermanager.adapter.CardsAdapter;
import com.evritro.distribution.ui.home.fragment.ordermanager.adapter.FridgeSetting;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BandNfcCardActivity extends BaseTitleActivity implements ComplaintFragment.OnSubmitListener {

    @BindView(R.id.tv_fridge_number)
    TextView tvFridgeNumber;
    @BindView(R.id.tv_bluetooth_number)
    TextView tvBluetoothNumber;
    @BindView(R.id.tv_box_cycle)
    TextView tvBoxCycle;
    @BindView(R.id.tv_lock_number)
    TextView tvLockNumber;
    @BindView(R.id.ll_add_card)
    LinearLayout llAddCard;

    private String fridgeNumber;
    private String bluetoothNumber;
    private BleManager bleManager;
    private String studyInstruction;
    /**
     * Holds every hex notification since the screen opened or the last rebind; each notification
     * posts the whole accumulated text, not only the new chunk.
     */
    private StringBuffer receivedData = new StringBuffer();
    /**
     * Cards parsed from the most recent matching segment.
     */
    private List<String> readCards;
    private CardsAdapter cardsAdapter;
    /**
     * Rows the adapter shows: real card ids, then placeholder text until there are five rows; this
     * same list instance is handed to the adapter on every update.
     */
    List<String> displayCards = new ArrayList<>();
    /**
     * Real card ids only. This list, not displayCards, is what saveCards checks and submitNfcData
     * uploads; it is seeded from savedNfc and replaced on each card read.
     */
    List<String> nfcList = new ArrayList<>();
    DataManager dataManager2 = new DataManager();
    /**
     * Cards already stored for this fridge; null means none, which makes onCreate send the study
     * instruction.
     */
    private List<String> savedNfc;

    private void bindClickListeners() {
        showTitle(getString(R.string.fridge_band_card));
        llAddCard.setVisibility(View.VISIBLE);
    }

    private void loadFridgeSetting() {
        // Without extras every field here stays null, so the list shows five placeholders and the
        // study instruction is sent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            FridgeSetting fridgeSetting = (FridgeSetting) bundle.getSerializable("fridgeSetting");
            fridgeNumber = fridgeSetting.getFridgeNumber();
            bluetoothNumber = fridgeSetting.getBluetooth();
            savedNfc = fridgeSetting.getNfc();
            tvFridgeNumber.setText(fridgeNumber);
            tvBluetoothNumber.setText(bluetoothNumber);
        }
    }


    /**
     * Registers on the shared BleManager instance. notifyChanged does no view work itself; it
     * hands the data to messageHandler, which was created on the main thread during construction
     * and so parses and updates the adapter there.
     */
    private void initBleCallback() {
        bleManager = BleManager.getInstance(this);
        bleManager.getBleGattCallback().setOnCharacterInterface(new BleGattCallback.CharacterInterface() {
            @Override
            public void notifyChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
                try {
                    // For example, bytes 0x0a 0xff become "0AFF"; appending lets a segment split
                    // across notifications be reassembled.
                    String str = CommonUtils.bytesToHexString(characteristic.getValue()).toUpperCase();
                    receivedData.append(str);
                    String data = receivedData.toString();

                    Message message = messageHandler.obtainMessage();
                    // what 1 routes the buffer to the card-parsing branch.
                    message.what = 1;
                    message.obj = data;
                    messageHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void startStudyNfc() {
        // Kept in studyInstruction because writeInstruction sends that field.
        studyInstruction = InstructManager.studyNFC();
        writeInstruction();
    }

    private void writeInstruction() {
        bleManager.writeData(studyInstruction);
    }

    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    Toast.makeText(BandNfcCardActivity.this,"找到对应的蓝牙服务",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // This local shadows the field and is a snapshot of the whole buffer at send
                    // time.
                    String receivedData = (String) msg.obj;
                    List<String> cmdList=DataUtils.getSegmentOrder(receivedData);
                    // the newest segments come last, so look at them first
                    Collections.reverse(cmdList);
                    for (String str:cmdList){
                        // Only a segment with order 3 that is exactly 94 characters long is read
                        // as a card reply; every other segment is skipped.
                        if (DataUtils.getOrder(str)==3){
                            if (str.length()==94){
                                // Both lists are rebuilt from scratch, so a new read replaces the
                                // earlier one rather than merging with it.
                                displayCards.clear();
                                readCards = dataManager2.getIdCard(str).getCards();
                                nfcList.clear();
                                nfcList.addAll(readCards);
                                // Padding example: 2 cards give 2 ids plus 3 placeholders, five
                                // rows in all; 5 or more cards are shown as they are.
                                if (readCards != null && readCards.size() < 5) {
                                    displayCards.addAll(readCards);
                                    for (int i = 0; i < (5 - readCards.size()); i++) {
                                        displayCards.add(getString(R.string.please_stick_card));
                                    }
                                    cardsAdapter.setNewData(displayCards);
                                } else {
                                    displayCards.addAll(readCards);
                                    cardsAdapter.setNewData(displayCards);
                                }
                                // Stops at the first match, so older segments still in the buffer
                                // cannot overwrite it.
                                return false;
                            }
                        }
                    }
                    break;
                case 2:
                    Toast.makeText(BandNfcCardActivity.this,"发送成功",Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(BandNfcCardActivity.this,"读取成功",Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });


    private void initCardList() {
        // Seeding nfcList lets the user save again without reading cards, uploading the stored
        // ids.
        if (savedNfc != null) {
            nfcList.clear();
            nfcList.addAll(savedNfc);
        }

        RecyclerView rvCards = (RecyclerView) findViewById(R.id.rv_cards);
        cardsAdapter = new CardsAdapter();
        cardsAdapter.setNewData(displayCards);
        rvCards.setLayoutManager(new LinearLayoutManager(this));
        rvCards.setAdapter(cardsAdapter);
        // An empty saved list also takes this branch and shows five placeholders, but onCreate
        // sends no study instruction because savedNfc is not null.
        if (savedNfc != null && savedNfc.size() < 5) {
            displayCards.addAll(savedNfc);
            for (int i = 0; i < (5 - savedNfc.size()); i++) {
                displayCards.add(getString(R.string.please_stick_card));
            }
            cardsAdapter.setNewData(displayCards);
        } else if (savedNfc != null && savedNfc.size() >= 5) {
            displayCards.addAll(savedNfc);
            cardsAdapter.setNewData(displayCards);
        } else {
            for (int i = 0; i < 5; i++) {
                displayCards.add(getString(R.string.please_stick_card));
            }
            cardsAdapter.setNewData(displayCards);
        }
    }

    @Override
    public void onSubmitSuccess() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fridge);
        StatusBarUtil.setStatusBar(this);

        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        setBackVisible(true);
        setActionBarVisible(true);

        // loadFridgeSetting must precede initCardList, which reads savedNfc. initBleCallback must
        // precede startStudyNfc so that bleManager is set when writeInstruction uses it.
        loadFridgeSetting();
        bindClickListeners();
        initCardList();
        initBleCallback();

        if (savedNfc == null) {
            startStudyNfc();
        }
    }

    @OnClick({R.id.bt_band_again, R.id.bt_save_cards})
    public void onClick(View view) {
        switch (view.getId()) {
            // 重新配置
            case R.id.bt_band_again:
                displayCards.clear();
                // The handler scans the whole buffer, so an earlier card reply left in it could be
                // shown again. nfcList is not cleared here, so until a new reply arrives, save
                // still uploads the previous cards.
                receivedData.delete(0,receivedData.length());
                for (int i = 0; i < 5; i++) {
                    displayCards.add(getString(R.string.please_stick_card));
                }
                cardsAdapter.setNewData(displayCards);
                startStudyNfc();
                break;
            // 保存
            case R.id.bt_save_cards:
                saveCards();
                break;
            default:
                break;
        }
    }

    private void saveCards() {
        // At least one real card is needed; confirming the dialog runs submitNfcData.
        if (nfcList.size() > 0) {
            new SubmitTipsDialog(this, getString(R.string.re_save), this::submitNfcData).show();
        } else {
            ToastUtil.show("请绑卡");
        }
    }

    //提交数据
    final void submitNfcData() {
        // Sends the fridge number and the real card ids; the screen closes only when the reply
        // value is non-null.
        NfcDataParser nfcDataParser = new NfcDataParser();
        nfcDataParser.setFridgeNo(fridgeNumber);
        nfcDataParser.setNfcList(nfcList);

        dataManager.uploadNfcData(nfcDataParser)
                .subscribe(new ErrorObserver<Integer>(this) {
                    @Override
                    public void onNext(Integer response) {
                        super.onNext(response);
                        if (response != null) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bleManager is null only if onCreate did not reach initBleCallback.
        if (bleManager != null) {
            bleManager.closeGatt();
        }
    }
}
