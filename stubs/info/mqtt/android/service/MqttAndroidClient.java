// Stand-in for the MQTT Android service library's client (not served): a thin layer over the served paho mqttv3 MqttAsyncClient that hands callbacks to the main thread, as the Android service did.
package info.mqtt.android.service;

import android.content.Context;
import android.os.Handler;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttToken;
import org.eclipse.paho.client.mqttv3.MqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs paho's client in this process with MemoryPersistence rather than inside a bound
 * MqttService, so in-flight QoS 1 and 2 state is lost when the process ends.
 */
public class MqttAndroidClient {
    private final MqttAsyncClient client;
    private final Handler mainHandler;
    private boolean registered;
    // The message of each publish until it is delivered: paho's own token drops it on completion
    private final Map<IMqttDeliveryToken, MqttMessage> published = new HashMap<>();

    public MqttAndroidClient(Context context, String serverURI, String clientId, Ack ackType) {
        try {
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
        client.setManualAcks(ackType == Ack.MANUAL_ACK);
        mainHandler = new Handler(context.getMainLooper());
    }

    public boolean isRegistered() {
        return registered;
    }

    /** Marks the client as taking callbacks; undone by {@link #releaseResources()}. */
    public void register(MqttAndroidClient client) {
        // Only sets a flag on the given client; no receiver or service is registered, and
        // callbacks reach setCallback's listener whether it is set or not.
        client.registered = true;
    }

    public void releaseResources() {
        registered = false;
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void setCallback(final MqttCallback callback) {
        client.setCallback(new MqttCallbackExtended() {
            @Override public void connectComplete(final boolean reconnect, final String serverURI) {
                if (callback instanceof MqttCallbackExtended) {
                    mainHandler.post(() -> ((MqttCallbackExtended) callback).connectComplete(reconnect, serverURI));
                }
            }

            @Override public void connectionLost(final Throwable cause) {
                mainHandler.post(() -> callback.connectionLost(cause));
            }

            @Override public void messageArrived(final String topic, final MqttMessage message) {
                // Posting returns at once, so paho counts the message as handled before the app
                // sees it; an exception from the app's callback is only printed and never
                // disconnects the client as paho would.
                mainHandler.post(() -> {
                    try {
                        callback.messageArrived(topic, message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override public void deliveryComplete(final IMqttDeliveryToken token) {
                final MqttMessage message;
                synchronized (published) {
                    message = published.remove(token);
                }
                mainHandler.post(() -> callback.deliveryComplete(new DeliveredToken(token, message)));
            }
        });
    }

    // As in the Android service, a failed operation is reported to its listener, not thrown.
    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback) {
        try {
            return client.connect(options, userContext, onMain(callback));
        } catch (MqttException | RuntimeException e) {
            return fail(userContext, callback, e);
        }
    }

    public IMqttToken subscribe(String[] topic, int[] qos, Object userContext, IMqttActionListener callback) {
        try {
            return client.subscribe(topic, qos, userContext, onMain(callback));
        } catch (MqttException | RuntimeException e) {
            return fail(userContext, callback, e);
        }
    }

    public IMqttToken unsubscribe(String[] topic, Object userContext, IMqttActionListener callback) {
        try {
            return client.unsubscribe(topic, userContext, onMain(callback));
        } catch (MqttException | RuntimeException e) {
            return fail(userContext, callback, e);
        }
    }

    public IMqttDeliveryToken publish(String topic, byte[] payload, int qos, boolean retained, Object userContext,
            IMqttActionListener callback) {
        try {
            MqttMessage message = new MqttMessage(payload);
            message.setQos(qos);
            message.setRetained(retained);
            synchronized (published) {
                IMqttDeliveryToken token = client.publish(topic, message, userContext, onMain(callback));
                published.put(token, message);
                return token;
            }
        } catch (MqttException | RuntimeException e) {
            fail(userContext, callback, e);
            return null;
        }
    }

    public IMqttToken disconnect(long quiesceTimeout, Object userContext, IMqttActionListener callback) {
        try {
            return client.disconnect(quiesceTimeout, userContext, onMain(callback));
        } catch (MqttException | RuntimeException e) {
            return fail(userContext, callback, e);
        }
    }

    public void close() {
        try {
            client.close();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private IMqttToken fail(Object userContext, final IMqttActionListener listener, final Exception e) {
        final MqttToken token = new MqttToken(client.getClientId());
        token.setUserContext(userContext);
        if (listener != null) {
            mainHandler.post(() -> listener.onFailure(token, e));
        }
        return token;
    }

    private IMqttActionListener onMain(final IMqttActionListener listener) {
        if (listener == null) return null;
        return new IMqttActionListener() {
            @Override public void onSuccess(final IMqttToken asyncActionToken) {
                mainHandler.post(() -> listener.onSuccess(asyncActionToken));
            }

            @Override public void onFailure(final IMqttToken asyncActionToken, final Throwable exception) {
                mainHandler.post(() -> listener.onFailure(asyncActionToken, exception));
            }
        };
    }

    /** The token handed to deliveryComplete, carrying the delivered message as the Android service's token did. */
    private static final class DeliveredToken extends MqttDeliveryToken {
        DeliveredToken(IMqttDeliveryToken token, MqttMessage message) {
            super(token.getClient() == null ? "" : token.getClient().getClientId());
            setMessage(message);
            setUserContext(token.getUserContext());
        }
    }
}
