package com.just.agentweb;

/** Stand-in for AgentWeb's page lifecycle (see {@link AgentWeb#getWebLifeCycle()}). */
public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
