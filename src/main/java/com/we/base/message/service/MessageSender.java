/*
 * Serializes any object to JSON with Gson and publishes it to a Kafka topic, then blocks until the
 * send completes. Callbacks registered on the send future pass a fixed message to
 * ExceptionUtil.bEx and record the outcome in a static flag. The returned boolean comes from
 * waiting on the future, not from that flag.
 */
package com.we.base.message.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.we.core.common.util.ExceptionUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.concurrent.FailureCallback;
import org.springframework.util.concurrent.ListenableFuture;
import org.springframework.util.concurrent.SuccessCallback;

/**
 * 发送消息接口实现
 *
 */
@Component
public class MessageSender implements IMessageSender {

    @Autowired
    private KafkaTemplate kafkaTemplate;
    private Gson gson = new GsonBuilder().create();

    private static String SUCCESS_MESSAGE = "消息发送成功";
    private static String ERROR_MESSAGE = "消息发送失败";
    private static boolean resultFlag = false;

    @Override
    public boolean send(String topic, Object message) {

        // The payload is the JSON string, so a null message is sent as the text "null".
        ListenableFuture future = kafkaTemplate.send(topic, gson.toJson(message));

        future.addCallback(new SuccessCallback() {
            @Override
            public void onSuccess(Object result) {
                ExceptionUtil.bEx(SUCCESS_MESSAGE);
                // resultFlag is static, so it is shared across all calls and instances, and send
                // never reads it.
                resultFlag = true;
            }
        }, new FailureCallback() {
            @Override
            public void onFailure(Throwable ex) {
                ExceptionUtil.bEx(ERROR_MESSAGE);
                resultFlag = false;
            }
        });

        try {
            // get() blocks until the send finishes; any failure, including interruption, lands in
            // the catch and yields false.
            future.get();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
