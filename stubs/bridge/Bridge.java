// Stand-in for the light bridge (a device): its HTTP API on 127.0.0.1 at the port given on the
// command line, three lights, and a link button that a line typed on its console (Enter) presses.
// It prints the link button, each new user, each group made or changed and each light changed.
package bridge;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

public class Bridge {
	/** How long after the link button a new user may be made. */
	private static final long LINK_WINDOW_MILLIS = 30000;

	public final int port;
	public final Map<String, JSONObject> lights = new ConcurrentHashMap<String, JSONObject>();
	public final Map<String, JSONObject> groups = new ConcurrentHashMap<String, JSONObject>();
	/** Every line the bridge printed, in order. */
	public final List<String> printed = new CopyOnWriteArrayList<String>();
	private final Set<String> whitelist = ConcurrentHashMap.newKeySet();
	public final String mac;
	private final HttpServer server;
	private volatile long linkButtonPressed = -LINK_WINDOW_MILLIS;

	public static void main(String[] args) throws IOException {
		Bridge bridge = new Bridge(Integer.parseInt(args[0]));
		System.out.println("Bridge stand-in on 127.0.0.1:" + bridge.port + " (MAC " + bridge.mac + "); press Enter for the link button");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		while(in.readLine() != null)
			bridge.pressLinkButton();
	}

	public Bridge(int port) throws IOException {
		this.port = port;
		mac = String.format("00:17:88:01:%02x:%02x", port >> 8 & 255, port & 255);
		for(int light = 1; light <= 3; light++)
			lights.put("" + light, new JSONObject().put("on", true).put("bri", 254).put("hue", 0).put("sat", 0).put("alert", "none"));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api", this::handle);
		server.start();
	}

	public void pressLinkButton() {
		linkButtonPressed = System.currentTimeMillis();
		print("link button pressed: new users can be made for 30 s");
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		String method = exchange.getRequestMethod();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		JSONObject reply;
		if(path.length == 2 && method.equals("POST"))
			reply = newUser(new JSONObject(body).optString("devicetype"));
		else if(path.length == 3 && path[2].equals("config"))
			reply = config();
		else if(path.length < 3 || !whitelist.contains(path[2]))
			reply = error(1, "unauthorized user");
		else if(path.length == 3)
			reply = new JSONObject().put("config", config()).put("lights", lights).put("groups", groups);
		else if(path.length == 4 && path[3].equals("groups") && method.equals("POST"))
			reply = setGroup("" + (groups.size() + 1), new JSONObject(body), "made");
		else if(path.length == 5 && path[3].equals("groups") && groups.containsKey(path[4]) && method.equals("PUT"))
			reply = setGroup(path[4], new JSONObject(body), "changed");
		else if(path.length == 6 && path[5].equals("action") && groups.containsKey(path[4]) && method.equals("PUT"))
			reply = groupAction(groups.get(path[4]), new JSONObject(body));
		else
			reply = error(3, "resource not available");
		// Each reply is one JSON object; a real bridge wraps each success or error in a JSON
		// array.
		byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try(OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private JSONObject config() {
		return new JSONObject().put("name", "Bridge stand-in").put("mac", mac);
	}

	private JSONObject newUser(String devicetype) {
		if(System.currentTimeMillis() - linkButtonPressed > LINK_WINDOW_MILLIS)
			return error(101, "link button not pressed");
		String username = UUID.randomUUID().toString().replace("-", "");
		whitelist.add(username);
		print("new user " + username + " for " + devicetype);
		return new JSONObject().put("success", new JSONObject().put("username", username));
	}

	private JSONObject setGroup(String id, JSONObject group, String what) {
		groups.put(id, group);
		print("group " + id + " " + group.getString("name") + " " + what + " with lights " + group.getJSONArray("lights"));
		return new JSONObject().put("success", new JSONObject().put("id", id));
	}

	/** Applies the state to each light of the group that the bridge has. */
	private JSONObject groupAction(JSONObject group, JSONObject action) {
		// The transitiontime is dropped and lights change at once; a real bridge fades over it.
		action.remove("transitiontime");
		JSONArray groupLights = group.getJSONArray("lights");
		for(int i = 0; i < groupLights.length(); i++) {
			JSONObject light = lights.get(groupLights.getString(i));
			if(light != null) {
				for(String key : action.keySet())
					light.put(key, action.get(key));
				print("light " + groupLights.getString(i) + " (" + group.getString("name") + "): " + action);
			}
		}
		return new JSONObject().put("success", new JSONObject().put("action", action));
	}

	private static JSONObject error(int type, String description) {
		return new JSONObject().put("error", new JSONObject().put("type", type).put("description", description));
	}

	private void print(String line) {
		System.out.println(line);
		printed.add(line);
	}
}
