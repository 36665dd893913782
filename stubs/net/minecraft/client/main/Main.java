// Stand-in for the game's main: loads the mod class named on the command line as Forge does,
// then reads typed commands, one a line, until "quit" or the end of input (see README).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class Main {
	private static int mouseX = 0;
	private static int mouseY = 0;

	public static void main(String[] args) throws Exception {
		Object mod = loadMod(args[0], new File("config"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		System.out.println("Game stand-in ready; type a command (README), or quit");
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("quit")) {
			try {
				System.out.print(command(mod, line.trim()));
			} catch(Exception e) {
				System.out.println("error: " + e);
			}
		}
		System.exit(0);
	}

	/** Sets the mod's @SidedProxy fields to the client proxy, then calls its pre-init and init handlers. */
	public static Object loadMod(String className, File configDir) throws Exception {
		Class<?> modClass = Class.forName(className);
		for(Field field : modClass.getFields()) {
			SidedProxy proxy = field.getAnnotation(SidedProxy.class);
			if(proxy != null)
				field.set(null, Class.forName(proxy.clientSide()).getConstructor().newInstance());
		}
		// Forge also fills @Mod.Instance fields with this object; nothing here does.
		Object mod = modClass.getConstructor().newInstance();
		File configFile = new File(configDir, modClass.getAnnotation(Mod.class).modid() + ".cfg");
		// Only pre-init and init are sent; Forge also sends post-init and later lifecycle events,
		// which no handler gets here.
		for(Object event : new Object[] {new FMLPreInitializationEvent(configFile), new FMLInitializationEvent()}) {
			for(Method method : modClass.getMethods()) {
				if(method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(mod, event);
			}
		}
		return mod;
	}

	/** Runs one typed command; returns what it prints. */
	public static String command(Object mod, String line) throws Exception {
		Minecraft mc = Minecraft.func_71410_x();
		WorldClient world = mc.field_71441_e;
		EntityPlayerSP player = mc.field_71439_g;
		String[] words = line.split("\\s+");
		switch(words[0]) {
		case "world":
			mc.field_71441_e = new WorldClient();
			mc.field_71439_g = new EntityPlayerSP();
			MinecraftForge.EVENT_BUS.post(new WorldEvent.Load());
			return "entered a new world\n";
		case "tick":
			for(int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
				// One bare PlayerEvent stands for each game tick; the real game posts no such
				// event on its own each tick.
				MinecraftForge.EVENT_BUS.post(new PlayerEvent());
				if(player != null && player.field_70737_aN > 0)
					player.field_70737_aN--;
				if(world != null && world.lightningTicks > 0)
					world.lightningTicks--;
			}
			return "";
		case "biome":
			world.biomeId = Integer.parseInt(words[1]);
			return "";
		case "light":
			world.blockLight = Integer.parseInt(words[1]);
			world.skyLight = Integer.parseInt(words[2]);
			world.sunBrightness = Float.parseFloat(words[3]);
			return "";
		case "lightning":
			world.lightningTicks = Integer.parseInt(words[1]);
			return "";
		case "fire":
			player.burning = words[1].equals("on");
			return "";
		case "water":
			player.inWater = words[1].equals("on");
			return "";
		case "hurt":
			player.field_70737_aN = Integer.parseInt(words[1]);
			return "";
		case "air":
			player.air = Integer.parseInt(words[1]);
			return "";
		case "health":
			player.health = Float.parseFloat(words[1]);
			return "";
		case "options":
			mc.func_147108_a(new GuiOptions(mc.field_71462_r));
			return "";
		case "modconfig":
			// As the game's mod list does: the guiFactory gives the class of the config screen.
			IModGuiFactory factory = (IModGuiFactory) Class.forName(mod.getClass().getAnnotation(Mod.class).guiFactory()).getConstructor().newInstance();
			factory.initialize(mc);
			mc.func_147108_a(factory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance(mc.field_71462_r));
			return "";
		case "draw":
			String drawn = String.join("\n", frame()) + "\n";
			return drawn.equals("\n") ? "(nothing drawn)\n" : drawn;
		case "click":
			mouseX = Integer.parseInt(words[1]);
			mouseY = Integer.parseInt(words[2]);
			mc.field_71462_r.func_73864_a(mouseX, mouseY, 0);
			return "";
		case "scroll":
			// The game draws a frame before it reads the wheel, so the list knows it is hovered.
			frame();
			Field wheel = org.lwjgl.input.Mouse.class.getDeclaredField("dwheel");
			wheel.setAccessible(true);
			wheel.setInt(null, Integer.parseInt(words[1]));
			mc.field_71462_r.func_146274_d();
			return "";
		case "escape":
			Method keyTyped = GuiScreen.class.getDeclaredMethod("func_73869_a", char.class, int.class);
			keyTyped.setAccessible(true);
			keyTyped.invoke(mc.field_71462_r, (char) 0, 1);
			return "";
		case "type":
			String typed = line.substring(4).trim();
			int equals = typed.indexOf('=');
			return ((GuiConfig) mc.field_71462_r).typeValue(typed.substring(0, equals), typed.substring(equals + 1)) ? "" : "no such setting\n";
		case "wait":
			// Time passes with no ticks or frames, unlike the running game; only other threads,
			// such as the bridge calls, go on.
			Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
			return "";
		default:
			return "unknown command: " + line + "\n";
		}
	}

	/** Draws one frame at the mouse position: the open screen, else the overlay. */
	private static List<String> frame() {
		Minecraft mc = Minecraft.func_71410_x();
		mc.field_71466_p.drawn.clear();
		// The screen or the overlay is drawn, not both; the game with a world loaded draws its
		// overlay under an open screen too, and posts more element types than TEXT.
		if(mc.field_71462_r != null)
			mc.field_71462_r.func_73863_a(mouseX, mouseY, 0f);
		else
			MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.TEXT));
		return mc.field_71466_p.drawn;
	}
}
