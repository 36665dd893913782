// Replacement for the bridge SDK's bridge: its resource cache, filled from the bridge at connect,
// and the group calls, sent in order over HTTP on a thread of its own.
package com.philips.lighting.model;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.philips.lighting.hue.listener.PHGroupListener;
import com.philips.lighting.hue.sdk.PHHueSDK;

import org.json.JSONObject;

public class PHBridge {
	private final String url;
	private final PHBridgeResourcesCache resourceCache;
	private final ExecutorService sender = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task, "hue-sdk-bridge");
		thread.setDaemon(true);
		return thread;
	});

	/** Built from the bridge's full state, as GET /api/username returns it. */
	public PHBridge(String ipAddress, String username, JSONObject fullState) {
		url = "http://" + ipAddress + "/api/" + username;
		resourceCache = new PHBridgeResourcesCache(new PHBridgeConfiguration(ipAddress, fullState.getJSONObject("config").getString("mac")));
		JSONObject groups = fullState.getJSONObject("groups");
		for(String id : groups.keySet())
			resourceCache.getAllGroups().add(new PHGroup(groups.getJSONObject(id).getString("name"), id, groups.getJSONObject(id).getJSONArray("lights").toList()));
	}

	public PHBridgeResourcesCache getResourceCache() {
		return resourceCache;
	}

	/** Creates the group on the bridge; once it answers, the group is in the resource cache. */
	public void createGroup(final String name, final List<String> lightIdentifiers, PHGroupListener listener) {
		send(() -> {
			JSONObject reply = new JSONObject(PHHueSDK.request("POST", url + "/groups", new JSONObject().put("name", name).put("lights", lightIdentifiers).toString()));
			if(reply.has("success"))
				resourceCache.getAllGroups().add(new PHGroup(name, reply.getJSONObject("success").getString("id"), lightIdentifiers));
		});
	}

	public void updateGroup(final PHGroup group, PHGroupListener listener) {
		send(() -> PHHueSDK.request("PUT", url + "/groups/" + group.getIdentifier(), new JSONObject().put("name", group.getName()).put("lights", group.getLightIdentifiers()).toString()));
	}

	public void setLightStateForGroup(final String groupIdentifier, final PHLightState state) {
		send(() -> PHHueSDK.request("PUT", url + "/groups/" + groupIdentifier + "/action", state.toJSON().toString()));
	}

	private interface Call {
		void run() throws IOException;
	}

	private void send(Call call) {
		sender.execute(() -> {
			try {
				call.run();
			} catch(IOException e) {
				System.out.println("Hue SDK: bridge not responding: " + e);
			}
		});
	}
}
