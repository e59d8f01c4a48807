/*
 * Stand-in for Firebase Cloud Messaging (push services are not rebuilt here): records the topics
 * this device subscribes to; each operation completes at once, successfully. The obfuscated field
 * i is the topic store, whose r runs a TopicOperation.
 */
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

import com.google.firebase.FirebaseApp;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.CompletedTask;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    /** The topics subscribed to, in order. */
    public static final Set<String> subscribedTopics = new LinkedHashSet<>();

    public final TopicStore i = new TopicStore();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public static FirebaseMessaging getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public Task subscribeToTopic(String topic) {
        return i.r(new TopicOperation(topic, 2));
    }

    public Task unsubscribeFromTopic(String topic) {
        return i.r(new TopicOperation(topic, 1));
    }

    public static final class TopicStore {
        public Task r(TopicOperation operation) {
            if (operation.operation == 2) {
                subscribedTopics.add(operation.topic);
            } else {
                subscribedTopics.remove(operation.topic);
            }
            return CompletedTask.done(null);
        }
    }
}
