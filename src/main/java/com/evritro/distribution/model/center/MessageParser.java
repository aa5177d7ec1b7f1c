/*
 * Models a JSON list of pushed messages. Each Message holds text fields, a push time, a type code,
 * an id and a read marker kept as a String. Several getters substitute display values: an empty
 * express or flow id becomes "无", the time goes through TextHelper.orValue with 0L, and the type
 * goes through TextHelper.orMinusOne.
 */
package com.evritro.distribution.model.center;

import android.text.TextUtils;

import com.evritro.distribution.utils.common.TextHelper;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class MessageParser implements Serializable {

  /**
   * 信息列表
   */
  @Json(name = "records")
  private List<Message> messages;

  public static class Message implements Serializable {
    /**
     * 内容
     */
    @Json(name = "content")
    private String content;

    /**
     * 快递单号
     */
    @Json(name = "expressId")
    private String expressId;

    /**
     * 流水号
     */
    @Json(name = "flowId")
    private String flowId;

    /**
     * 介绍
     */
    @Json(name = "outline")
    private String intro;

    /**
     * 推送时间
     */
    @Json(name = "pushTime")
    private Long time;

    /**
     * 标题
     */
    @Json(name = "title")
    private String title;

    /**
     * 消息推送类型
     */
    @Json(name = "types")
    private Integer types;

    /**
     * Sets only the id and read marker. Every other field stays null until a setter runs, so
     * getExpressId and getFlowId return "无" for such an object.
     */
    public Message(String smMssageId, String isRead) {
      this.smMssageId = smMssageId;
      this.isRead = isRead;
    }

    @Json(name = "smMssageId")
    private String smMssageId;

    @Json(name = "isRead")
    private String isRead;

    public String getContent() {
      return content;
    }

    public String getExpressId() {
      // TextUtils.isEmpty treats null and "" alike, so both map to the placeholder. A non-empty
      // id, even one made only of spaces, is returned as is.
      return TextUtils.isEmpty(expressId) ? "无" : expressId;
    }

    public String getFlowId() {
      return TextUtils.isEmpty(flowId) ? "无" : flowId;
    }

    public String getIntro() {
      return intro;
    }

    public String getIsRead() {
      return isRead;
    }

    public String getSmMssageId() {
      return smMssageId;
    }

    public Long getTime() {
      return TextHelper.orValue(time, 0L);
    }

    public String getTitle() {
      return title;
    }

    public Integer getTypes() {
      // Uses TextHelper.orMinusOne rather than the zero second argument that getTime passes to
      // orValue.
      return TextHelper.orMinusOne(types);
    }

    public void setContent(String content) {
      this.content = content;
    }

    public void setExpressId(String expressId) {
      this.expressId = expressId;
    }

    public void setFlowId(String flowId) {
      this.flowId = flowId;
    }

    public void setIntro(String intro) {
      this.intro = intro;
    }

    public void setIsRead(String isRead) {
      this.isRead = isRead;
    }

    public void setSmMssageId(String smMssageId) {
      this.smMssageId = smMssageId;
    }

    public void setTime(Long time) {
      this.time = time;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setTypes(Integer types) {
      this.types = types;
    }
  }
}
