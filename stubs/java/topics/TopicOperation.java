/*
 * Stand-in for Firebase Messaging's topic operation (under its obfuscated name): subscribe (2)
 * or unsubscribe (any other) to a topic.
 */
package topics;

public final class TopicOperation {
    public final String topic;
    public final int operation;

    public TopicOperation(String topic, int operation) {
        this.topic = topic;
        this.operation = operation;
    }
}
