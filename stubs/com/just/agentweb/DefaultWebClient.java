// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb, not served): only its OpenOtherPageWays choice.
package com.just.agentweb;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
