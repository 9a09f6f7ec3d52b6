// Stand-in for Forge's mod loader (Minecraft 1.12.2): the stand-in's own class, not a real Forge one. It plays Forge's part in loading mods.
package net.minecraftforge.fml.standin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Loads the mods on the classpath once per process, in Forge's order: constructs each @Mod class
 * and fills its @SidedProxy field for the side; pre-init; the registry events for blocks, items
 * and entities, each followed by filling the @GameRegistry.ObjectHolder fields; on the client the
 * model registry event; init, post-init and server starting. Any failure stops the boot.
 */
public final class ModLoader {
	private static final String[] OWN_PACKAGES = {"net/minecraft/", "net/minecraftforge/"};
	private static String activeModId;
	private final Side side;
	private final List<Object> mods = new ArrayList<>();

	private ModLoader(Side side) {
		this.side = side;
	}

	/** The id of the mod being loaded (bare registry names take it), or null before any. */
	public static String activeModId() {
		return activeModId;
	}

	public Side side() {
		return side;
	}

	public List<Object> mods() {
		return mods;
	}

	public static ModLoader boot(Side side) {
		ClassLoader loader = ModLoader.class.getClassLoader();
		ASMDataTable table = new ASMDataTable(scanClassNames(), loader);
		ModLoader modLoader = new ModLoader(side);
		for (ASMDataTable.ASMData data : table.getAll(Mod.class.getName())) {
			Class<?> modClass = call(() -> Class.forName(data.getClassName(), true, loader));
			Mod mod = modClass.getAnnotation(Mod.class);
			// With several mods this stays the last one's id through every later stage; Forge
			// switches it to the mod being called.
			activeModId = mod.modid();
			modLoader.mods.add(call(() -> modClass.getDeclaredConstructor().newInstance()));
			for (Field field : modClass.getDeclaredFields()) {
				SidedProxy proxy = field.getAnnotation(SidedProxy.class);
				if (proxy != null)
					call(() -> {
						field.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide(), true, loader).newInstance());
						return null;
					});
			}
		}
		modLoader.fire(new FMLPreInitializationEvent(table));
		register(Block.class, ForgeRegistries.BLOCKS, table, loader);
		register(Item.class, ForgeRegistries.ITEMS, table, loader);
		register(EntityEntry.class, ForgeRegistries.ENTITIES, table, loader);
		if (side == Side.CLIENT)
			MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
		modLoader.fire(new FMLInitializationEvent());
		modLoader.fire(new FMLPostInitializationEvent());
		// Here this always follows post-init; Forge fires it only as a server starts, on a client
		// once a world opens.
		modLoader.fire(new FMLServerStartingEvent());
		return modLoader;
	}

	/** Calls each mod's @Mod.EventHandler method that takes the event. */
	private void fire(Object event) {
		for (Object mod : mods)
			for (Method method : mod.getClass().getMethods())
				if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					call(() -> method.invoke(mod, event));
	}

	/** Posts the registry event, then writes each @ObjectHolder field of the type (static final: through Unsafe). */
	private static <V extends IForgeRegistryEntry<V>> void register(Class<V> type, IForgeRegistry<V> registry, ASMDataTable table, ClassLoader loader) {
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(type, registry));
		for (ASMDataTable.ASMData data : table.getAll(GameRegistry.ObjectHolder.class.getName())) {
			Class<?> holderClass = call(() -> Class.forName(data.getClassName(), true, loader));
			for (Field field : holderClass.getDeclaredFields()) {
				GameRegistry.ObjectHolder holder = field.getAnnotation(GameRegistry.ObjectHolder.class);
				// Only fields typed exactly as the registry type are filled; Forge also fills
				// fields of a subtype.
				if (holder != null && field.getType() == type && Modifier.isStatic(field.getModifiers()))
					writeStaticFinal(field, registry.getValue(new ResourceLocation(holder.value())));
			}
		}
	}

	private static void writeStaticFinal(Field field, Object value) {
		call(() -> {
			Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
			Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
			theUnsafe.setAccessible(true);
			Object unsafe = theUnsafe.get(null);
			Object base = unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
			Object offset = unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
			return unsafeClass.getMethod("putObject", Object.class, long.class, Object.class).invoke(unsafe, base, offset, value);
		});
	}

	/** Runs reflective work; a failure, or what the mod's code threw, stops the boot. */
	private static <T> T call(Callable<T> work) {
		try {
			return work.call();
		} catch (InvocationTargetException e) {
			throw new RuntimeException("the mod failed to load: " + e.getCause(), e.getCause());
		} catch (Exception e) {
			throw new RuntimeException("the mod failed to load: " + e, e);
		}
	}

	/** The classes on java.class.path (directories and jars, and the jars' manifest Class-Path) outside the stand-in's packages. */
	private static List<String> scanClassNames() {
		Set<String> names = new LinkedHashSet<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
			scan(new File(entry), names);
		return new ArrayList<>(names);
	}

	private static void scan(File entry, Set<String> names) {
		if (entry.isDirectory()) {
			Path root = entry.toPath();
			try (Stream<Path> paths = Files.walk(root)) {
				paths.forEach(path -> addClassName(root.relativize(path).toString().replace(File.separatorChar, '/'), names));
			} catch (IOException e) {
				throw new RuntimeException("cannot scan " + entry, e);
			}
		} else if (entry.isFile()) {
			List<File> manifestPath = new ArrayList<>();
			try (JarFile jar = new JarFile(entry)) {
				for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();)
					addClassName(entries.nextElement().getName(), names);
				Manifest manifest = jar.getManifest();
				String classPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
				if (classPath != null)
					for (String token : classPath.trim().split("\\s+"))
						manifestPath.add(new File(new URL(entry.toURI().toURL(), token).toURI()));
			} catch (Exception e) {
				throw new RuntimeException("cannot scan " + entry, e);
			}
			for (File next : manifestPath)
				scan(next, names);
		}
	}

	private static void addClassName(String path, Set<String> names) {
		if (!path.endsWith(".class") || path.startsWith("META-INF/") || path.contains("-"))
			return;
		for (String own : OWN_PACKAGES)
			if (path.startsWith(own))
				return;
		names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
	}
}
