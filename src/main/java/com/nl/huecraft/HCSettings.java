/*
 * Static wrapper around a Forge Configuration file. It stores the bridge IP and username, the two
 * brightness bounds, the light ID lists for three groups and an on/off flag per effect. init must
 * run before the accessors; only getBridgeAccessPoint, getUserName and sync check for a null
 * config. Getters go through Configuration.get*, which adds a missing property with its default.
 * Setters replace the Property in its category and save through sync, except setEffectSetting,
 * which saves directly. Light IDs are kept as one comma-separated string per group.
 */
package com.nl.huecraft;

import com.nl.huecraft.enums.Event;
import com.nl.huecraft.logger.HCLogger;
import com.philips.lighting.hue.sdk.PHAccessPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.config.ConfigCategory;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

public class HCSettings {

    public static final String CONFIGURATION_EFFECTS = "effect";
    public static final String BRIDGE_IP = "Hue Bridge IP";
    public static final String BRIDGE_USERNAME = "HueCraft Username";
    public static final String BRIDGE_USERNAME_DEFAULT = "no_user";
    /**
     * Sent as the devicetype by HCPushlink when it registers with a bridge.
     */
    public static final String HUE_BRIGDE_DEVICETYPE = "Hue plugin for minecraft";
    public static final String MINIMAL_BRIGHTNESS = "Minimal Brightness";
    public static final String MAXIMAL_BRIGHTNESS = "Maximal Brightness";
    /**
     * Together with the maximal value, these bound both brightness settings to the Hue brightness
     * range of 1 to 254.
     */
    public static final int MINIMAL_BRIGHTNESS_VALUE = 1;
    public static final int MAXIMAL_BRIGHTNESS_VALUE = 254;
    
    public static final String AMBIANCE_1_LIGHTS = "Ambiance 1 Lights";
    public static final String AMBIANCE_2_LIGHTS = "Ambiance 2 Lights";
    public static final String EFFECT_1_LIGHTS = "Effect 1 Lights";
    
    public static Configuration config;

    public static void init(File configFile) {
        HCLogger.debug("Loading config file: " + configFile.getAbsolutePath());
        config = new Configuration(configFile);
        config.load();
    }

    public static void sync() {
        if(config != null) {
            // Order in which the general properties are written to the file.
            List<String> propOrder = Arrays.asList(AMBIANCE_1_LIGHTS, AMBIANCE_2_LIGHTS, EFFECT_1_LIGHTS, 
            		MINIMAL_BRIGHTNESS, MAXIMAL_BRIGHTNESS, BRIDGE_IP, BRIDGE_USERNAME);
            config.setCategoryPropertyOrder(Configuration.CATEGORY_GENERAL, propOrder);

            // Writes the file only when something has marked the configuration changed.
            if (config.hasChanged()) {
                config.save();
            }
        }
    }

    public static PHAccessPoint getBridgeAccessPoint()
    {
    	String bridgeIp = "";
    	if(config != null)
    	{
	    	// An empty IP is what HCEventHandler treats as no bridge, which starts a search; it is
	    	// also the result when config is null.
	    	bridgeIp = config.getString(HCSettings.BRIDGE_IP, Configuration.CATEGORY_GENERAL, "", "Hue Bridge IP");
    	}
    	// A new access point is built from the stored values on every call.
    	return new PHAccessPoint(bridgeIp, HCSettings.getUserName(), null);
    }
    
    public static String getUserName()
    {
    	if(config != null)
    	{
    		return config.getString(HCSettings.BRIDGE_USERNAME, Configuration.CATEGORY_GENERAL, HCSettings.BRIDGE_USERNAME_DEFAULT, "Hue Bridge Username");
    	}
    	return HCSettings.BRIDGE_USERNAME_DEFAULT;
    }
    
    public static void setBridgeIPAndUserName(String bridgeIP, String userName)
    {
		HCLogger.debug("Saving Bridge IP: " + bridgeIP + " and username");
    	ConfigCategory category = config.getCategory(Configuration.CATEGORY_GENERAL);
    	// New Property objects replace any existing entries for these keys, and sync then writes
    	// them.
    	category.put(BRIDGE_IP, new Property(BRIDGE_IP, bridgeIP, Property.Type.STRING));
    	category.put(BRIDGE_USERNAME, new Property(BRIDGE_USERNAME, userName, Property.Type.STRING));
    	HCSettings.sync();
    }
    
    // 
    // Minimal brightness
    // 
    public static int getMinimalBrightness()
    {
    	// Defaults to 1 and passes the 1..254 bounds along with the property.
    	int minBrightness = config.getInt(MINIMAL_BRIGHTNESS, Configuration.CATEGORY_GENERAL
        		, MINIMAL_BRIGHTNESS_VALUE, MINIMAL_BRIGHTNESS_VALUE, MAXIMAL_BRIGHTNESS_VALUE, "Minimal brightness of all lights");
        		
    	return minBrightness;
    }
    
    public static void setMinimalBrightness(int minBrightness)
    {
    	setBrightness(HCSettings.MINIMAL_BRIGHTNESS, minBrightness);
    	HCSettings.sync();
    }
    
    // 
    // Maximal brightness
    // 
    public static int getMaximalBrightness()
    {
    	// Defaults to 254 with the same 1..254 bounds as the minimal setting.
    	int maxBrightness = config.getInt(MAXIMAL_BRIGHTNESS, Configuration.CATEGORY_GENERAL
        		, MAXIMAL_BRIGHTNESS_VALUE, MINIMAL_BRIGHTNESS_VALUE, MAXIMAL_BRIGHTNESS_VALUE, "Maximal brightness of all lights");        		
    	return maxBrightness;
    }
    
    public static void setMaximalBrightness(int maxBrightness)
    {
    	setBrightness(HCSettings.MAXIMAL_BRIGHTNESS, maxBrightness);
    	HCSettings.sync();
    }
    
    //Private helper method
    private static void setBrightness(String brightness, int value)
    {
		//Log it
		HCLogger.debug(brightness + " is set to: " + value);
		//Make sure we're in range
		value = value < MINIMAL_BRIGHTNESS_VALUE ? MINIMAL_BRIGHTNESS_VALUE : value;
		// For example, 300 becomes 254 and 0 becomes 1.
		value = value > MAXIMAL_BRIGHTNESS_VALUE ? MAXIMAL_BRIGHTNESS_VALUE : value;
    	// The clamped value is stored in its string form as an INTEGER property under the given
    	// key.
    	ConfigCategory category = config.getCategory(Configuration.CATEGORY_GENERAL);
    	category.put(brightness, new Property(brightness, "" + value, Property.Type.INTEGER));
    	HCSettings.sync();
    }

    // 
    // Accessors to group lights
    // 
    public static List<String> getAmbiance1LightIDs()
    {
    	/* 
    	 * Arrays.asList wraps the split array in a fixed-size list,
    	 * so the returned list cannot be extended.
    	 */
    	String rawLightIDs = config.getString(AMBIANCE_1_LIGHTS, Configuration.CATEGORY_GENERAL, "1"
    			, "Light Nrs for Ambiance 1 group");
    	// The pattern also trims spaces around commas: "1 , 2,3" gives [1, 2, 3], while an empty
    	// setting gives a one-element list holding an empty string.
    	List<String> lightids = Arrays.asList(rawLightIDs.split("\\s*,\\s*")); 
    	return lightids;
    }

    public static List<String> getAmbiance2LightIDs()
    {
    	// The defaults 1, 2 and 3 put one light in each group.
    	String rawLightIDs = config.getString(AMBIANCE_2_LIGHTS, Configuration.CATEGORY_GENERAL, "2"
    			, "Light Nrs for Ambiance 2 group");
    	List<String> lightids = Arrays.asList(rawLightIDs.split("\\s*,\\s*"));
    	return lightids;
    }

    public static List<String> getEffect1LightIDs()
    {
    	String rawLightIDs = config.getString(EFFECT_1_LIGHTS, Configuration.CATEGORY_GENERAL, "3"
    			, "Light Nrs for Effect 1 group");
    	List<String> lightids = Arrays.asList(rawLightIDs.split("\\s*,\\s*"));
    	return lightids;
    }
    
    public static List<String> getControlableLightIDs()
    {
    	/***
    	 * A new ArrayList is needed because the lists returned by the group
    	 * accessors are fixed-size and cannot be added to.
    	 */
    	List<String> lightids = new ArrayList<String>(HCSettings.getAmbiance1LightIDs());
    	// IDs come in ambiance 1, ambiance 2, effect 1 order, and duplicates are kept: "1,2", "2"
    	// and "3" give [1, 2, 2, 3].
    	lightids.addAll(HCSettings.getAmbiance2LightIDs());
    	lightids.addAll(HCSettings.getEffect1LightIDs());
    	return lightids;
    }

    public static void setLightIDs(String groupName, List<String> lightIDs) {
    	//Convert it to a string
    	String rawLightIDs = "";
    	for(String lightID : lightIDs)
    	{
    		// Example: [1, 4] builds "1,4," and the trim below gives "1,4"; an empty list stays
    		// "".
    		rawLightIDs += lightID + ",";
    	}
    	//Delete last comma.
    	if(!rawLightIDs.isEmpty())
    	{
    		rawLightIDs = rawLightIDs.substring(0, rawLightIDs.length() - 1);
    	}
    	
		//Log it
		HCLogger.debug("light in " + groupName + " is set to: " + rawLightIDs);
    	ConfigCategory category = config.getCategory(Configuration.CATEGORY_GENERAL);
    	// groupName must be one of the property names, such as AMBIANCE_1_LIGHTS, for the getters
    	// to read the value back.
    	category.put(groupName, new Property(groupName, rawLightIDs, Property.Type.STRING));
    	HCSettings.sync();
    }
    
    public static List<String> getLightIDs(String groupName)
    {
    	if(AMBIANCE_1_LIGHTS.equals(groupName))
    	{
    		return getAmbiance1LightIDs();
    	}
    	else if(AMBIANCE_2_LIGHTS.equals(groupName))
    	{
    		return getAmbiance2LightIDs();
    	}
    	else if(EFFECT_1_LIGHTS.equals(groupName))
    	{
    		return getEffect1LightIDs();
    	}
    	// Any other name, including null, gets all controllable IDs.
    	return getControlableLightIDs();
    }
    
    
    //
    // Settings for the effects
    //
    public static boolean isEffectEnabled(Event effect)
    {
    	// Kept in the effect category under the event's name; the default of true makes effects
    	// without a stored value count as on.
    	return config.getBoolean(effect.getName(), HCSettings.CONFIGURATION_EFFECTS , true, "Determine if " + effect + " is on");   	 	
    }
    
    public static Map<String, Boolean> getAllEffectSettings()
    {
    	Map<String, Boolean> effectMap = new HashMap<String, Boolean>();
    	
    	for(Event effect : Event.values())
    	{
    		// Only events whose isEnabled is true are listed, each with its stored setting.
    		if(effect.isEnabled())
    		{
    			effectMap.put(effect.getName(), HCSettings.isEffectEnabled(effect));
    		}
    	}
    	return effectMap;
    }
    
    public static void setEffectSetting(String effect, boolean value) {
		//Log it
		HCLogger.debug("Effect " + effect + " is set to: " + value);
    	ConfigCategory category = config.getCategory(HCSettings.CONFIGURATION_EFFECTS);
    	category.put(effect, new Property(effect, "" + value, Property.Type.BOOLEAN));
        // Saves with config.save directly, writing the file on every call whatever hasChanged
        // reports.
        config.save();
    }
}
