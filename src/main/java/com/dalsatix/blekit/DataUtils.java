/*
 * Builds and splits the hex-string packets exchanged with the device: an FFFF header, length,
 * order and sort bytes, the payload, and a final check byte. getSignedCode and getUnSignedCode
 * compute that check byte as a byte sum modulo 256, and the getters read each field by character
 * offset. For sending, assembleData escapes each FF byte after the header as FF05; for receiving,
 * getSegmentOrder splits a stream on FFFF headers and turns FF05 back into FF. Both first rewrite
 * the hex as "0x"-prefixed pairs so that the filters match whole bytes only.
 */
package com.dalsatix.blekit;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {
    /**
     * Offsets are character positions, two per byte: header 0–4, length 4–6, order 6–8, sort 8–10,
     * and payload from DATA_START.
     */
    private static int PACK_HEAD_BEGIN = 0;
    private static int PACK_HEAD_END = 4;
    private static int PACK_ORDER_BEGIN = 6;
    private static int PACK_ORDER_END = 8;
    private static int PACK_LENGTH_BEGIN = 4;
    private static int PACK_LENGTH_END = 6;
    private static int PACK_SORT_BEGIN = 8;
    private static int PACK_SORT_END = 10;

    /**
     * The filters use the "0x"-prefixed form: the header, an escaped FF byte, and a single FF
     * byte.
     */
    private static String PACK_HEAD_FILTER = "0xFF" + "0xFF";
    private static String COMBINE_FILTER = "0xFF" + "0x05";
    private static String SEGMENT_FILTER = "0xFF";
    private static int DATA_START = 10;


    /**
     * Reverses stringToAscii: each '#'-separated piece is a decimal char code.
     */
    public static String asciiToString(String value)
    {
        value = CommonUtils.getDecimalString(value);
        StringBuffer sbu = new StringBuffer();
        String[] chars = value.split("#");
        for (int i = 0; i < chars.length; i++) {
            // An empty or non-numeric piece makes Integer.parseInt throw NumberFormatException.
            sbu.append((char) Integer.parseInt(chars[i]));
        }
        return sbu.toString();
    }

    /**
     * Piece 1 after splitting on the header is the body, so the input must contain FFFF or the
     * index throws ArrayIndexOutOfBoundsException. Each FF in the body becomes FF05 and the header
     * is put back, so FFFF04FF becomes FFFF04FF05.
     */
    public static String assembleData(String data) {
        data = combineData(data);
        String[] datas = data.split(PACK_HEAD_FILTER);
        data = datas[1];
        if(data.contains(SEGMENT_FILTER)) {
            data = PACK_HEAD_FILTER + data.replace(SEGMENT_FILTER, COMBINE_FILTER);
            data = data.replace("0x", "");
        }
        else {
            data = PACK_HEAD_FILTER + data;
            data = data.replace("0x", "");
        }
        return data;
    }

    /**
     * 重新组装十六进制数据
     * @param data
     * @return
     */
    private static String combineData(String data) {
        // Uppercasing lets lowercase input match the FF filters.
        data = data.toUpperCase();
        StringBuffer stringBuffer = new StringBuffer();
        int length = data.length();
        String temp = "";
        // Each pair becomes "0x" plus its two digits, so "ff05" becomes "0xFF0x05". Because x
        // appears only in prefixes, "0xFF" can match only at a byte boundary. Input is expected to
        // have even length.
        for(int i = 0;i < length;i += 2) {
            if(i + 2 <= length) {
                temp = "0x" + data.substring(i , i + 2);
            }
            stringBuffer.append(temp);
        }
        return stringBuffer.toString();
    }

    /**
     * 获得数据的长度
     * @param data
     * @return
     */
    public static int getLength(String data) {
        return CommonUtils.hex2DecimalWithUnSigned(CommonUtils.getSpecData(data, PACK_LENGTH_BEGIN, PACK_LENGTH_END));
    }

    public static int getOrder(String data) {
        return CommonUtils.hex2DecimalWithUnSigned(CommonUtils.getSpecData(data , PACK_ORDER_BEGIN, PACK_ORDER_END));
    }

    /**
     * 获得有效数据的内容
     * @param data
     * @return
     */
    public static String getOrderData(String data) {
        return getSpecData(data);
    }

    /**
     * 获得包头
     * @param data
     * @return
     */
    public static String getPckHead(String data) {
        return CommonUtils.getSpecData(data, PACK_HEAD_BEGIN, PACK_HEAD_END);
    }

    /**
     * 处理其他设备传回来的指令
     *
     * @param byteData
     * @return
     */
    public static List<String> getSegmentOrder(String byteData){
        // Each non-empty piece between headers gets FFFF back and its escapes undone, so
        // FFFF0305FFFF0304 gives FFFF0305 and FFFF0304. The empty piece before the first header is
        // skipped.
        List<String> list = new ArrayList<>();
        String data = combineData(byteData);
        String[] datas = data.split(PACK_HEAD_FILTER);
        for(int i = 0;i < datas.length;i++) {
            if(TextUtils.isEmpty(datas[i]))
                continue;
            String temp = PACK_HEAD_FILTER + datas[i];
            String temp1 = segmentDataFromHex(temp);
            list.add(temp1);
        }
        return list;
    }

    /**
     * Sums each two-character byte through CommonUtils.hex2Decimal and keeps the sum modulo 256,
     * so bytes 03, 05 and 07 give 15. A lone last character is ignored.
     */
    public static String getSignedCode(String data) {
        int result = 0;
        int length = data.length();
        for(int i = 0;i < length;i += 2) {
            if(i + 2 <= length) {
                result += CommonUtils.hex2Decimal(data.substring(i, i + 2));
            }
        }
        int temp = result % 256;
        return CommonUtils.toHexString(temp);
    }

    public static int getSort(String data) {
        return CommonUtils.hex2DecimalWithUnSigned(CommonUtils.getSpecData(data, PACK_SORT_BEGIN, PACK_SORT_END));
    }

    /**
     * Returns the payload from character 10 to just before the check byte. Strings of 12 characters
     * or fewer give "".
     */
    public static String getSpecData(String data) {
        String val = "";
        int length = data.length();
        if(length <= DATA_START + 2) {
            val = "";
        }
        else {
            val = CommonUtils.getSpecData(data, DATA_START, length - 2);
        }
        return val;
    }

    /**
     * Computes the same sum but parses each pair with Integer.parseInt(…, 16): FF and 02 give 257,
     * which is kept as 1.
     */
    public static String getUnSignedCode(String data) {
        int result = 0;
        int length = data.length();
        for(int i = 0;i < length;i += 2) {
            if(i + 2 <= length) {
                result += Integer.parseInt(data.substring(i, i + 2), 16);
            }
        }
        int temp = result % 256;
        return CommonUtils.toHexString(temp);
    }

    public static int getValidCode(String data) {
        int length = data.length();
        // The check byte is the last two characters, and input shorter than two characters makes
        // substring throw.
        return CommonUtils.hex2DecimalWithUnSigned(data.substring(length - 2, length));
    }

    public static void main(String[] args) {
        try {
            getSegmentOrder("0xFF0xFF190000453456666664443FA0xFF0xFF0FF55666666778");
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 处理十六进制的数据
     * @param data
     * @return
     */
    private static String segmentData(String data) {
        String hexString = combineData(data);
        if(hexString.contains(COMBINE_FILTER)) {
            hexString = hexString.replace(COMBINE_FILTER, SEGMENT_FILTER);
            return hexString.replace("0x", "");
        }
        else {
            return hexString.replace("0x", "");
        }
    }

    private static String segmentDataFromHex(String data) {
        // Expects the "0x"-prefixed form, and each FF05 collapses to FF before the prefixes are
        // stripped.
        if(data.contains(COMBINE_FILTER)) {
            data = data.replace(COMBINE_FILTER,SEGMENT_FILTER);
            return data.replace("0x","");
        }else{
            return data.replace("0x","");
        }
    }

    /**
     * Each char of the CommonUtils.getDecimalString result becomes its decimal code, with '#'
     * between codes: "AB" gives "65#66", and empty input gives "".
     */
    public static String stringToAscii(String value)
    {
        value = CommonUtils.getDecimalString(value);
        StringBuffer sbu = new StringBuffer();
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if(i != chars.length - 1)
            {
                sbu.append((int)chars[i]).append("#");
            }
            else {
                sbu.append((int)chars[i]);
            }
        }
        return sbu.toString();
    }


    /**
     * Fixes the text at 80 characters: shorter input gets '0' characters appended (72 for an
     * 8-character id), and longer input keeps its first 80.
     */
    public static String withZero(String data) {
        int length = data.length();
        StringBuffer stringBuffer = new StringBuffer(data);
        int fixLength = 80;
        int zeroCount = fixLength - length;
        if(zeroCount >= 0) {
            for(int i = 0;i < zeroCount;i++) {
                stringBuffer.append(0);
            }
            return stringBuffer.toString();
        }
        else {
            return data.substring(0, fixLength);
        }
    }
}
