/*
 * Background thread that registers with a Hue bridge. It posts the device type to each access
 * point's /api endpoint, round after round, until one answers with success. It then stores the
 * returned username with the bridge IP in HCSettings, connects the Hue SDK and reports progress on
 * screen. It tries for MAX_LOOP rounds about a second apart, and the final message on every path
 * stays for five seconds before it is cleared.
 */
package com.nl.huecraft;

import com.nl.huecraft.json.JSONSender;
import com.nl.huecraft.logger.HCLogger;
import com.philips.lighting.hue.sdk.PHAccessPoint;
import com.philips.lighting.hue.sdk.PHHueSDK;

import java.util.List;

import org.json.hue.JSONObject;

/**
Hue plugin push link thread
 */
public class HCPushlink extends Thread
{
	private List<PHAccessPoint> accesspointList;
	/**
	 * Counts rounds, not seconds: each round tries every access point and then sleeps one second,
	 * so the wait is about 15 seconds plus request time.
	 */
	private static final int MAX_LOOP = 15; //15 seconds
	private boolean bridgeConnected = false;
	
	
	public HCPushlink(List<PHAccessPoint> accesspointList)
	{
		this.accesspointList = accesspointList;
	}
	
	/**
	 * The list given to the constructor must be non-null and allow adds, since entries go straight
	 * into it.
	 */
	public void addAccessPoint(PHAccessPoint accessPoint)
	{
		this.accesspointList.add(accessPoint);
	}
	
    @Override
    public void run()
    {
        final JSONObject json = new JSONObject();
        // Registration body: per the Hue API, a bridge only returns a username after its link
        // button has been pressed.
        json.put("devicetype", HCSettings.HUE_BRIGDE_DEVICETYPE);
        
        if(this.accesspointList != null && !this.accesspointList.isEmpty())
        {
        	HCRenderGuiEventHandler.writeToGui("Found your bridge, please press the pushlink button");
	        for(int i = 0; i < MAX_LOOP; i++) {
	        	//Try all bridges linked to your network.
	        	for(PHAccessPoint accesspoint : this.accesspointList)
	            {
	                final String url = "http://" + accesspoint.getIpAddress() + "/api";
	                final String data = JSONSender.postData(url, json.toString());
	                // The parse below expects a JSON object whose success member is an object
	                // holding username.
	                if(data != null && data.contains( "success" ) )
	                {
	                	HCLogger.debug("pushlink pressed @ " + accesspoint.getIpAddress());
	                    final JSONObject jsonResponse = new JSONObject( data );
	                    final JSONObject jsonSuccess = (JSONObject) jsonResponse.get("success");
	                    final String userName = jsonSuccess.getString("username");
	                    accesspoint.setUsername(userName);
	                    
	                    //Remember our bridge!
	                    HCSettings.setBridgeIPAndUserName(accesspoint.getIpAddress(), userName);
	        		    // The IP is saved first, so HCEventHandler sees a stored IP on its next
	        		    // event and stops searching.
	        		    PHHueSDK.getInstance().connect(accesspoint);
	        		    HCRenderGuiEventHandler.writeToGui("Connected and ready to go!");
	        		    this.bridgeConnected = true;
	        		    //Show message for a couple of secs
	        		    try {
	        		        Thread.sleep(5000);
	        		    } catch (InterruptedException ie) {} //Ignore...
	        		    //Once the're connected remove the message
	        		    HCRenderGuiEventHandler.clear();
	        		    // Returns at once, skipping the other bridges and any rounds left.
	        		    return; //We've found our guys
	                }
	            }
	            
        		try {
        		    Thread.sleep(1000);
        		} catch(InterruptedException ie) {}   
	        }
	        
	        // Reached only when no round succeeded, since a success returns early.
	        if(!this.bridgeConnected){
	        	HCRenderGuiEventHandler.writeToGui("Cannot connect to your bridge");
	    	   //Show message for a couple of secs
        	   try {
        		    Thread.sleep(5000);
        		} catch (InterruptedException ie) {} //Ignore...
        	   //Remove the message
        	   HCRenderGuiEventHandler.clear();
	        }
        }
        else
        {        		
    		// Taken when the list is null or empty; no request is sent.
    		HCRenderGuiEventHandler.writeToGui("No bridge found");
    		//Show message for a couple of secs
    	    try {
    		    Thread.sleep(5000);
    	    } catch (InterruptedException ie) {} //Ignore...
    	    //Remove the message
    	    HCRenderGuiEventHandler.clear();
        }
    }
}
