/*
 * Listener base for connection, subscription and delivery events: every hook except receiveMessage
 * has an empty body, so subclasses override only what they handle but must implement
 * receiveMessage.
 */
package store.blindbox.push;

public abstract class MqttCallback {
    public void connectSuccess(boolean isNewConnection) {
    } // 连接成功

    public void connectFail(String errorMsg) {
    } // 连接失败

    public void connectLost(String errorMsg) {
    } // 丢失连接

    public abstract void receiveMessage(String topic, String message); // 接收消息

    public void subscribedSuccess(String[] subscribedTopics) {
    } // 订阅成功

    public void subscribedFail(String errorMsg) {
    } // 订阅失败

    public void deliveryComplete(String message) {
    } // 消息发送成功
}
