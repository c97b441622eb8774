// Stand-in for the Easemob (Hyphenate) chat SDK client (chat is not rebuilt here): it keeps the last push token it is given.
package com.hyphenate.chat;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private String hmsPushToken;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void sendHMSPushTokenToServer(String token) {
        hmsPushToken = token;
    }
}
