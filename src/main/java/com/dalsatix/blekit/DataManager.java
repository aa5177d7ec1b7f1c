/*
 * Turns hex-string responses from the device into beans for device status, card lists, unlock
 * records and parameters. Each response follows the DataUtils packet layout: the payload starts at
 * character 10 and a two-character check byte sits at the end. The list parsers cut off that check
 * byte and split the rest into fixed-width slots. The methods keep no state, and the only field is
 * a constant.
 */
package com.dalsatix.blekit;

import android.text.TextUtils;

import com.dalsatix.blekit.entity.DeviceBean;
import com.dalsatix.blekit.entity.IDCarBean;
import com.dalsatix.blekit.entity.LockRecordBean;
import com.dalsatix.blekit.entity.QueryParamBean;

import java.util.ArrayList;
import java.util.List;

public class DataManager {

    /**
     * Eight zero characters mark an empty four-byte card slot, and getIdCard drops slots with this
     * value.
     */
    private final String UN_EFFECT_CARD = "00000000";

    /**
     * 获得设备状态信息
     * @param data
     * @return
     */
    public DeviceBean getDeviceInfo(String data) {
        return new DeviceBean(data);
    }

    /**
     * 获得卡号
     * @param data
     * @return
     */
    public IDCarBean getIdCard(String data) {
        IDCarBean idCarBean = new IDCarBean(data);
        // The first payload byte is the card count, which is read before the slots.
        String countStr = CommonUtils.getSpecData(data, 10, 12);
        List<String> list = new ArrayList<>();
        // Slots run from character 12 up to the check byte. The slot text must be a multiple of 8
        // characters, or substring throws StringIndexOutOfBoundsException.
        String cardData = CommonUtils.getSpecData(data, 12, data.length() - 2);
        int length = cardData.length();
        // Slot text "1234ABCD00000000" gives one card, "1234ABCD", because the all-zero slot is
        // skipped.
        for(int i = 0; i < length;i+=8) {
            String temp = cardData.substring(i, i + 8);
            if(!TextUtils.equals(UN_EFFECT_CARD, temp))
                list.add(temp);
        }
        // The count is stored as sent and is not adjusted for dropped empty slots, so it can
        // differ from the list size.
        idCarBean.setCount(CommonUtils.hex2DecimalWithUnSigned(countStr));
        idCarBean.setCards(list);
        return idCarBean;
    }

    /**
     * 获得开锁记录
     * @param data
     * @return
     */
    public LockRecordBean getLockRecord(String data) {
        LockRecordBean lockRecordBean = new LockRecordBean(data);
        // The byte at characters 10–12 is stored as the query sort.
        String sortStr = CommonUtils.getSpecData(data, 10, 12);
        List<LockRecordBean.RecordBean> list = new ArrayList<LockRecordBean.RecordBean>();
        String recordData = CommonUtils.getSpecData(data, 12, data.length() - 2);
        // Each record takes 20 characters (ten bytes), and integer division ignores a trailing
        // partial record, so 45 characters yield two records.
        int length = recordData.length()/20;
        for(int i = 0;i < length;i++) {
            String tempStr = recordData.substring(i * 20, i * 20 + 20);
            LockRecordBean.RecordBean recordBean = new LockRecordBean.RecordBean(tempStr);
            int year = recordBean.getYear();
            // Only records whose getYear is 18 to 99 are kept; queryDeviceWithTime in
            // InstructManager also sends the year as its last two digits.
            if(year >= 18 && year <= 99)
                list.add(recordBean);
        }
        lockRecordBean.setQuerySort(CommonUtils.hex2DecimalWithUnSigned(sortStr));
        lockRecordBean.setRecordBeans(list);
        return lockRecordBean;
    }

    /**
     * 获得ID
     * @param data
     * @return
     */
    public IDCarBean queryIdcard(String data) {
        // Card-query responses share the layout that getIdCard parses, so this method delegates to
        // it.
        return getIdCard(data);
    }

    /**
     * 解析设备参数
     * @param data
     * @return
     */
    public QueryParamBean queryParam(String data) {
        // Fields sit at fixed offsets, one byte each from 10 to 28, followed by four reserved
        // bytes at 28–36. Data shorter than 36 characters makes substring throw
        // StringIndexOutOfBoundsException.
        QueryParamBean paramBean = new QueryParamBean(data);
        String tempHex = data.substring(10, 12);       //温度
        String tempUnitHex = data.substring(12, 14);       //温度单位
        String temSixHex = data.substring(14, 16);       //大于-6度时候
        String temTwelveToSevHex = data.substring(16, 18);  //-12度到-7度
        String tempThirteenHex = data.substring(18, 20);       //小于-13度
        String dayHex = data.substring(20, 22);       //有效期天数
        String timesHex = data.substring(22, 24);     //开一次锁的次数
        String innerTempHex = data.substring(24, 26); //内置温度
        String isOnHex = data.substring(26, 28);       //开关
        String preData = data.substring(28, 36);         //保留的数据
        // Each field value goes through CommonUtils.hex2Decimal, while the reserved bytes stay as
        // raw hex in preData.
        int temp = CommonUtils.hex2Decimal(tempHex);
        int tempUnit = CommonUtils.hex2Decimal(tempUnitHex);
        int temSix = CommonUtils.hex2Decimal(temSixHex);
        int temTwelveToSev = CommonUtils.hex2Decimal(temTwelveToSevHex);
        int tempThirteen = CommonUtils.hex2Decimal(tempThirteenHex);
        int day = CommonUtils.hex2Decimal(dayHex);
        int times = CommonUtils.hex2Decimal(timesHex);
        int innerTemp = CommonUtils.hex2Decimal(innerTempHex);
        int isOn = CommonUtils.hex2Decimal(isOnHex);
        paramBean.setTemp(temp);
        paramBean.setTempUnit(tempUnit);
        paramBean.setTemSix(temSix);
        paramBean.setTemTwelveToSev(temTwelveToSev);
        paramBean.setTempThirteen(tempThirteen);
        paramBean.setTimes(times);
        paramBean.setDay(day);
        paramBean.setInnerTemp(innerTemp);
        paramBean.setIsOn(isOn);
        paramBean.setPreData(preData);
        return paramBean;
    }
}
