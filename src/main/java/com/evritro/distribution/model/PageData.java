/*
 * Holds one page of a paged JSON response, reading the records key into data, along with the
 * current page, page count, total count and an untyped extra value.
 */
package com.evritro.distribution.model;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

/**
 * @function 分页的数据
 */
public class PageData<T> implements Serializable {

  /**
   * 当前页
   */
  @Json(name = "current")
  public int current;

  /**
   * 列表
   */
  @Json(name = "records")
  public List<T> data;

  /**
   * 页数
   */
  @Json(name = "pages")
  public int pages;

  /**
   * 总数量
   */
  @Json(name = "total")
  public int total;

  /**
   * 额外信息
   */
  @Json(name = "ext")
  public Object extra;

  public PageData() {

  }

  public PageData(List<T> data, int current, int pages, int total) {
    this.data = data;
    this.current = current;
    this.pages = pages;
    this.total = total;

  }

  public boolean hasMore() {
    // Compares page numbers only. Page 2 of 5 gives true and page 5 of 5 gives false; with current
    // 0 and pages 0 it also gives false.
    return current < pages;
  }

}
