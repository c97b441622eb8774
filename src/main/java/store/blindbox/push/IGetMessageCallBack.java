/*
 * Callback through which a single JSON message is handed to an implementer.
 */
package store.blindbox.push;

import org.json.JSONObject;

public interface IGetMessageCallBack {
    void setMessage(JSONObject message);
}
