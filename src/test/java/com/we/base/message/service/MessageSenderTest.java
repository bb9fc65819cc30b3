/*
 * Checks that the message sender publishes a payload to Kafka as JSON and returns false when the
 * broker rejects an oversized message. A Spring context holding the sender and a KafkaTemplate
 * runs against an embedded one-partition broker whose messages are capped at 1000 bytes.
 */
package com.we.base.message.service;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.Collections;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.*;
import org.springframework.kafka.core.*;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.kafka.test.utils.KafkaTestUtils;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig
@EmbeddedKafka(partitions = 1, topics = "t", brokerProperties = "message.max.bytes=1000")
class MessageSenderTest {

    @Configuration
    @Import(MessageSender.class)
    static class Config {
        @Bean
        KafkaTemplate<Integer, String> template(EmbeddedKafkaBroker broker) {
            // Producer settings come from the embedded broker, so sends reach only that broker.
            return new KafkaTemplate<>(new DefaultKafkaProducerFactory<>(KafkaTestUtils.producerProps(broker)));
        }
    }

    @Autowired
    IMessageSender sender;
    @Autowired
    EmbeddedKafkaBroker broker;

    @Test
    void sendsJsonAndReportsFailure() {
        assertTrue(sender.send("t", Collections.singletonMap("id", 7)));
        assertEquals("{\"id\":7}", KafkaTestUtils.getOneRecord(broker.getBrokersAsString(), "g", "t", 0, false, false, Duration.ofSeconds(10)).value());
        // Written as JSON, a thousand zeros take about 2000 bytes, over the broker's 1000-byte
        // limit, so the send must report failure.
        assertFalse(sender.send("t", new int[1000]));
    }
}
