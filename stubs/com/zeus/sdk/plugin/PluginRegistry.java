// Stand-in for the Ares SDK's channel plugin registry: this build has no channel plugins.
package com.zeus.sdk.plugin;

public class PluginRegistry {
    private static PluginRegistry instance;

    public static PluginRegistry getInstance() {
        if (instance == null) instance = new PluginRegistry();
        return instance;
    }

    public Object getPlugin(int type) {
        return null;
    }
}
