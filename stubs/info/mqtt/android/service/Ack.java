// Stand-in for the MQTT Android service library's acknowledgement mode (that library is not served; the served paho mqttv3 client does the work).
package info.mqtt.android.service;

public enum Ack {
    AUTO_ACK,
    MANUAL_ACK
}
