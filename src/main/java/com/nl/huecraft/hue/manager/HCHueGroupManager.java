package com.nl.huecraft.hue.manager;

import com.nl.huecraft.HCSettings;
import com.philips.lighting.model.PHBridge;
import com.philips.lighting.model.PHGroup;
import com.philips.lighting.model.PHLightState;

import java.util.List;

/**
 * Keeps the HueCraft groups on the bridge and sends states to them by name. Without a bridge
 * nothing is sent.
 */
public class HCHueGroupManager {

	private PHBridge bridge;

	public HCHueGroupManager(PHBridge bridge) {
		setBridge(bridge);
	}

	/**
	 * Makes sure each HueCraft group exists on the new bridge with the lights from the settings.
	 */
	public void setBridge(PHBridge bridge) {
		this.bridge = bridge;
		if(bridge != null) {
			createOrUpdateGroup("HueCraft_Ambiance1", HCSettings.getAmbiance1LightIDs());
			createOrUpdateGroup("HueCraft_Ambiance2", HCSettings.getAmbiance2LightIDs());
			createOrUpdateGroup("HueCraft_Effect1", HCSettings.getEffect1LightIDs());
			createOrUpdateGroup("HueCraft_HueCraft", HCSettings.getControlableLightIDs());
		}
	}

	public void updateGroupByName(String groupName, PHLightState state) {
		PHBridge currentBridge = bridge;
		if(currentBridge != null) {
			PHGroup group = findGroup(currentBridge, groupName);
			if(group != null) {
				currentBridge.setLightStateForGroup(group.getIdentifier(), state);
			}
		}
	}

	private void createOrUpdateGroup(String groupName, List<String> lightIDs) {
		PHGroup group = findGroup(bridge, groupName);
		if(group == null) {
			bridge.createGroup(groupName, lightIDs, null);
		}
		else {
			group.setLightIdentifiers(lightIDs);
			bridge.updateGroup(group, null);
		}
	}

	private static PHGroup findGroup(PHBridge bridge, String groupName) {
		for(PHGroup group : bridge.getResourceCache().getAllGroups()) {
			if(groupName.equals(group.getName())) {
				return group;
			}
		}
		return null;
	}
}
