package com.nl.huecraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void playerEventSearchesForTheBridge() throws Exception {
		// It takes the search's connection and never answers, so the search is still on when drawn.
		try(ServerSocket silentBridge = new ServerSocket(0)) {
			System.setProperty("hue.bridges", "127.0.0.1:" + silentBridge.getLocalPort());
			TestGame.loadMod(null, null);
			assertTrue(TestGame.type("draw").contains("nothing drawn"));

			TestGame.type("world", "tick");
			assertTrue(TestGame.draws("Searching for your bridge"));
			TestGame.await(() -> TestGame.draws("No bridge found"));

			// A world load allows a new search.
			TestGame.type("world", "tick");
			assertTrue(TestGame.draws("Searching for your bridge"));
		}
	}
}
