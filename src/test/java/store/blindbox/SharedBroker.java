/*
 * Starts one in-memory moquette MQTT broker for the whole process and links it to a FakeServer in
 * both directions. A client logs in only if it gives a password and the server's mqttLogin accepts
 * it. Messages the server emits through onMqtt are published into the broker under the client id
 * "server". An interceptor appends lines to the shared log, which seen filters by prefix. start
 * may be called by each test class: the broker is built on the first call only, while the server
 * reference and its onMqtt hook are replaced on every call.
 */
package store.blindbox;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.PermitAllAuthorizatorPolicy;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import server.FakeServer;

/**
 * One MQTT broker (moquette) for the whole run, on a free port of 127.0.0.1: it takes the credentials the
 * server stand-in hands out, carries the server's messages, and points the app at itself through the
 * setting blindbox.mqtt.serverUri. It logs what the clients do: "connect clientId username",
 * "subscribe clientId topic", "publish clientId topic payload".
 */
public final class SharedBroker {
    /**
     * A synchronized list, because broker threads append while tests read. Iterating still needs
     * the list's lock, which seen takes.
     */
    public static final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private static Server broker;
    /**
     * volatile, because the authenticator lambda reads it on broker threads while a later start
     * call may replace it.
     */
    private static volatile FakeServer server;

    /**
     * synchronized, so two test classes starting at the same time cannot both find broker null and
     * build two brokers.
     */
    public static synchronized Server start(FakeServer with) {
        server = with;
        if (broker == null) {
            Properties p = new Properties();
            p.setProperty("host", "127.0.0.1");
            int port;
            // Binding port 0 gets a free loopback port. The socket is closed at the end of the try
            // block, before the broker binds that port.
            try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = free.getLocalPort();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            p.setProperty("port", String.valueOf(port));
            // Anonymous clients are refused, so every connection goes through the authenticator
            // passed to startServer.
            p.setProperty("allow_anonymous", "false");
            // Persistence is off, so sessions and messages live only in memory for this run.
            p.setProperty("persistence_enabled", "false");
            p.setProperty("telemetry_enabled", "false");
            Server b = new Server();
            try {
                // The single interceptor only logs and prints session errors. In the
                // authenticator, a null password is refused without asking the server; otherwise
                // the password bytes are read as UTF-8 and FakeServer.mqttLogin decides.
                b.startServer(new MemoryConfig(p), List.of(new AbstractInterceptHandler() {
                    @Override public String getID() {
                        return "log";
                    }

                    @Override public void onConnect(InterceptConnectMessage m) {
                        log.add("connect " + m.getClientID() + " " + m.getUsername());
                    }

                    @Override public void onSubscribe(InterceptSubscribeMessage m) {
                        log.add("subscribe " + m.getClientID() + " " + m.getTopicFilter());
                    }

                    @Override public void onPublish(InterceptPublishMessage m) {
                        // The payload is a Netty ByteBuf and is logged as UTF-8 text.
                        log.add("publish " + m.getClientID() + " " + m.getTopicName() + " " + m.getPayload().toString(StandardCharsets.UTF_8));
                    }

                    @Override public void onSessionLoopError(Throwable error) {
                        error.printStackTrace();
                    }
                }), null, (clientId, user, password) -> password != null
                        && server.mqttLogin(user, new String(password, StandardCharsets.UTF_8)), new PermitAllAuthorizatorPolicy());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Assigned only after startServer returns, so a failed start leaves broker null and
            // the next call tries again.
            broker = b;
            System.setProperty("blindbox.mqtt.serverUri", "tcp://127.0.0.1:" + port);
        }
        // Registered on every call, so the server most recently passed in publishes through the
        // broker. Messages go at QoS 1 with the payload copied into a fresh buffer.
        with.onMqtt((topic, payload) -> broker.internalPublish(MqttMessageBuilders.publish().topicName(topic)
                .qos(MqttQoS.AT_LEAST_ONCE).payload(Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8)).build(), "server"));
        return broker;
    }

    /** The log lines that start with prefix. */
    public static List<String> seen(String prefix) {
        // Matching lines are copied under the list's lock, so callers can iterate the result while
        // the broker keeps appending.
        List<String> out = new ArrayList<>();
        synchronized (log) {
            for (String line : log) if (line.startsWith(prefix)) out.add(line);
        }
        return out;
    }
}
