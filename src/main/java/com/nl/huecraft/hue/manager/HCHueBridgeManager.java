/*
 * Keeps one shared connection to a Hue bridge: the singleton sets up the Hue SDK and registers an
 * SDK listener, connect starts a connection, and the listener callbacks store the connected
 * bridge, start pushlink authentication when asked and start a pushlink run for found access
 * points. The bridge and pushlink fields are shared between the public methods and the callbacks.
 * isConnected only turns true once onBridgeConnected has run. The group and light managers are
 * rebuilt on each connection, so callers should fetch them through the getters after connecting.
 */
package com.nl.huecraft.hue.manager;

import com.nl.huecraft.HCPushlink;
import com.nl.huecraft.HCSettings;
import com.nl.huecraft.logger.HCLogger;
import com.philips.lighting.hue.sdk.PHAccessPoint;
import com.philips.lighting.hue.sdk.PHHueSDK;
import com.philips.lighting.hue.sdk.PHSDKListener;
import com.philips.lighting.hue.sdk.utilities.impl.PHLog;
import com.philips.lighting.model.PHBridge;
import com.philips.lighting.model.PHHueParsingError;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class HCHueBridgeManager {

    private static HCHueBridgeManager instance = null;

    private PHHueSDK hueSDK;
    private PHBridge bridge = null;
    private HCHueGroupManager groupManager;
    private HCHueLightManager lightManager;

    private HCPushlink pushlink = null;

    private PHAccessPoint pushlinkingAccessPoint = null;

    /**
     * Field initializers run before this body, so listener is already set when it is registered,
     * and the managers start with a null bridge.
     */
    private HCHueBridgeManager() {

        PHLog.setSdkLogLevel(4);

        hueSDK = PHHueSDK.getInstance();

        hueSDK.setAppName("HueCraft");
        hueSDK.setDeviceName("MinecraftPC");

        hueSDK.getNotificationManager().registerSDKListener(listener);

        groupManager = new HCHueGroupManager(bridge);
        lightManager = new HCHueLightManager(bridge);
    }

    public void startPushlink(PHAccessPoint accessPoint) {

        // With no pushlink yet, one is started for just this access point. One that is no longer
        // alive is dropped, and the call repeats once to start a fresh one. A running one gets the
        // access point added.
        if (pushlink == null) {

            List<PHAccessPoint> accessPoints = new ArrayList<>();
            accessPoints.add(accessPoint);

            pushlink = new HCPushlink(accessPoints);
            pushlink.start();
        }
        else {
            if (!pushlink.isAlive()) {

                pushlink = null;
                startPushlink(accessPoint);
            }
            else {

                pushlink.addAccessPoint(accessPoint);
            }
        }
    }

    public static HCHueBridgeManager getInstance() {

        if (instance == null) {

            instance = new HCHueBridgeManager();
        }

        return instance;
    }

    public void connect(PHAccessPoint ap) {

        HCLogger.debug("Connecting to Hue Bridge " + ap.getIpAddress());

        // The saved username is put on the access point first, so the SDK connects with it.
        ap.setUsername(HCSettings.getUserName());
        hueSDK.connect(ap);
    }

    public void disconnect() {

        if (bridge != null) {

            hueSDK.disconnect(bridge);
            // The managers keep their objects but lose the bridge, so references that callers hold
            // stay usable.
            bridge = null;

            groupManager.setBridge(null);
            lightManager.setBridge(null);
        }
    }

    public boolean isConnected() {
        return bridge != null;
    }

    public PHAccessPoint getCurrentAccessPoint() {

        if (bridge != null) {

            // Built fresh from the cached bridge configuration and the saved username; returns
            // null when not connected.
            String ipAddress =  bridge.getResourceCache().getBridgeConfiguration().getIpAddress();
            String macAddress =  bridge.getResourceCache().getBridgeConfiguration().getMacAddress();
            return new PHAccessPoint(ipAddress, HCSettings.getUserName(), macAddress);
        }

        return null;
    }

    public HCHueGroupManager getGroupManager() {

        return groupManager;
    }

    public HCHueLightManager getLightManager() {

        return lightManager;
    }

    // MARK: Listener

    private PHSDKListener listener = new PHSDKListener() {

        @Override
        public void onParsingErrors(List<PHHueParsingError> errors) {
            HCLogger.debug("SDK Parsing errors");
        }

        @Override
        public void onError(int code, final String message) {

            HCLogger.warning("Hue SDK Error: code " + code + ", message: " + message);

            // Code 1157 is handled as a search that found nothing, going through
            // onAccessPointsFound with an empty list.
            if (code == 1157) {

                onAccessPointsFound(new ArrayList<PHAccessPoint>());
            }

            if (code == 1158) {

                // Code 1158 retries pushlink authentication on the access point stored by
                // onAuthenticationRequired.
                hueSDK.startPushlinkAuthentication(pushlinkingAccessPoint);
            }
        }

        @Override
        public void onConnectionResumed(PHBridge resumedBridge) {

            HCLogger.debug("Hue Bridge connection resumed");
        }

        @Override
        public void onConnectionLost(PHAccessPoint accessPoint) {

            HCLogger.warning("Hue bridge connection lost");
        }

        @Override
        public void onCacheUpdated(List<Integer> cacheNotificationsList, PHBridge updatedBridge) {

            HCLogger.debug("SDK Cache updated");
        }

        @Override
        public void onBridgeConnected(PHBridge connected_bridge, String username) {

            HCLogger.debug("Hue Bridge connected");

            // The bridge is selected in the SDK and stored, so isConnected returns true from here
            // on.
            hueSDK.setSelectedBridge(connected_bridge);
            bridge = connected_bridge;

            // Settings are saved only once a pushlink authentication has run.
            if (pushlinkingAccessPoint != null) {

                // Save ip and username for next connection
                HCSettings.setBridgeIPAndUserName(connected_bridge.getResourceCache().getBridgeConfiguration().getIpAddress(), username);
            }

            // New manager objects replace the old ones, and managers fetched before this point
            // keep whatever bridge they had.
            groupManager = new HCHueGroupManager(connected_bridge);
            lightManager = new HCHueLightManager(connected_bridge);
        }

        @Override
        public void onAuthenticationRequired(PHAccessPoint accessPoint) {

            HCLogger.debug("Authentication required: Start Bridge Pushlinking");

            // Clear the saved bridge ip and username
            HCSettings.setBridgeIPAndUserName("", "");
            // Kept so onBridgeConnected knows a pushlink authentication has run and the error
            // handler can retry it.
            pushlinkingAccessPoint = accessPoint;
            hueSDK.startPushlinkAuthentication(accessPoint);
        }

        @Override
        public void onAccessPointsFound(List<PHAccessPoint> accespointList) {

            HCLogger.debug("### onAccessPointsFound....." + accespointList);

            // Only do pushlinking when a world is loaded and no pushlink is running
            if (Minecraft.func_71410_x().field_71441_e != null && (pushlink == null || !pushlink.isAlive())) {

                // Kept in the field, so startPushlink adds access points to it while it runs.
                pushlink = new HCPushlink(accespointList);
                pushlink.start();
            }
        }
    };
}
