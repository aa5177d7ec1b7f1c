/*
 * Bean for a parameter-query reply. The constructor parses only the inherited header. The ten
 * fields declared here, from preData through tempUnit, are never read from the raw string in this
 * class, so they hold null or 0 until a caller sets them through the setters.
 */
package com.dalsatix.blekit.entity;

public class QueryParamBean extends BaseBean {
    private String preData;
    private int times;
    private int day;
    private int isOn;
    private int temp;
    private int innerTemp;
    private int temSix;
    private int temTwelveToSev;
    private int tempThirteen;
    private int tempUnit;

    /**
     * Any code that builds this bean must call the setters afterwards. Otherwise every getter
     * except the header ones returns its default: null for preData and 0 for the nine int fields.
     */
    public QueryParamBean(String data) {
        super(data);
    }

    public int getDay() {
        return day;
    }

    public int getInnerTemp() {
        return innerTemp;
    }

    public int getIsOn() {
        return isOn;
    }

    public String getPreData() {
        return preData;
    }

    public int getTemSix() {
        return temSix;
    }

    public int getTemTwelveToSev() {
        return temTwelveToSev;
    }

    public int getTemp() {
        return temp;
    }

    public int getTempThirteen() {
        return tempThirteen;
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public int getTimes() {
        return times;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setInnerTemp(int innerTemp) {
        this.innerTemp = innerTemp;
    }

    public void setIsOn(int isOn) {
        this.isOn = isOn;
    }

    public void setPreData(String preData) {
        this.preData = preData;
    }

    public void setTemSix(int temSix) {
        this.temSix = temSix;
    }

    public void setTemTwelveToSev(int temTwelveToSev) {
        this.temTwelveToSev = temTwelveToSev;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public void setTempThirteen(int tempThirteen) {
        this.tempThirteen = tempThirteen;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public void setTimes(int times) {
        this.times = times;
    }

}
