// Stand-in for AgentWeb's PreAgentWeb (com.just.agentweb, not served): the built AgentWeb before its first page.
package com.just.agentweb;

public final class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    /** Loads the URL into the web view. */
    public AgentWeb go(String url) {
        agentWeb.getWebCreator().getWebView().loadUrl(url == null ? "" : url);
        return agentWeb;
    }
}
