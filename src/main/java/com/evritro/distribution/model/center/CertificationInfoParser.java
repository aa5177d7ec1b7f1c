/*
 * Carries an application's personal details and a list of Photo entries, each tagged by an integer
 * picType, to and from JSON under the keys in the @Json annotations. Gender, education, birthday,
 * the station-master flag and the photo list start with preset values when the object is built
 * through its constructor. Getters and setters pass values and the list reference straight
 * through, so changes made to the list from getPtPictureVos change this object, and removePhotos
 * edits that same list in place.
 */
package com.evritro.distribution.model.center;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CertificationInfoParser implements Serializable {

  /**
   * 申请号
   */
  @Json(name = "psDeliverApplyId")
  private String psDeliverApplyId;

  /**
   * 手机号
   */
  @Json(name = "mobileno")
  private String mobileNO;

  /**
   * 邮箱
   */
  @Json(name = "email")
  private String email;

  /**
   * 姓名
   */
  @Json(name = "name")
  private String name;


  /**
   * 是否为站长
   */
  @Json(name = "isStationMaster")
  private Integer isStationMaster = 0;

  /**
   * 性别
   */
  @Json(name = "sex")
  private int gender = 1;

  /**
   * 教育情况
   */
  @Json(name = "education")
  private int education = 1;

  /**
   * 出生日期
   */
  @Json(name = "birthday")
  private String birth = "1970-01-01";

  /**
   * 身份证号
   */
  @Json(name = "identityCard")
  private String identifyNO;

  /**
   * 图片
   */
  @Json(name = "ptPictureVos")
  private List<Photo> ptPictureVos = new ArrayList<>();

  public String getBirth() {
    return birth;
  }

  public int getEducation() {
    return education;
  }

  public String getEmail() {
    return email;
  }

  public int getGender() {
    return gender;
  }

  public String getIdentifyNO() {
    return identifyNO;
  }

  public Integer getIsStationMaster() {
    return isStationMaster;
  }

  public String getMobileNO() {
    return mobileNO;
  }

  public String getName() {
    return name;
  }

  public String getPsDeliverApplyId() {
    return psDeliverApplyId;
  }

  public List<Photo> getPtPictureVos() {
    return ptPictureVos;
  }

  /**
   * Drops the photos of the given picture types, so that a step can add its own in their place.
   */
  public void removePhotos(int... picTypes) {
    // Walks from the end so that removing index i never shifts an entry not yet checked; a forward
    // loop would skip the element that slides into i. For example, types [1, 2, 1] with
    // removePhotos(1) visits indexes 2, 1 and 0 and leaves [2].
    for (int i = ptPictureVos.size() - 1; i >= 0; i--) {
      Photo photo = ptPictureVos.get(i);
      for (int picType : picTypes) {
        // Null entries never match and stay in the list; with no picTypes given, nothing is
        // removed.
        if (photo != null && photo.getPicType() == picType) {
          ptPictureVos.remove(i);
          // Stops after the first matching type so an entry is removed once, even when picTypes
          // repeats a value.
          break;
        }
      }
    }
  }

  public void setBirth(String birth) {
    this.birth = birth;
  }

  public void setEducation(int education) {
    this.education = education;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  public void setIdentifyNO(String identifyNO) {
    this.identifyNO = identifyNO;
  }

  public void setIsStationMaster(Integer isStationMaster) {
    this.isStationMaster = isStationMaster;
  }

  public void setMobileNO(String mobileNO) {
    this.mobileNO = mobileNO;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPsDeliverApplyId(String psDeliverApplyId) {
    this.psDeliverApplyId = psDeliverApplyId;
  }

  public void setPtPictureVos(List<Photo> ptPictureVos) {
    // Stores the given list itself rather than a copy; passing null makes a later removePhotos
    // throw a NullPointerException at size().
    this.ptPictureVos = ptPictureVos;
  }

  @Override
  public String toString() {
    return "CertificationInfoParser{" +
        "psDeliverApplyId='" + psDeliverApplyId + '\'' +
        ", mobileNO='" + mobileNO + '\'' +
        ", name='" + name + '\'' +
        ", gender=" + gender +
        ", education=" + education +
        ", birth='" + birth + '\'' +
        ", identifyNO='" + identifyNO + '\'' +
        ", ptPictureVos=" + ptPictureVos +
        '}';
  }

  public static class Photo implements Serializable {

    public Photo(int picType, String picUrl, String filePath) {
      this.picType = picType;
      this.picUrl = picUrl;
      this.filePath = filePath;
    }

    /**
     * 图片类型
     */
    @Json(name = "picType")
    private int picType;

    /**
     * 图片地址
     */
    @Json(name = "picUrl")
    private String picUrl;

    /**
     * 本地图片路径
     */
    private String filePath;

    public String getFilePath() {
      return filePath;
    }

    public int getPicType() {
      return picType;
    }

    public String getPicUrl() {
      return picUrl;
    }

    public void setFilePath(String filePath) {
      this.filePath = filePath;
    }

    public void setPicType(int picType) {
      this.picType = picType;
    }

    public void setPicUrl(String picUrl) {
      this.picUrl = picUrl;
    }
  }
}
