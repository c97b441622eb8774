// Stand-in for Xiaomi MiPush's message (push vendors are not rebuilt here).
package com.xiaomi.mipush.sdk;

/**
 * Keeps only content, topic, alias and account; MiPush's own message also has an ID, title and
 * description.
 */
public class MiPushMessage {
    private final String content;
    private final String topic;
    private final String alias;
    private final String userAccount;

    public MiPushMessage(String content, String topic, String alias, String userAccount) {
        this.content = content;
        this.topic = topic;
        this.alias = alias;
        this.userAccount = userAccount;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }
}
