package com.nl.huecraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nl.huecraft.json.JSONSender;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import bridge.Bridge;
import net.minecraft.client.main.Main;
import net.minecraftforge.common.config.Configuration;

import org.json.JSONObject;

/**
 * Starts bridge stand-ins on free ports, loads the mod through the game stand-in's loader and
 * types the game stand-in's commands, as a user does.
 */
class TestGame {

	static File configFile;
	private static Object mod;

	static int freePort() throws IOException {
		try(ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	static Bridge startBridge() throws IOException {
		return new Bridge(freePort());
	}

	static String address(Bridge bridge) {
		return "127.0.0.1:" + bridge.port;
	}

	/** Presses the bridge's link button and asks it for a username, as an app does. */
	static String pair(Bridge bridge) {
		bridge.pressLinkButton();
		String reply = JSONSender.postData("http://" + address(bridge) + "/api", "{\"devicetype\":\"test\"}");
		return new JSONObject(reply).getJSONObject("success").getString("username");
	}

	/** Loads the mod from a new config folder, with the bridge address and username stored unless ip is null. */
	static void loadMod(String ip, String username) throws Exception {
		configFile = new File(Files.createTempDirectory("huecraft").toFile(), "hueCraft.cfg");
		if(ip != null) {
			Configuration config = new Configuration(configFile);
			config.load();
			config.getString(HCSettings.BRIDGE_IP, Configuration.CATEGORY_GENERAL, ip, "");
			config.getString(HCSettings.BRIDGE_USERNAME, Configuration.CATEGORY_GENERAL, username, "");
			config.save();
		}
		mod = Main.loadMod(HueCraft.class.getName(), configFile.getParentFile());
	}

	/** The setting as the file holds it now. */
	static String saved(String name) {
		Configuration config = new Configuration(configFile);
		config.load();
		return config.getString(name, Configuration.CATEGORY_GENERAL, "", "");
	}

	/** Types the commands; what they printed. */
	static String type(String... commands) {
		StringBuilder printed = new StringBuilder();
		try {
			for(String command : commands) {
				printed.append(Main.command(mod, command));
			}
		} catch(Exception e) {
			throw new IllegalStateException(e);
		}
		return printed.toString();
	}

	static boolean draws(String text) {
		return type("draw").contains(text);
	}

	/** Where the first drawn text that contains the given text is drawn. */
	static int[] position(String text) {
		for(String line : type("draw").split("\n")) {
			if(line.contains(text)) {
				String[] position = line.substring(0, line.indexOf(' ')).split(",");
				return new int[] {Integer.parseInt(position[0]), Integer.parseInt(position[1])};
			}
		}
		throw new AssertionError("not drawn: " + text);
	}

	static void click(String text) {
		int[] position = position(text);
		type("click " + (position[0] + 1) + " " + (position[1] + 1));
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 40000;
		while(!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < deadline, "timed out");
			Thread.sleep(50);
		}
	}
}
