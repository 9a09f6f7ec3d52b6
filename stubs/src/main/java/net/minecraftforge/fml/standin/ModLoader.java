// Stand-in for Forge's mod loader (Minecraft 1.12.2): the stand-in's own class, not a real Forge one. It plays Forge's part in loading mods.
package net.minecraftforge.fml.standin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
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
 * Loads the mods found on the classpath, in Forge's order:
 * <ol>
 * <li>empties the registries, the event bus and the client registries;</li>
 * <li>scans java.class.path (directories and jars, following a jar's manifest Class-Path) for
 * classes outside the stand-in's own packages (net/minecraft/, net/minecraftforge/, unnamed/),
 * and takes those carrying @Mod;</li>
 * <li>constructs each mod and fills its @SidedProxy static fields for the side;</li>
 * <li>calls each mod's @Mod.EventHandler FMLPreInitializationEvent method;</li>
 * <li>posts RegistryEvent.Register for blocks, then items, then entities on
 * MinecraftForge.EVENT_BUS, each followed by filling the @GameRegistry.ObjectHolder static fields
 * of that type in the scanned classes;</li>
 * <li>on the client, posts ModelRegistryEvent;</li>
 * <li>calls each mod's init, post-init and server-starting handlers.</li>
 * </ol>
 * While a mod's code runs, activeModId() is its id. Any failure stops the boot with a
 * RuntimeException carrying the cause.
 */
public final class ModLoader {
	private static final String[] OWN_PACKAGES = {"net/minecraft/", "net/minecraftforge/", "unnamed/"};

	private static volatile String activeModId;

	private final Side side;
	private final List<Object> mods = new ArrayList<>();
	private final List<String> modIds = new ArrayList<>();

	private ModLoader(Side side) {
		this.side = side;
	}

	/** Boots the mods on the classpath for the side; see the class comment for the order. */
	public static ModLoader boot(Side side) {
		if (side == null)
			throw new IllegalArgumentException("boot needs a side");
		ForgeRegistries.clear();
		MinecraftForge.EVENT_BUS.clear();
		ModelLoader.clear();
		OBJLoader.INSTANCE.clear();
		RenderingRegistry.clear();
		activeModId = null;

		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null)
			loader = ModLoader.class.getClassLoader();
		ModLoader modLoader = new ModLoader(side);
		try {
			modLoader.load(loader, new ASMDataTable(scanClassNames(), loader));
		} finally {
			activeModId = null;
		}
		return modLoader;
	}

	/** The id of the mod whose code is running, or null outside any mod. */
	public static String activeModId() {
		return activeModId;
	}

	/** Runs the action with activeModId() answering modId (null: no mod), then restores the previous id. */
	public static void runAsMod(String modId, Runnable action) {
		String previous = activeModId;
		activeModId = modId;
		try {
			action.run();
		} finally {
			activeModId = previous;
		}
	}

	public Side side() {
		return side;
	}

	/** The mod instances, in loading order. */
	public List<Object> mods() {
		return Collections.unmodifiableList(mods);
	}

	private void load(ClassLoader loader, ASMDataTable table) {
		for (String className : classesCarrying(table, Mod.class)) {
			Class<?> modClass = loadClass(className, loader, false);
			Mod mod = modClass.getAnnotation(Mod.class);
			if (mod == null)
				continue; // the annotation is on a field, not the class
			if (modIds.contains(mod.modid()))
				throw new RuntimeException("two mods have the id " + mod.modid() + ", the second is " + className);
			runAsMod(mod.modid(), () -> {
				mods.add(construct(modClass));
				modIds.add(mod.modid());
				fillSidedProxies(modClass, loader);
			});
		}

		forEachMod(new FMLPreInitializationEvent(table));

		String busModId = modIds.size() == 1 ? modIds.get(0) : null;
		runAsMod(busModId, () -> {
			registryEvent(Block.class, ForgeRegistries.BLOCKS, table, loader);
			registryEvent(Item.class, ForgeRegistries.ITEMS, table, loader);
			registryEvent(EntityEntry.class, ForgeRegistries.ENTITIES, table, loader);
			if (side.isClient())
				MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
		});

		forEachMod(new FMLInitializationEvent());
		forEachMod(new FMLPostInitializationEvent());
		forEachMod(new FMLServerStartingEvent());
	}

	private void forEachMod(Object event) {
		for (int i = 0; i < mods.size(); i++) {
			Object mod = mods.get(i);
			runAsMod(modIds.get(i), () -> fireHandlers(mod, event));
		}
	}

	private static <V extends IForgeRegistryEntry<V>> void registryEvent(Class<V> type, IForgeRegistry<V> registry, ASMDataTable table, ClassLoader loader) {
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(type, registry));
		fillObjectHolders(type, registry, table, loader);
	}

	// ---- construction, proxies, handlers

	private static Object construct(Class<?> modClass) {
		try {
			Constructor<?> constructor = modClass.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
			throw failure("constructing mod " + modClass.getName() + " failed", e);
		}
	}

	private void fillSidedProxies(Class<?> modClass, ClassLoader loader) {
		for (Field field : modClass.getDeclaredFields()) {
			SidedProxy proxy = field.getAnnotation(SidedProxy.class);
			if (proxy == null)
				continue;
			if (!Modifier.isStatic(field.getModifiers()))
				throw new RuntimeException("@SidedProxy field " + modClass.getName() + "." + field.getName() + " is not static");
			String proxyClassName = side.isClient() ? proxy.clientSide() : proxy.serverSide();
			if (proxyClassName.isEmpty())
				throw new RuntimeException("@SidedProxy field " + modClass.getName() + "." + field.getName() + " names no class for the " + side + " side");
			Object instance;
			try {
				Constructor<?> constructor = loadClass(proxyClassName, loader, true).getDeclaredConstructor();
				constructor.setAccessible(true);
				instance = constructor.newInstance();
			} catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
				throw failure("making the " + side + " proxy " + proxyClassName + " failed", e);
			}
			if (!field.getType().isInstance(instance))
				throw new RuntimeException("the " + side + " proxy " + proxyClassName + " does not fit the field " + modClass.getName() + "." + field.getName());
			writeStaticField(field, instance);
		}
	}

	private static void fireHandlers(Object mod, Object event) {
		Set<String> seen = new HashSet<>();
		for (Class<?> c = mod.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			Method[] methods = c.getDeclaredMethods();
			Arrays.sort(methods, Comparator.comparing(Method::toGenericString));
			for (Method method : methods) {
				if (method.isSynthetic() || method.isBridge() || !method.isAnnotationPresent(Mod.EventHandler.class))
					continue;
				if (method.getParameterCount() != 1 || !seen.add(method.getName() + Arrays.toString(method.getParameterTypes())))
					continue;
				if (!method.getParameterTypes()[0].isInstance(event))
					continue;
				try {
					method.setAccessible(true);
					method.invoke(mod, event);
				} catch (ReflectiveOperationException | RuntimeException e) {
					throw failure("the " + event.getClass().getSimpleName() + " handler " + method + " failed", e);
				}
			}
		}
	}

	// ---- object holders

	private static <V extends IForgeRegistryEntry<V>> void fillObjectHolders(Class<V> type, IForgeRegistry<V> registry, ASMDataTable table, ClassLoader loader) {
		for (String className : classesCarrying(table, GameRegistry.ObjectHolder.class)) {
			Class<?> holderClass = loadClass(className, loader, false);
			GameRegistry.ObjectHolder classHolder = holderClass.getAnnotation(GameRegistry.ObjectHolder.class);
			for (Field field : holderClass.getDeclaredFields()) {
				GameRegistry.ObjectHolder holder = field.getAnnotation(GameRegistry.ObjectHolder.class);
				if (holder == null || !type.isAssignableFrom(field.getType()))
					continue;
				if (!Modifier.isStatic(field.getModifiers()))
					throw new RuntimeException("@ObjectHolder field " + className + "." + field.getName() + " is not static");
				String name = holder.value();
				if (name.indexOf(':') < 0 && classHolder != null)
					name = classHolder.value() + ":" + name;
				ResourceLocation key = new ResourceLocation(name);
				V value = registry.getValue(key);
				if (value == null)
					System.err.println("[stand-in] @ObjectHolder " + className + "." + field.getName() + ": no " + type.getSimpleName() + " named " + key
							+ ", the field is set to null");
				else if (!field.getType().isInstance(value))
					throw new RuntimeException("@ObjectHolder " + className + "." + field.getName() + ": " + key + " is a " + value.getClass().getName()
							+ ", not a " + field.getType().getName());
				loadClass(className, loader, true); // its static initialiser must run before the field is written
				writeStaticField(field, value);
			}
		}
	}

	// ---- reflection helpers

	private static List<String> classesCarrying(ASMDataTable table, Class<?> annotation) {
		return table.getAll(annotation.getName()).stream().map(ASMDataTable.ASMData::getClassName).distinct().collect(Collectors.toList());
	}

	private static Class<?> loadClass(String name, ClassLoader loader, boolean initialise) {
		try {
			return Class.forName(name, initialise, loader);
		} catch (ClassNotFoundException | RuntimeException | LinkageError e) {
			throw failure("loading " + name + " failed", e);
		}
	}

	/** Writes a static field; a final one through sun.misc.Unsafe, reached by reflection. */
	private static void writeStaticField(Field field, Object value) {
		try {
			if (!Modifier.isFinal(field.getModifiers())) {
				field.setAccessible(true);
				field.set(null, value);
				return;
			}
			Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
			Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
			theUnsafe.setAccessible(true);
			Object unsafe = theUnsafe.get(null);
			Object base = unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
			long offset = (Long) unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
			unsafeClass.getMethod("putObject", Object.class, long.class, Object.class).invoke(unsafe, base, offset, value);
		} catch (ReflectiveOperationException | RuntimeException e) {
			throw failure("writing " + field.getDeclaringClass().getName() + "." + field.getName() + " failed", e);
		}
	}

	/** The failure as a RuntimeException whose cause is what went wrong (an InvocationTargetException unwrapped). */
	private static RuntimeException failure(String what, Throwable e) {
		Throwable cause = e;
		if (cause instanceof InvocationTargetException && cause.getCause() != null) {
			cause = cause.getCause();
			if (cause instanceof Error && !(cause instanceof LinkageError))
				throw (Error) cause; // thrown by the mod itself
		}
		if (cause instanceof ExceptionInInitializerError && cause.getCause() != null)
			cause = cause.getCause();
		return new RuntimeException(what + ": " + cause, cause);
	}

	// ---- classpath scan

	/** The classes on java.class.path outside the stand-in's own packages, in classpath order. */
	private static List<String> scanClassNames() {
		Set<String> names = new LinkedHashSet<>();
		Set<File> seen = new HashSet<>();
		String classPath = System.getProperty("java.class.path", "");
		for (String entry : classPath.split(File.pathSeparator))
			if (!entry.isEmpty())
				scanEntry(new File(entry), names, seen);
		return new ArrayList<>(names);
	}

	private static void scanEntry(File file, Set<String> names, Set<File> seen) {
		File entry = file.getAbsoluteFile();
		try {
			entry = entry.getCanonicalFile();
		} catch (IOException e) {
			// keep the absolute path
		}
		if (!seen.add(entry) || !entry.exists())
			return;
		if (entry.isDirectory()) {
			Path root = entry.toPath();
			try (Stream<Path> paths = Files.walk(root)) {
				paths.filter(Files::isRegularFile).map(path -> root.relativize(path).toString().replace(File.separatorChar, '/')).sorted()
						.forEach(path -> addClassName(path, names));
			} catch (IOException e) {
				throw new RuntimeException("cannot scan the classpath directory " + entry, e);
			}
			return;
		}
		List<File> manifestPath = new ArrayList<>();
		try (JarFile jar = new JarFile(entry)) {
			List<String> paths = new ArrayList<>();
			for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
				JarEntry jarEntry = entries.nextElement();
				if (!jarEntry.isDirectory())
					paths.add(jarEntry.getName());
			}
			Collections.sort(paths);
			for (String path : paths)
				addClassName(path, names);
			Manifest manifest = jar.getManifest();
			String classPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
			if (classPath != null)
				for (String token : classPath.trim().split("\\s+")) {
					try {
						URL url = new URL(entry.toURI().toURL(), token);
						if ("file".equals(url.getProtocol()))
							manifestPath.add(new File(url.toURI()));
					} catch (Exception e) {
						// an entry that is no file: nothing to scan
					}
				}
		} catch (IOException e) {
			return; // not a jar: nothing to scan
		}
		for (File next : manifestPath)
			scanEntry(next, names, seen);
	}

	private static void addClassName(String path, Set<String> names) {
		if (!path.endsWith(".class") || path.startsWith("META-INF/") || path.indexOf('-') >= 0)
			return;
		for (String own : OWN_PACKAGES)
			if (path.startsWith(own))
				return;
		names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
	}

	@Override
	public String toString() {
		return "ModLoader(" + side + ", mods " + modIds + ")";
	}
}
