/*
 * Stand-in for Firebase Cloud Messaging (push services are not rebuilt here): records the topics
 * this device subscribes to; each operation completes at once, successfully.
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

    public final TopicsSubscriber topicsSubscriber = new TopicsSubscriber();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public static FirebaseMessaging getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public Task subscribeToTopic(String topic) {
        // No topic name check here, while the real call rejects names outside its allowed pattern.
        return topicsSubscriber.scheduleTopicOperation(new TopicOperation(topic, 2));
    }

    public Task unsubscribeFromTopic(String topic) {
        return topicsSubscriber.scheduleTopicOperation(new TopicOperation(topic, 1));
    }

    public static final class TopicsSubscriber {
        public Task scheduleTopicOperation(TopicOperation operation) {
            if (operation.operation == 2) {
                subscribedTopics.add(operation.topic);
            } else {
                subscribedTopics.remove(operation.topic);
            }
            // Always completes at once with success, while the real subscription goes through the
            // server and can fail.
            return CompletedTask.done(null);
        }
    }
}
