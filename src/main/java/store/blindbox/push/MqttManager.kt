/*
 * Wraps an Android MQTT client as a single shared manager: `MqttManager.init` builds it, and
 * building it connects at once. The connect step creates the client, attaches
 * `MyMqttCallbackExtended` and connects asynchronously. Each `connectComplete` then subscribes the
 * constructor or `setTopicAndQos` topics, and after a reconnect it also resubscribes every topic
 * in `mqttTopicMutableList`. That list is the shared record of subscriptions: `subscribeTopic`
 * adds to it on success, and the unsubscribe helpers remove from it. Subscribing or unsubscribing
 * through the helpers also publishes a JSON notice to the user's `MQTTPub` topic, and every client
 * event is forwarded to the optional `callback`.
 */
package store.blindbox.push

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import info.mqtt.android.service.MqttAndroidClient
import com.daldeno.devbox.core.ext.toJson
import com.daldeno.devbox.core.util.ActManager
import info.mqtt.android.service.Ack
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttMessage
import store.blindbox.UserObject.INSTANCE as UserObject

/**
 * `mqttTopic` and `qos` are parallel arrays: `qos[i]` is the QoS for `mqttTopic[i]`. The
 * constructor ends by calling `initConnect` from the `init` block, so `callback` is still null
 * then and only events that arrive after the caller sets it reach the listener.
 */
class MqttManager(
    private val serverUri: String?,
    private val userName: String?,
    private val passWord: String,
    private val mContext: Context,
    private var mqttTopic: Array<String>?,
    private var qos: IntArray?
) {
    /**
     * Optional listener set after `init`; every notification checks it for null first, so without
     * it events are only logged.
     */
    var callback: MqttCallback? = null

    /**
     * Written inside the disconnect listener in `onDestroy` (set to null) and read by every other
     * method, so writes are made visible across threads.
     */
    @Volatile
    private var mqttAndroidClient: MqttAndroidClient? = null
    private var autoReconnect = true
    /**
     * Topics to resubscribe after an automatic reconnect. It is assigned once and never
     * reassigned, so the `!!` uses on it do not throw.
     */
    private val mqttTopicMutableList: MutableList<String>? = ArrayList()

    //主动链接服务器
    private fun initConnect() {
        try {
            // Returning here when already connected keeps a live client from being replaced by a
            // new one.
            if (isConnect) return
            // If there is no user, `toString()` on the null client id yields the text "null",
            // which is then used as the client id.
            val user = UserObject.getUser()
            // Tests and the start command point MQTT at a local broker with this system property
            mqttAndroidClient = MqttAndroidClient(
                mContext, System.getProperty("blindbox.mqtt.serverUri", "tcp://$serverUri"), user?.MQTTClientId.toString(),
                Ack.AUTO_ACK
            )
            // The `isRegistered` guard makes sure the client is registered only once.
            if (!mqttAndroidClient!!.isRegistered) {
                mqttAndroidClient!!.register(mqttAndroidClient!!)
            }
            // The callback is attached before `connect`, so the first `connectComplete` also
            // reaches `MyMqttCallbackExtended` and triggers the subscription.
            mqttAndroidClient!!.setCallback(MyMqttCallbackExtended())
            val options = MqttConnectOptions()
            //不保存客户端会话状态
            options.isCleanSession = true
            // With a clean session the broker keeps no subscriptions across connections. That is
            // why `connectComplete` resubscribes the tracked topics when the library reconnects on
            // its own.
            options.isAutomaticReconnect = true
            //设置连接的用户名
            options.userName = userName.toString()
            //设置连接的密码
            options.password = passWord.toCharArray()
            //设置连接超时时间
            options.connectionTimeout = 90
            //设置心跳间隔
            options.keepAliveInterval = 30
            //设置MQTT 版本号
            options.mqttVersion = 4
            //开始连接
            try {
                // Nothing is done on success here because subscribing and notifying happen in
                // `connectComplete`.
                mqttAndroidClient!!.connect(options, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        //回调提示用户连接失败
                        Log.i(TAG, "connect--onFailure:$exception")
                        callback?.connectFail(exception.toString())
                    }
                })
            } catch (e: Exception) {
                //回调提示用户连接失败
                Log.i(TAG, "connect--onFailure:$e")
                e.printStackTrace()
                if (callback != null) {
                    callback?.connectFail(e.toString())
                }
            }
        } catch (e: Exception) {
            // Failures outside the `connect` call, such as building the client, are only printed
            // and are not passed to `callback`.
            e.printStackTrace()
        }
    }

    //判断是否链接
    private val isConnect: Boolean
        /**
         * Reports false when no client exists yet or after a successful `onDestroy` has nulled it.
         */
        private get() = if (mqttAndroidClient != null) {
            mqttAndroidClient!!.isConnected
        } else false

    //判断网络是否连接
    private fun isConnectIsNomarl(): Boolean {
        var isNetConnect = false
        val connectivityManager = mContext.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isAvailable) {
            val name = networkInfo.typeName
            isNetConnect = true
            Log.i(TAG, "MQTT" + "当前网络名称：" + name)
        } else {
            Log.i(TAG, "MQTT" + "" + " 没有可用网络")
        }
        return isNetConnect
    }

    /**
     * 订阅主题！
     */
    private fun subscribeToTopic() {
        // Runs only when connected and when both parallel arrays are set. Otherwise it does
        // nothing and reports nothing.
        if (mqttAndroidClient != null && mqttAndroidClient!!.isConnected
            && mqttTopic != null && qos != null
        ) {
            try {
                mqttAndroidClient!!.subscribe(
                    mqttTopic!!,
                    qos!!,
                    mContext.applicationContext,
                    object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken) {
                            //订阅主题成功!
                            for (topic in mqttTopic!!) {
                                Log.i(TAG, "订阅成功topic:$topic")
                            }
                            if (callback != null) {
                                // Reports the whole current `mqttTopic` array. These topics are
                                // not added to `mqttTopicMutableList` here; `setTopicAndQos` adds
                                // them there.
                                callback?.subscribedSuccess(mqttTopic)
                            }
                        }

                        override fun onFailure(
                            asyncActionToken: IMqttToken,
                            exception: Throwable
                        ) {
                            //订阅主题-失败
                            Log.i(
                                TAG, "订阅失败，当前是否连接:" + mqttAndroidClient!!.isConnected +
                                        "---" + exception.localizedMessage
                            )
                            if (callback != null) {
                                callback?.subscribedFail(exception.toString())
                            }
                        }
                    })
            } catch (ex: MqttException) {
                ex.printStackTrace()
                if (callback != null) {
                    callback?.subscribedFail(ex.toString())
                }
            }
        }
    }

    /**
     * Clears the shared instance in `finally` whatever the outcome, so the next `init` builds a
     * new manager and connection. The client is closed and nulled only when the disconnect
     * succeeds; on failure its resources are released but the field keeps the old client.
     */
    fun onDestroy() {
        if (mqttAndroidClient == null) {
            return
        }
        try {
            Thread.sleep(100)
            // Allows up to 1000 ms for outstanding work to finish before disconnecting.
            mqttAndroidClient!!.disconnect(
                1000,
                mContext.applicationContext,
                object : IMqttActionListener {
                    override fun onSuccess(token: IMqttToken?) {
                        println("-----disconnect_onSuccess")
                        mqttAndroidClient!!.close()
                        mqttAndroidClient?.releaseResources() //释放资源
                        mqttAndroidClient = null
                    }

                    override fun onFailure(token: IMqttToken?, exception: Throwable?) {
                        println("-----disconnect_onFailure:" + exception?.printStackTrace())
                        mqttAndroidClient?.releaseResources() //释放资源
                    }
                })
        } catch (e: java.lang.Exception) {
            mqttManager = null
            e.printStackTrace()
        } finally {
            mqttManager = null
        }
    }

    /**
     * 向某个Topic发消息 QoS(Quality of Service):0 - 最多一次，1 - 最少一次，2 - 刚好一次
     * Topic 订阅、发布主题
     *
     * @param topic
     * @param msg
     */
    fun publishMessage(topic: String?, msg: String, QoS: Int, retained: Boolean) {
        // Messages sent while disconnected are dropped without being queued or reported. A null
        // topic becomes the text "null".
        if (mqttAndroidClient == null || !mqttAndroidClient!!.isConnected) {
            return
        }
        try {
            // Sends the message text as bytes; the listener below only logs the result.
            mqttAndroidClient!!.publish(
                topic.toString(),
                msg.toByteArray(),
                QoS,
                retained,
                mContext.applicationContext,
                object : IMqttActionListener {
                    override fun onSuccess(token: IMqttToken?) {
                        //发布成功，日志

                        Log.i(
                            TAG,
                            "Mqtt 发送消息成功：SendTopic=" + topic + ",msgContent="
                                    + msg
                        )
                    }

                    override fun onFailure(token: IMqttToken?, exception: Throwable?) {
                        //发布失败，日志

                        Log.i(TAG, "Mqtt 发送消息失败：" + exception?.printStackTrace())
                    }
                })
        } catch (ex: MqttException) {
            ex.printStackTrace()
            Log.i(TAG, "Error Publishing: " + ex.message)
        }
    }

    /**
     * Sends to the fixed topic "Topic_Sys" with QoS 0 and no retain. Like `publishMessage`, it
     * does nothing while disconnected.
     */
    fun publishRefreshTokenMessage(msg: String) {
        if (mqttAndroidClient == null || !mqttAndroidClient!!.isConnected) {
            return
        }
        try {
            mqttAndroidClient!!.publish("Topic_Sys", msg.toByteArray(),
                0, false, mContext.applicationContext, object : IMqttActionListener {
                    override fun onSuccess(token: IMqttToken?) {
                        //发布成功，日志
                        Log.i(TAG, "Mqtt 刷新token成功：topic=" + "Topic_Sys" + ",msg=" + msg)
                    }

                    override fun onFailure(token: IMqttToken?, exception: Throwable?) {
                        //发布失败，日志
                        Log.i(TAG, "Mqtt 刷新token失败：" + exception?.printStackTrace())
                    }
                })
        } catch (ex: MqttException) {
            ex.printStackTrace()
            Log.i(TAG, "Error Publishing: " + ex.message)
        }
    }

    fun setAutoReconnect(autoReconnect: Boolean) {
        this.autoReconnect = autoReconnect
    }

    /**
     * Replaces the primary topic set. The old `mqttTopic` is unsubscribed first when connected,
     * and the early return on a null or empty `mqTopic` comes after that step. Example: tracked
     * list [a, b, c], old topics [a, b], new topics [b, d]. Removal leaves [c], the add step gives
     * [c, b, d], and then b and d are subscribed.
     */
    fun setTopicAndQos(mqTopic: Array<String>?, qos: IntArray?) {
        if (mqttAndroidClient != null && mqttAndroidClient!!.isConnected) {
            try {
                if (mqttTopic != null && mqttTopic!!.isNotEmpty()) {
                    mqttAndroidClient!!.unsubscribe(mqttTopic!!, null, null)
                }
            } catch (ex: MqttException) {
                ex.printStackTrace()
            }
        }
        if (mqTopic == null || mqTopic.isEmpty()) return
        mqttTopic?.let { mqttTopicMutableList!!.removeAll(it.toSet()) }
        // `distinct` and the `contains` filter keep each topic only once in the tracked list. It
        // is updated before the broker confirms the subscription.
        mqttTopicMutableList!!.addAll(mqTopic.distinct().filterNot { mqttTopicMutableList.contains(it) })
        mqttTopic = mqTopic
        this.qos = qos
        subscribeToTopic()
    }

    /**
     * Callers must pass non-null `topics` and `qos` of equal length when connected. A null makes
     * `!!` throw a `NullPointerException`, which the `MqttException` catch does not handle.
     */
    fun subscribeTopic(topics: Array<String>?, qos: IntArray?) {
        if (mqttAndroidClient != null && mqttAndroidClient!!.isConnected) {
            try {
                mqttAndroidClient!!.subscribe(
                    topics!!,
                    qos!!,
                    mContext.applicationContext,
                    object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken) {
                            // For each confirmed topic, it records the topic once and publishes a
                            // QoS 1 notice to `MQTTPub` with Type 0.
                            for (topic in topics) {
                                if (!mqttTopicMutableList!!.contains(topic)) {
                                    mqttTopicMutableList.add(topic)
                                }
                                Log.i(TAG, "订阅成功topic:$topic")
                                val map = mapOf(
                                    "ClientId" to UserObject.getUserId(),
                                    "Topic" to topic,
                                    "Type" to 0,  //0：链接；1：断开;
                                )
                                publishMessage(
                                    UserObject.getBasicInfo()?.MQTTPub,
                                    map.toJson(), 1, false
                                )
                            }
                            if (callback != null) {
                                callback?.subscribedSuccess(topics)
                            }
                        }

                        override fun onFailure(
                            asyncActionToken: IMqttToken,
                            exception: Throwable
                        ) {
                            Log.i(
                                TAG, "订阅失败" + mqttAndroidClient!!.isConnected +
                                        "---" + exception.localizedMessage
                            )
                            if (callback != null) {
                                callback?.subscribedFail(exception.toString())
                            }
                        }
                    })
            } catch (ex: MqttException) {
                ex.printStackTrace()
                if (callback != null) {
                    callback?.subscribedFail(ex.toString())
                }
            }
        }
    }

    /**
     * Swaps every tracked topic for the user's `MQTTSub` topics, each at QoS 2. For example, 3
     * topics get the QoS array [2, 2, 2]. The list is cleared before the unsubscribe is confirmed.
     */
    fun unSubscribeAllTopic() {
        try {
            // `toTypedArray` copies the list, so the `clear` below does not empty the array that
            // the unsubscribe listener later iterates.
            unSubscribeTopic(mqttTopicMutableList?.toTypedArray())
            mqttTopicMutableList?.clear()
            // If the user or `MQTTSub` is null, `!!` throws into the catch below. The list then
            // stays cleared and nothing is resubscribed.
            subscribeTopic(UserObject.getUser()?.MQTTSub!!, IntArray(UserObject.getUser()?.MQTTSub!!.size) { 2 })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Leaves `mqttTopicMutableList` untouched; `updateTopics` and `unSubscribeAllTopic` remove
     * entries themselves.
     */
    fun unSubscribeTopic(topics: Array<String>?) {
        if (mqttAndroidClient != null && mqttAndroidClient!!.isConnected) {
            try {
                mqttAndroidClient!!.unsubscribe(
                    topics!!,
                    mContext.applicationContext,
                    object : IMqttActionListener {
                        override fun onSuccess(token: IMqttToken?) {
                            // For each confirmed topic, it publishes a notice with Type 1 to the
                            // same `MQTTPub` topic used for subscriptions.
                            for (topic in topics) {
                                Log.i(TAG, "取消订阅成功topic:$topic")
                                val map = mapOf(
                                    "ClientId" to UserObject.getUserId(),
                                    "Topic" to topic,
                                    "Type" to 1,  //0：链接；1：断开;
                                )
                                publishMessage(
                                    UserObject.getBasicInfo()?.MQTTPub,
                                    map.toJson(), 1, false
                                )
                            }
                        }

                        override fun onFailure(token: IMqttToken?, exception: Throwable?) {
                            for (topic in topics) {
                                Log.i(TAG, "取消订阅失败topic:$topic")
                            }
                        }
                    })
            } catch (ex: MqttException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Removed topics leave the tracked list right away, without waiting for the broker. Each added
     * topic gets its own `subscribeTopic` call at QoS 2, so the listener gets one
     * `subscribedSuccess` per topic.
     */
    fun updateTopics(willRemove: Array<String>?, willAdd: Array<String>?) {
        try {
            if (willRemove?.isNotEmpty() == true) {
                unSubscribeTopic(willRemove)
                willRemove.forEach {
                    mqttTopicMutableList?.remove(it)
                }
            }
            willAdd?.run {
                if (this.isNotEmpty()) {
                    willAdd.forEach {
                        subscribeTopic(arrayOf(it), intArrayOf(2))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    //MQTT是否连接成功的监听
    inner class MyMqttCallbackExtended : MqttCallbackExtended {
        /**
         * After an automatic reconnect, each tracked topic is resubscribed one at a time, which
         * publishes its Type 0 notice again. `subscribeToTopic` runs on every connect, first or
         * repeated.
         */
        override fun connectComplete(reconnect: Boolean, serverURI: String) {
            Log.e(TAG, "连接成功connectComplete:是否重连+$reconnect-----serverURI:$serverURI")
            if (reconnect) {
                for (topic in mqttTopicMutableList!!) {
                    subscribeTopic(arrayOf(topic), intArrayOf(2))
                }
            }
            if (callback != null) {
                callback?.connectSuccess(reconnect)
            }
            subscribeToTopic()
        }

        /**
         * The network check only feeds the log. Reconnecting is left to the client's automatic
         * reconnect option.
         */
        override fun connectionLost(cause: Throwable) {
            try {
                val isComplete = isConnectIsNomarl()
                cause.printStackTrace()
                Log.e(TAG, "connectionLost:断开----$isComplete---$cause")
                // The listener is told only when `ActManager.getForegroundCount()` is not zero.
                if (callback == null || ActManager.getForegroundCount() == 0) return
                callback?.connectLost("connectionLost:断开")
            } catch (e: Exception) {
                cause.printStackTrace()
                Log.e(TAG, "connectionLost--Exception: " + e.localizedMessage)
            }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken) {
            try {
                if (callback != null) {
                    // `token.message` can throw `MqttException`, which is caught here; the log
                    // line after the catch runs either way.
                    callback?.deliveryComplete(token.message.toString())
                }
            } catch (e: MqttException) {
                e.printStackTrace()
            }
            Log.e(TAG, token.toString())
        }

        override fun messageArrived(
            topic: String,
            message: MqttMessage
        ) {
            Log.e(TAG, message.id.toString() + "-->receive message: " + message.toString())
            if (callback != null) {
                // `MqttMessage.toString()` gives the payload as text, which is what the listener
                // receives.
                callback?.receiveMessage(topic, message.toString())
            }
        }
    }

    companion object {
        private const val TAG = "MqttManager"

        /**
         * Read without a lock and written under the class lock in `init`; it is also set to null
         * by `onDestroy`.
         */
        @Volatile
        private var mqttManager: MqttManager? = null

        @JvmOverloads
        fun init(
            serverUri: String?, userName: String?, passWord: String, context: Context,
            mqtTopic: Array<String>? = null, qos: IntArray? = null,
        ): MqttManager {
            if (mqttManager == null) {
                synchronized(MqttManager::class.java) {
                    if (mqttManager == null) {
                        mqttManager = MqttManager(
                            serverUri, userName,
                            passWord, context, mqtTopic, qos
                        )
                    }
                }
            }
            return mqttManager!!
        }

        //必须先调用初始化方法
        fun getInstance(): MqttManager {
            if (mqttManager == null) {
                throw NullPointerException("Please call the init method first to initialize")
            }
            return mqttManager!!
        }
    }

    /**
     * 初始化 MqttManager，并修改相关属性，后续可用[getInstance]
     */
    init {
        // This block comes after every property, so `mqttTopicMutableList` and the other fields
        // are already set when `initConnect` runs.
        initConnect()
    }
}
