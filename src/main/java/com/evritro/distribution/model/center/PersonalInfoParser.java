/*
 * Holds a user profile read from JSON: identity and contact text, market name, nickname, avatar
 * URL, employee number, a list of ShareUrlVO entries, a star rating and a password string. Each of
 * the fourteen fields has a getter and setter that store and return it directly, except that
 * getStarLevel passes the rating through TextHelper.orZero. Unlike CertificationInfoParser,
 * education here is a String and the identity number is read from identityNo rather than
 * identityCard.
 */
package com.evritro.distribution.model.center;

import com.evritro.distribution.model.income.ShareUrlVO;
import com.evritro.distribution.utils.common.TextHelper;
import com.squareup.moshi.Json;

import java.util.List;

public class PersonalInfoParser {

  /**
   * 出生日期
   */
  @Json(name = "birthday")
  String birthday;

  /**
   * 教育情况
   */
  @Json(name = "education")
  String education;

  /**
   * 头像
   */
  @Json(name = "headUrl")
  String headUrl;

  /**
   * 身份证号
   */
  @Json(name = "identityNo")
  String identityNO;

  /**
   * 是否绑定手机号
   */
  @Json(name = "isBindMobileno")
  Integer isBindMobileno;

  /**
   * 手机号
   */
  @Json(name = "mobileno")
  String mobileNO;

  /**
   * 生鲜街
   */
  @Json(name = "marketName")
  String marketName;

  /**
   * 姓名
   */
  @Json(name = "name")
  String name;

  /**
   * 昵称
   */
  @Json(name = "nickname")
  String nickname;

  /**
   * 配送员id
   */
  @Json(name = "psDeliverId")
  String psDeliverId;

  /**
   * 配送员编号
   */
  @Json(name = "psEmpno")
  String psEmpno;

  /**
   * 分享地址列表
   */
  @Json(name = "shareUrlVOList")
  List<ShareUrlVO> shareUrlVOList;

  /**
   * 星级
   */
  @Json(name = "starLevel")
  Double starLevel;

  /**
   * 密码
   */
  @Json(name = "password")
  String password;

  public String getBirthday() {
    return birthday;
  }

  public String getEducation() {
    return education;
  }

  public String getHeadUrl() {
    return headUrl;
  }

  public String getIdentityNO() {
    return identityNO;
  }

  public Integer getIsBindMobileno() {
    // Returned as stored and may be null when the key is absent; unboxing it to an int would then
    // throw a NullPointerException.
    return isBindMobileno;
  }

  public String getMobileNO() {
    return mobileNO;
  }

  public String getMarketName() {
    return marketName;
  }

  public String getName() {
    return name;
  }

  public String getNickname() {
    return nickname;
  }

  public String getPassword() {
    return password;
  }

  public String getPsDeliverId() {
    return psDeliverId;
  }

  public String getPsEmpno() {
    return psEmpno;
  }

  public List<ShareUrlVO> getShareUrlVOList() {
    // Returns the held list itself, which may be null if the JSON had no shareUrlVOList key.
    return shareUrlVOList;
  }

  public Double getStarLevel() {
    return TextHelper.orZero(starLevel);
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public void setEducation(String education) {
    this.education = education;
  }

  public void setHeadUrl(String headUrl) {
    this.headUrl = headUrl;
  }

  public void setIdentityNO(String identityNO) {
    this.identityNO = identityNO;
  }

  public void setIsBindMobileno(Integer isBindMobileno) {
    this.isBindMobileno = isBindMobileno;
  }

  public void setMarketName(String marketName) {
    this.marketName = marketName;
  }

  public void setMobileNO(String mobileNO) {
    this.mobileNO = mobileNO;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setPsDeliverId(String psDeliverId) {
    this.psDeliverId = psDeliverId;
  }

  public void setPsEmpno(String psEmpno) {
    this.psEmpno = psEmpno;
  }

  public void setShareUrlVOList(List<ShareUrlVO> shareUrlVOList) {
    // Keeps the caller's list reference, so later changes to that list show through
    // getShareUrlVOList.
    this.shareUrlVOList = shareUrlVOList;
  }

  public void setStarLevel(Double starLevel) {
    this.starLevel = starLevel;
  }
}
