/*
 * Shows a screen that searches the network for Hue bridges, lists them and lets the player connect
 * to one. The constructor registers an SDK listener and starts the search; the listener's
 * callbacks write the fields accessPoints, loading, connectingMessage and connectedAccessPoint,
 * which func_73863_a reads on every frame. Selecting a list entry enables Connect, which drops the
 * current bridge and asks HCHueBridgeManager to connect to the selection; authentication, success
 * and errors come back through the listener. Leaving by Cancel or by closing unregisters the
 * listener.
 */
package com.nl.huecraft.gui;

import com.nl.huecraft.HCSettings;
import com.nl.huecraft.gui.helper.GuiListItem;
import com.nl.huecraft.gui.helper.GuiListItemAccessPoint;
import com.nl.huecraft.gui.helper.GuiSimpleList;
import com.nl.huecraft.hue.manager.HCHueBridgeManager;
import com.nl.huecraft.logger.HCLogger;
import com.philips.lighting.hue.sdk.PHAccessPoint;
import com.philips.lighting.hue.sdk.PHBridgeSearchManager;
import com.philips.lighting.hue.sdk.PHHueSDK;
import com.philips.lighting.hue.sdk.PHSDKListener;
import com.philips.lighting.model.PHBridge;
import com.philips.lighting.model.PHHueParsingError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

import org.apache.commons.lang3.text.WordUtils;
import org.lwjgl.input.Mouse;

/**
 * Gui representing the bridge selection
 *
 */
public class HCGuiBridgeSelection extends GuiScreen {
	private GuiScreen prevGuiScreen;
	/**
	 * Frame counter for loadingAnimation, kept within 0..59.
	 */
	private int counter = 0;
	/**
	 * This same list object is handed to the list control, so clearing and refilling it changes
	 * what the control shows.
	 */
	private List<GuiListItem> accessPoints;
	protected String title = "Bridge Selection";
	private String displayedIpAddress = "";
	private String displayedMacAddress = "";
	/**
	 * Status line under the address fields; while it starts with "Trying" it is re-animated every
	 * frame.
	 */
	private String connectingMessage = "";
	private GuiButton connectButton;
	private GuiSimpleList accessPointsList;
	/**
	 * The entry chosen by the player; it can differ from connectedAccessPoint while a new
	 * connection is being attempted.
	 */
	private GuiListItemAccessPoint selectedAccessPoint = null;
	private GuiListItemAccessPoint connectedAccessPoint = null;
	/**
	 * True until the search returns results or reports error 1157; while true the scanning message
	 * is drawn.
	 */
	private boolean loading;

	/**
	 * Starts the bridge search right away. Results and errors arrive through listener, which stays
	 * registered until the screen is closed.
	 */
	public HCGuiBridgeSelection(GuiScreen prevGuiScreen) {
		this.prevGuiScreen = prevGuiScreen;
		loading = true;
		accessPoints = new ArrayList<GuiListItem>();
		
		PHHueSDK phHueSDK = PHHueSDK.getInstance();
		phHueSDK.getNotificationManager().registerSDKListener(listener);
		PHBridgeSearchManager sm = (PHBridgeSearchManager) phHueSDK.getSDKService(PHHueSDK.SEARCH_BRIDGE);
		sm.search(true, true);
	}
	
	/** Adds the buttons (and other controls) to the screen */
	@SuppressWarnings("unchecked")
	public void func_73866_w_() {
		// The list gets ID 100; together with 101 for Connect and 201 for Cancel these are the IDs
		// func_146284_a switches on.
		accessPointsList = new GuiSimpleList(100, field_146294_l / 2 - 155, field_146295_m / 6 - 6,	150, 162, accessPoints);
		field_146292_n.add(accessPointsList);
		
		connectButton = new GuiButton(101, field_146294_l / 2 + 5, field_146295_m / 6 + 120 - 6, 150, 20, "Connect");
		// Connect stays disabled until a list entry is selected.
		connectButton.field_146124_l = false;
		field_146292_n.add(connectButton);
		field_146292_n.add(new GuiButton(201, field_146294_l / 2  - 100, field_146295_m / 6 + 168, I18n.func_135052_a("gui.cancel")));
		
	}
	
	/**
	 * The list control sits in the same collection as the buttons, so it is locked and unlocked
	 * too.
	 */
	private void enableAllButtons(boolean enable) {
		for(Object button : field_146292_n)
			((GuiButton)button).field_146124_l = enable;
	}

	/** Called when a button on the screen is clicked */
	protected void func_146284_a(GuiButton guiButton) {
		// Selecting an entry fills the IP and MAC fields and enables Connect; clearing the
		// selection blanks both and disables it.
		if (guiButton.field_146127_k == 100) {
			GuiListItem selected = ((GuiSimpleList)guiButton).getSelected();
			connectingMessage = "";
			if(selected != null) {
				connectButton.field_146124_l = true;
				
				this.selectedAccessPoint = (GuiListItemAccessPoint) selected;
				displayedIpAddress = selectedAccessPoint.getAccessPoint().getIpAddress();
				displayedMacAddress = selectedAccessPoint.getAccessPoint().getMacAddress();
			}
			else {
				connectButton.field_146124_l = false;
				selectedAccessPoint = null;
				displayedIpAddress = "";
				displayedMacAddress = "";
			}
		} else if (guiButton.field_146127_k == 101) {
			if(selectedAccessPoint != null) {
				// Controls stay locked until onError, onAuthenticationRequired or
				// onBridgeConnected re-enables them.
				enableAllButtons(false);
				connectingMessage = "Trying to Connect " + loadingAnimation();
				HCHueBridgeManager bridgeManager = HCHueBridgeManager.getInstance();
				// The old entry is unmarked when the new attempt starts, not when it succeeds.
				bridgeManager.disconnect();
				if(connectedAccessPoint != null)
					connectedAccessPoint.setConnected(false);
				connectedAccessPoint = null;
				bridgeManager.connect(selectedAccessPoint.getAccessPoint());
			}
		} else if (guiButton.field_146127_k == 201) {
			PHHueSDK phHueSDK = PHHueSDK.getInstance();
			// The listener is removed before switching back to the previous screen.
			phHueSDK.getNotificationManager().unregisterSDKListener(listener);
			field_146297_k.func_147108_a(this.prevGuiScreen);
		}
	}

	/** Called when the screen is closed, by Cancel or by Escape */
	public void func_146281_b() {
		PHHueSDK.getInstance().getNotificationManager().unregisterSDKListener(listener);
	}

	
	private String loadingAnimation() {
		// The counter runs 1..59 then wraps to 0: values 0-14 give the left frame, 30-44 the right
		// frame and 15-29 or 45-59 the middle, so the dots move left, middle, right, middle; each
		// call advances it, including both calls in one frame.
		counter = (++counter) % 60;
		if (counter < 15) return "O o o";
		else if (counter >= 30 && counter < 45) return "o o O";
		else return "o O o";
	}
	
	
	private void drawLoadingMessage(boolean visible) {
		if(visible) {
			func_73732_a(field_146289_q, "Scanning for Bridges", field_146294_l / 2  -80, field_146295_m / 6 - 6 + 73, 16777215);
			func_73732_a(field_146289_q, loadingAnimation(), field_146294_l / 2 - 80, field_146295_m / 6 - 6 + 89, 16777215);
		}
	}
	
	private void drawNoBridgesFound(boolean noBridgesFound) {
		if(noBridgesFound) {
			func_73732_a(field_146289_q, "No Bridges Found", field_146294_l / 2  -80, field_146295_m / 6 - 6 + 81, 16777215);
		}
	}
	
	
	/** Draws the screen and all the components in it. */
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		func_146276_q_();
		
		func_73732_a(field_146289_q, title, field_146294_l / 2, 15, 16777215);
		
		func_73731_b(field_146289_q, "IP:", field_146294_l / 2 + 10, field_146295_m / 6 + 48 - 6, 16777215);
		func_73731_b(field_146289_q, displayedIpAddress, field_146294_l / 2 + 45, field_146295_m / 6 + 48 - 6, 16777215);
		func_73731_b(field_146289_q, "MAC:", field_146294_l / 2 + 10, field_146295_m / 6 + 72 - 6, 16777215);
		func_73731_b(field_146289_q, displayedMacAddress, field_146294_l / 2 + 45, field_146295_m / 6 + 72 - 6, 16777215);
		
		
		// Only a status still starting with "Trying" keeps animating; any callback that sets
		// another message stops it.
		if(connectingMessage.startsWith("Trying")) {
			connectingMessage = "Trying to Connect " + loadingAnimation();
		}
		func_73731_b(field_146289_q, connectingMessage, field_146294_l / 2 + 10, field_146295_m / 6 + 96 - 6, 16777215);
		
		
		// The parent draws the registered controls, so the list and buttons cover the texts drawn
		// above.
		super.func_73863_a(mouseX, mouseY, partialTicks);
		
		
		// Draw texts after all other components otherwise they will be hidden behind the list
		drawLoadingMessage(loading);
		// "No Bridges Found" is drawn only once the search has ended with an empty list.
		drawNoBridgesFound(!loading && accessPointsList.entryList.isEmpty());
	}
	
	  public void func_146274_d()
	    throws IOException
	  {
	    super.func_146274_d();

	    // The wheel delta is integer-divided by 120, so a delta of 240 scrolls two steps and a
	    // delta under 120 scrolls none.
	    int wheel = Mouse.getDWheel();
	    if (wheel != 0) {
	      for (Object button : this.field_146292_n) {
	        // Only a list under the pointer scrolls, so wheel input elsewhere on the screen has no
	        // effect.
	        if (GuiSimpleList.class.isAssignableFrom(button.getClass()) && 
	          ((GuiSimpleList)button).isHover()) {
	          ((GuiSimpleList)button).mouseScrolled(wheel / 120);
	        }
	      }
	    }
	  }


	/**
	 * Registered in the constructor and removed on Cancel or close; its callbacks only change
	 * fields, and the next frame draws the new state.
	 */
	private PHSDKListener listener = new PHSDKListener() {

		@Override
		public void onParsingErrors(List<PHHueParsingError> parsingErrorsList) {
			HCLogger.debug("#### GUI: onParsingErrors ["+parsingErrorsList+"]");
		}

		@Override
		public void onError(int code, String message) {
			HCLogger.debug("#### GUI: onError ["+code+"]["+message+"]");
			// Any error unlocks the controls that a connect attempt disabled.
			enableAllButtons(true);
			// 1157: no bridge found by the search
			if(code == 1157) {
				loading = false;
				// With no bridges there is nothing to connect to, so Connect is turned off again
				// after the unlock above.
				connectButton.field_146124_l = false;
			}
			else {
				// Replacing the status ends the "Trying" animation; capitalize makes "connection
				// failed" read "Connection Failed".
				connectingMessage = WordUtils.capitalize(message);
			}
		}
		
		@Override
		public void onConnectionResumed(PHBridge bridge) {
			HCLogger.debug("#### GUI: onConnectionResumed");
		}

		@Override
		public void onConnectionLost(PHAccessPoint accessPoint) {
			HCLogger.debug("#### GUI: onConnectionLost");
		}

		@Override
		public void onCacheUpdated(List<Integer> cacheNotificationsList, PHBridge bridge) {
			HCLogger.debug("#### GUI: onCacheUpdated");
		}

		@Override
		public void onBridgeConnected(PHBridge connected_bridge, String userName) {
			HCLogger.debug("#### GUI: onBridgeConnected ["+connected_bridge+"]");
			connectingMessage = "Bridge connected!";
			// The entry with the connected bridge's IP is marked connected; that IP and the
			// returned user name are stored in settings.
			String ipAddress = connected_bridge.getResourceCache().getBridgeConfiguration().getIpAddress();
			// The loop does not stop at the first match, so with several entries sharing the IP
			// all are marked and connectedAccessPoint ends as the last.
			for(GuiListItem item : accessPoints) {
				if(((GuiListItemAccessPoint) item).getAccessPoint().getIpAddress().equals(ipAddress)) {
					connectedAccessPoint = (GuiListItemAccessPoint) item;
					connectedAccessPoint.setConnected(true);
				}
			}
			HCSettings.setBridgeIPAndUserName(ipAddress, userName);
			enableAllButtons(true);
		}

		@Override
		public void onAuthenticationRequired(PHAccessPoint accessPoint) {
			HCLogger.debug("#### GUI: onAuthenticationRequired ["+accessPoint+"]");
			// Pushlink uses the entry chosen in the list rather than the callback's argument, so
			// selectedAccessPoint must be set, as it is after a Connect click.
			HCHueBridgeManager.getInstance().startPushlink(selectedAccessPoint.getAccessPoint());
			connectingMessage = "Please press the pushlink button now";
			enableAllButtons(true);
		}

		@Override
		public void onAccessPointsFound(List<PHAccessPoint> list) {
			HCLogger.debug("#### GUI: onAccessPointsFound");
			// Each result set replaces the whole list, and loading ends even if the set is empty,
			// which then shows "No Bridges Found".
			accessPoints.clear();
			loading = false;
			
			PHAccessPoint currentAccessPoint = HCHueBridgeManager.getInstance().getCurrentAccessPoint();
			for(PHAccessPoint accessPoint : list) {
				GuiListItemAccessPoint entryItem = new GuiListItemAccessPoint(accessPoint);
				// The entry whose IP matches the manager's current access point is marked, so an
				// existing connection shows as soon as results arrive; the null check covers a
				// manager with no current access point.
				if(currentAccessPoint != null && currentAccessPoint.getIpAddress().equals(accessPoint.getIpAddress())) {
					connectedAccessPoint = entryItem;
					entryItem.setConnected(true);
				}
				accessPoints.add(entryItem);
			}
			accessPointsList.entryList = accessPoints;
		}
		
	};
	
	

}
