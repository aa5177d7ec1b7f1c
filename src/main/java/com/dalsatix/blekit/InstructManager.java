/*
 * Builds the hex-string command packets sent to the device. Each public method fixes its own sort
 * value, 0 through 13 with no repeats, and calls a private overload. That overload writes a length
 * byte, an order code (tempSection in tempCompensateConfig), the sort and any parameters. It then
 * appends a check byte, the byte sum modulo 256 from DataUtils.getSignedCode or getUnSignedCode,
 * prefixes the header, and passes the result through DataUtils.assembleData to escape FF bytes. No
 * state is shared between calls, so the builders can be called in any order.
 */
package com.dalsatix.blekit;

import java.util.Calendar;

public class InstructManager {
    /**
     * The check byte is computed on the data before this header is prepended, so the header bytes
     * never enter the sum.
     */
    private static String PACK_HEAD = "FFFF";

    public static int DEVICE_OPEN = 0x01;
    public static int DEVICE_CLOSE = 0x00;
    public static int DEGREE_CENTIGRADE = 0;    //摄氏度
    public static int DEGREE_FAHRENHEIT = 1;    //华氏度


    /**
     * These codes are the decimal values of the order byte the builders write, so INSTRUCT_PERIOD
     * "11" is 0x0B in useEffectPeriod and INSTRUCT_DEVICE_OPEN "13" is 0x0D in controlDeviceOpen.
     */
    public static String INSTRUCT_QUERY_DEVICE = "0";    //查询设备信息
    public static String INSTRUCT_UNLOCK_RECORD = "1";   //查询开锁记录
    public static Integer INSTRUCT_IDCARD_CONFIG = 2;     //设置id
    public static Integer INSTRUCT_IDCARD = 3;            //查询id
    public static Integer INSTRUCT_UNLOCK = 4;            //开锁


    public static String INSTRUCT_QUERY_PARAM = "5";    //查询设备参数
    public static String INSTRUCT_TEMP_CONFIG = "6";     //设置温度
    public static String INSTRUCT_TEMPUNIT_CONFIG = "7"; //设置温度单位
    /**
     * Values 8–10 continue the sequence after 0x07. tempCompensateConfig writes its tempSection
     * argument in the order position where the other builders write a fixed code.
     */
    public static int INSTRUCT_GREATER_MINUS_SIX = 8;            //当大于-6度时候的指令
    public static int INSTRUCT_MINUS_TWELVE_TO_MINUS_SEVEN = 9;  //当大于-12和小于-7的时候
    public static int INSTRUCT_LESSER_MINUS_THIRTEEN = 10;          //当小于-13的时候
    public static String INSTRUCT_PERIOD = "11";                  //有效期的指令
    public static String INSTRUCT_TIMES = "12";                    //开锁次数
    public static String INSTRUCT_DEVICE_OPEN = "13";               //设备开关的指令

    /**
     * 配置卡号
     *
     * @param sort
     * @param index
     * @param cardId
     * @return
     */
    private static String cardIdConfig(int sort, int index, String cardId) {
        // Length 0x2C is 44: four bytes (length, order, sort, index) plus the 40 bytes of card id
        // that withZero pads or cuts to 80 characters.
        String data = "2C" + "02" + CommonUtils.toHexString(sort) + CommonUtils.toHexString(index);
        data += DataUtils.withZero(cardId);
        String crc = DataUtils.getUnSignedCode(data);
        String result = PACK_HEAD + data + crc;
        return DataUtils.assembleData(result);
    }

    /**
     * 配置卡号
     *
     * @param index
     * @param cardId
     * @return
     */
    public static String cardIdConfig(int index, String cardId) {
        return cardIdConfig(5, index, cardId);
    }

    /**
     * 设备开关设置（设备是否可用）
     *
     * @param isOpened
     * @return
     */
    public static String controlDeviceOpen(int isOpened) {
        return controlDeviceOpen(11, isOpened);
    }

    private static String controlDeviceOpen(int sort, int isOpened) {
        // The length byte counts every byte from itself to the last parameter, and here length,
        // order, sort and the flag make 4.
        String data = "04" + "0D" + CommonUtils.toHexString(sort) + CommonUtils.toHexString(isOpened);
        String xor = DataUtils.getSignedCode(data);
        String result = PACK_HEAD + data + xor;
        return DataUtils.assembleData(result);
    }

    /**
     * 开锁
     *
     * @return
     */
    public static String openLock() {
        return openLock(0);
    }

    private static String openLock(int sort) {
        // This is the three-byte form with no parameter: length 03, order 04, then the sort.
        String data = "03" + "04" + CommonUtils.toHexString(sort);
        String crc = DataUtils.getUnSignedCode(data);
        String result = PACK_HEAD + data + crc;
        return DataUtils.assembleData(result);
    }

    /**
     * 设置开锁次数
     *
     * @param times
     * @return
     */
    public static String openLockTimes(int times) {
        return openLockTimes(2, times);
    }

    private static String openLockTimes(int sort, int times) {
        String data = "04" + "0C" + CommonUtils.toHexString(sort) + CommonUtils.toHexString(times);
        String crc = DataUtils.getUnSignedCode(data);
        String result = PACK_HEAD + data + crc;
        return DataUtils.assembleData(result);
    }

    /**
     * 查询设备状态参数
     *
     * @return
     */
    public static String queryDeviceParam() {
        return queryDeviceParam(7);
    }

    private static String queryDeviceParam(int sort) {
        // With sort 7 the summed bytes are 03, 05 and 07, so the check byte is 15.
        String data = "03" + "05" + CommonUtils.toHexString(sort);
        String crc = DataUtils.getUnSignedCode(data);
        String result = PACK_HEAD + data + crc;
        return DataUtils.assembleData(result);
    }

    /**
     * 设置设备时间
     *
     * @return
     */
    public static String queryDeviceWithTime() {
        return queryDeviceWithTime(3);
    }

    private static String queryDeviceWithTime(int sort) {
        String sortStr = CommonUtils.toHexString(sort);
        Calendar calendar = Calendar.getInstance();
        // Nine bytes are sent: length, order 00, sort, then year, month, day, hour, minute and
        // second from the default Calendar. The year keeps its last two digits (2024 becomes 24),
        // and MONTH gets +1 because Calendar counts months from 0.
        String data = "09" + "00" + sortStr + CommonUtils.toHexString(Integer.parseInt((calendar.get(Calendar.YEAR) + "").substring(2))) + CommonUtils.toHexString(calendar.get(Calendar.MONTH) + 1)
                + CommonUtils.toHexString(calendar.get(Calendar.DAY_OF_MONTH)) + CommonUtils.toHexString(calendar.get(Calendar.HOUR_OF_DAY))
                + CommonUtils.toHexString(calendar.get(Calendar.MINUTE)) + CommonUtils.toHexString(calendar.get(Calendar.SECOND));
        String crc = DataUtils.getUnSignedCode(data);
        String result = PACK_HEAD + data + crc;
        return DataUtils.assembleData(result);
    }

    /**
     * 查询卡号
     *
     * @return
     */
    public static String queryIdCard() {
        return queryIdCard(6);
    }

    private static String queryIdCard(int sort) {
        String data = "03" + "03" + CommonUtils.toHexString(sort);
        String crc = DataUtils.getUnSignedCode(data);
        String result = PACK_HEAD + data + crc;
        return DataUtils.assembleData(result);
    }

    /**
     * 查询开锁记录
     *
     * @param index
     * @return
     */
    public static String queryOpenLockRecord(int index) {
        return queryOpenLockRecord(4, index);
    }

    private static String queryOpenLockRecord(int sort, int index) {
        // index is sent as one byte right after the sort, giving a length of 4.
        String data = "04" + "01" + CommonUtils.toHexString(sort) + CommonUtils.toHexString(index);
        String crc = DataUtils.getUnSignedCode(data);
        String result = PACK_HEAD + data + crc;
        return DataUtils.assembleData(result);
    }

    /**
     * 设备状态恢复到出厂设置
     *
     * @return
     */
    public static String restoreSettings() {
        return restoreSettings(13);
    }

    private static String restoreSettings(int sort) {
        String data = "03" + "0F" + CommonUtils.toHexString(sort);
        String xor = DataUtils.getSignedCode(data);
        String result = PACK_HEAD + data + xor;
        return DataUtils.assembleData(result);
    }

    /**
     * 学习NFC标签设备
     *
     * @return
     */
    public static String studyNFC() {
        return studyNFC(12);
    }

    private static String studyNFC(int sort) {
        String data = "03" + "0E" + CommonUtils.toHexString(sort);
        String xor = DataUtils.getSignedCode(data);
        String result = PACK_HEAD + data + xor;
        return DataUtils.assembleData(result);
    }

    /**
     * 温度补偿参数设置
     *
     * @param tempSection  temperature section
     * @param tempUnit     temperature unit
     * @param tempXiuzheng Temperature correction value
     * @return
     */
    public static String tempCompensateConfig(int tempSection, int tempUnit, int tempXiuzheng) {
        return tempCompensateConfig(10, tempSection, tempUnit, tempXiuzheng);
    }

    private static String tempCompensateConfig(int sort, int tempSection, int tempUnit, int tempXiuzheng) {
        // The fields go in the order length 05, tempSection, sort, unit, then the correction
        // value, which goes through CommonUtils.Decimal2Hex instead of toHexString.
        String data = "05" + CommonUtils.toHexString(tempSection) + CommonUtils.toHexString(sort)
                + CommonUtils.toHexString(tempUnit) + CommonUtils.Decimal2Hex(tempXiuzheng);
        String xor = DataUtils.getSignedCode(data);
        String result = PACK_HEAD + data + xor;
        return DataUtils.assembleData(result);
    }

    /**
     * 温度设置
     *
     * @param greaterMinusSix         higher than -6 degree Celsius
     * @param minusTwelveTominusSeven between -12 degree Celsius to -7
     * @return
     */
    public static String tempConfig(int greaterMinusSix, int minusTwelveTominusSeven) {
        return tempConfig(8, greaterMinusSix, minusTwelveTominusSeven);
    }

    private static String tempConfig(int sort, int greaterMinusSix, int minusTwelveTominusSeven) {
        String sortStr = CommonUtils.toHexString(sort);
        // The fields go in the order length 05, order 06, greaterMinusSix, sort, then
        // minusTwelveTominusSeven through CommonUtils.Decimal2Hex.
        String dataStr = "05" + "06" + CommonUtils.toHexString(greaterMinusSix) +
                sortStr + CommonUtils.Decimal2Hex(minusTwelveTominusSeven);
        String signedCode = DataUtils.getSignedCode(dataStr);
        String result = PACK_HEAD + dataStr + signedCode;
        return DataUtils.assembleData(result);
    }

    /**
     * 设备温度单位设置
     *
     * @return
     */
    public static String tempUnitConfig(int scale) {
        return tempUnitConfig(9, scale);
    }

    private static String tempUnitConfig(int sort, int scale) {
        String data = "04" + "07" + CommonUtils.toHexString(sort) + CommonUtils.toHexString(scale);
        String crc = DataUtils.getUnSignedCode(data);
        String result = PACK_HEAD + data + crc;
        return DataUtils.assembleData(result);
    }

    /**
     * 控制设备有效期
     *
     * @param day 有效的天数
     * @return
     */
    public static String useEffectPeriod(int day) {
        return useEffectPeriod(1, day);
    }

    private static String useEffectPeriod(int sort, int day) {
        // day is sent as one byte after the sort, so the packet is 4 bytes long plus the check
        // byte.
        String data = "04" + "0B" + CommonUtils.toHexString(sort) + CommonUtils.toHexString(day);
        String crc = DataUtils.getUnSignedCode(data);
        String result = PACK_HEAD + data + crc;
        return DataUtils.assembleData(result);
    }
}
