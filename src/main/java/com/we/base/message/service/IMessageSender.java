package com.we.base.message.service;

/**
 * 发送消息接口
 *
 */
public interface IMessageSender {

    /**
     * 发送消息
     */
    public boolean send(String topic, Object message);
}
