/*
 * Sets up the mod across Forge's two loading stages: preInit loads settings from the suggested
 * configuration file, and load builds one HCLightManager, attaches it to both the player and world
 * singletons, registers the event handlers and connects to the saved Hue bridge. Forge runs
 * preInit before load, so the bridge address read in load comes from the settings already loaded.
 * The same instance registers itself on the FML bus so that onConfigChanged can save edited
 * settings, drop the current bridge connection and reconnect with the new access point.
 */
package com.nl.huecraft;

import com.nl.huecraft.gui.HCOptionMenuListener;
import com.nl.huecraft.hue.manager.HCHueBridgeManager;
import com.nl.huecraft.logger.HCLogger;
import com.nl.huecraft.proxy.ServerProxy;
import com.philips.lighting.hue.sdk.PHAccessPoint;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Entry point for the HueCraft mod.
 * 
 * Interaction with the Philips Hue Bridge requires some configuration,
 * which is stored within the mod's suggested configuration file.
 */
@Mod(modid = HueCraft.MODID, name = HueCraft.NAME, version = HueCraft.VERSION, guiFactory = "com.nl.huecraft.config.ConfigGUIFactory", acceptedMinecraftVersions = "[1.8]")
public class HueCraft {
	public static final String MODID = "hueCraft";
	public static final String VERSION = "0.2.2";
	public static final String NAME = "Hue Craft";
	public static final String PROXY_LOCATION = "com.nl.huecraft.proxy";
	
	/**
	 * Forge injects the client or server proxy into this field depending on the side; the class
	 * names are built from PROXY_LOCATION, so the client gets com.nl.huecraft.proxy.ClientProxy.
	 */
	@SidedProxy( clientSide = PROXY_LOCATION + ".ClientProxy", serverSide = PROXY_LOCATION + ".ServerProxy")
	public static ServerProxy proxy;

	private HCEventHandler eventHandler;
	private HCRenderGuiEventHandler renderGuiEventHandler;
    private HCHueBridgeManager connection;
    private HCBiomeMap biomeMap;

    /**
     * This is the first initialization event. Loads the settings.
     */
	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event)
	{
        HCSettings.init(event.getSuggestedConfigurationFile());
 	}

	/**
	 * Loads all respective settings and listeners.
	 * @param event
	 */
    @Mod.EventHandler
    public void load(FMLInitializationEvent event) {
        HCLogger.log("Starting HueCraft");

        biomeMap = new HCBiomeMap();

        // One light manager is shared by the player and the world, so events from both sources
        // drive the same controller.
        HCLightManager hcLightManager = new HCLightManager();
        HCPlayer.getInstance().attachLightController(hcLightManager);
        HCWorld.getInstance().attachLightController(hcLightManager);


        eventHandler = new HCEventHandler();
        MinecraftForge.EVENT_BUS.register(eventHandler);

        renderGuiEventHandler = new HCRenderGuiEventHandler();
        MinecraftForge.EVENT_BUS.register(renderGuiEventHandler);
        MinecraftForge.EVENT_BUS.register(new HCOptionMenuListener());

        // Registering this object on the FML bus is what delivers config changes to
        // onConfigChanged; the handlers above go on the Forge event bus instead.
        FMLCommonHandler.instance().bus().register(this);



        // The manager is kept in a field because onConfigChanged reuses it to disconnect and
        // reconnect.
        connection = HCHueBridgeManager.getInstance();
        PHAccessPoint bridgeAccessPoint = HCSettings.getBridgeAccessPoint();

        // An empty saved IP address means there is no bridge to connect to, so startup skips the
        // connection attempt.
        if(!bridgeAccessPoint.getIpAddress().isEmpty()){
            HCLogger.debug("Connecting to bridge "+bridgeAccessPoint.getIpAddress());
            connection.connect(HCSettings.getBridgeAccessPoint());
        }
    }

    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent eventArgs) {
        // Config change events are posted for every mod, so only events carrying this mod's ID are
        // handled.
        if(eventArgs.modID.equals(HueCraft.MODID)) {
            HCLogger.debug("HueCraft config changed, reload? "+HCSettings.config.hasChanged());
            // Nothing is saved or reconnected unless the configuration has pending changes; the
            // disconnect always runs first, so the old bridge is dropped even when the new IP is
            // empty and no reconnect follows.
            if(HCSettings.config.hasChanged()) {
                HCSettings.config.save();
                connection.disconnect();
                PHAccessPoint accessPoint = HCSettings.getBridgeAccessPoint();
                if(!accessPoint.getIpAddress().isEmpty()){
                    HCLogger.debug("Connecting to bridge " + accessPoint.getIpAddress());
                    connection.connect(accessPoint);
                }
            }
        }
    }

}
