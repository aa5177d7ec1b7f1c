package com.evritro.distribution.model.event;

import com.evritro.distribution.data.rxjava.RxEvent;

/**
 * 首页
 */
public class IndexEvent extends RxEvent {
}
