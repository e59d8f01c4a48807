/*
 * Stand-in for Firebase Messaging's topic operation: subscribe (2) or unsubscribe (any other) to
 * a topic.
 */
package com.google.firebase.messaging;

public final class TopicOperation {
    public final String topic;
    public final int operation;

    public TopicOperation(String topic, int operation) {
        this.topic = topic;
        this.operation = operation;
    }
}
