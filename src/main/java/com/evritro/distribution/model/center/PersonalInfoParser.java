package com.evritro.distribution.model.center;

import com.evritro.distribution.model.income.ShareUrlVO;
import com.evritro.distribution.utils.common.TextHelper;
import com.squareup.moshi.g;

import java.util.List;

/**
 * Except for getStarLevel, the getters return fields exactly as stored, so any of them may be
 * null.
 */
public class PersonalInfoParser {

  /**
   * 出生日期
   */
  @g(a = "birthday")
  String birthday;

  /**
   * 教育情况
   */
  @g(a = "education")
  String education;

  /**
   * 头像
   */
  @g(a = "headUrl")
  String headUrl;

  /**
   * 身份证号
   */
  @g(a = "identityNo")
  String identityNO;

  /**
   * 是否绑定手机号
   */
  @g(a = "isBindMobileno")
  Integer isBindMobileno;

  /**
   * 手机号
   */
  @g(a = "mobileno")
  String mobileNO;

  /**
   * 生鲜街
   */
  @g(a = "marketName")
  String marketName;

  /**
   * 姓名
   */
  @g(a = "name")
  String name;

  /**
   * 昵称
   */
  @g(a = "nickname")
  String nickname;

  /**
   * 配送员id
   */
  @g(a = "psDeliverId")
  String psDeliverId;

  /**
   * 配送员编号
   */
  @g(a = "psEmpno")
  String psEmpno;

  /**
   * 分享地址列表
   */
  @g(a = "shareUrlVOList")
  List<ShareUrlVO> shareUrlVOList;

  /**
   * 星级
   */
  @g(a = "starLevel")
  Double starLevel;

  /**
   * 密码
   */
  @g(a = "password")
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
    return shareUrlVOList;
  }

  /**
   * TextHelper.orZero is used for a missing star level.
   */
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
    this.shareUrlVOList = shareUrlVOList;
  }

  public void setStarLevel(Double starLevel) {
    this.starLevel = starLevel;
  }
}
