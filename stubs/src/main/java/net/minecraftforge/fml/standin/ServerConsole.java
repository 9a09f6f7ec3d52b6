// Stand-in for Minecraft 1.12.2's dedicated server and its commands, not the real server: it boots
// the mod through the stand-in loader, runs one world, and takes one command a line on standard input.
package net.minecraftforge.fml.standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Boots the mods through ModLoader for the side named by the first argument ("client", in any
 * case, gives the client; anything else gives the server), then runs each line from standard input
 * as a command against one World until "quit" or the end of input. Answers and the world's log go
 * to the PrintStream given to the constructor. A command that fails prints an error and does not
 * stop the loop.
 */
public class ServerConsole {
	private final ModLoader loader;
	private final World world;
	private final PrintStream out;

	public ServerConsole(ModLoader loader, World world, PrintStream out) {
		this.loader = loader;
		this.world = world;
		this.out = out;
		world.setLog(out);
	}

	/** Usage: ServerConsole [server|client] */
	public static void main(String[] args) throws Exception {
		Side side = args.length > 0 && args[0].equalsIgnoreCase("client") ? Side.CLIENT : Side.SERVER;
		ServerConsole console = new ServerConsole(ModLoader.boot(side), new World(false), System.out);
		System.out.println("Loaded on the " + side.name().toLowerCase() + " side; type a command, or quit.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");)
			console.run(line);
	}

	/** Runs one command line; errors are answered on the console. */
	public void run(String line) {
		String[] a = line.trim().split("\\s+");
		try {
			// Unlike Minecraft's own commands, which pick entities with selectors such as @e,
			// every command here names an entity by the number that summon prints. tick, hurt and
			// info have no counterpart among Minecraft 1.12.2's commands.
			switch (a[0]) {
				case "":
					break;
				case "summon":
					summon(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
					break;
				case "tick":
					for (int i = 0, n = a.length > 1 ? Integer.parseInt(a[1]) : 1; i < n; i++)
						world.tick();
					break;
				case "setblock":
					world.func_180501_a(pos(a, 1), block(a[4]).func_176223_P(), 3);
					break;
				case "block":
					out.println(world.getBlockState(pos(a, 1)).getBlock().getRegistryName());
					break;
				// Minecraft's replaceitem starts with the word "entity" or "block" and takes a
				// selector; here the entity number comes first, as in "replaceitem 3 head
				// minecraft:diamond_helmet".
				case "replaceitem":
					living(a[1]).func_184201_a(EntityEquipmentSlot.fromName(a[2]), new ItemStack(item(a[3])));
					out.println("replaced " + a[2] + " of #" + a[1]);
					break;
				case "lightning": {
					Entity entity = entity(a[1]);
					entity.func_70077_a(new EntityLightningBolt(world, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, false));
					break;
				}
				case "hurt":
					out.println("hurt: " + entity(a[1]).func_70097_a(source(a.length > 3 ? a[3] : null), Float.parseFloat(a[2])));
					break;
				case "fire":
					entity(a[1]).func_70015_d(Integer.parseInt(a[2]));
					break;
				case "use": {
					Entity target = entity(a[2]);
					if (!(target instanceof EntityLiving))
						throw new IllegalArgumentException("#" + a[2] + " can't be used");
					out.println("used: " + ((EntityLiving) target).interact(player(a[1]), EnumHand.MAIN_HAND));
					break;
				}
				case "steer": {
					EntityPlayer player = player(a[1]);
					player.field_70177_z = Float.parseFloat(a[2]);
					player.field_70125_A = Float.parseFloat(a[3]);
					player.field_191988_bg = Float.parseFloat(a[4]);
					break;
				}
				case "info":
					info(entity(a[1]));
					break;
				case "list":
					for (Entity entity : world.getEntities())
						out.println(entity.describe());
					break;
				case "registry":
					registry();
					break;
				default:
					out.println("Unknown command: " + a[0]);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			out.println("Missing arguments for " + a[0]);
		} catch (RuntimeException e) {
			out.println("Error: " + e.getMessage());
		}
	}

	public Entity summon(String name, double x, double y, double z) {
		Entity entity;
		switch (name) {
			case "player":
				entity = new EntityPlayerMP(world);
				break;
			case "villager":
				entity = new EntityVillager(world);
				break;
			case "iron_golem":
				entity = new EntityIronGolem(world);
				break;
			case "creeper":
				entity = new EntityCreeper(world);
				break;
			default:
				EntityEntry entry = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(name));
				if (entry == null)
					throw new IllegalArgumentException("Unknown entity " + name);
				entity = entry.newInstance(world);
		}
		entity.func_70012_b(x, y, z, 0.0F, 0.0F);
		world.func_72838_d(entity);
		if (entity instanceof EntityLiving)
			((EntityLiving) entity).func_180482_a(new DifficultyInstance(), null);
		out.println("Summoned #" + entity.getEntityId());
		return entity;
	}

	private static BlockPos pos(String[] a, int from) {
		return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	private static Block block(String name) {
		Block block = name.startsWith("minecraft:") ? Blocks.byName(name) : ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name));
		if (block == null)
			throw new IllegalArgumentException("Unknown block " + name);
		return block;
	}

	private static Item item(String name) {
		Item item = name.startsWith("minecraft:") ? Items.byName(name) : ForgeRegistries.ITEMS.getValue(new ResourceLocation(name));
		if (item == null)
			throw new IllegalArgumentException("Unknown item " + name);
		return item;
	}

	private Entity entity(String id) {
		Entity entity = world.getEntityById(Integer.parseInt(id));
		if (entity == null)
			throw new IllegalArgumentException("No entity #" + id);
		return entity;
	}

	private EntityLivingBase living(String id) {
		Entity entity = entity(id);
		if (!(entity instanceof EntityLivingBase))
			throw new IllegalArgumentException("#" + id + " is not living");
		return (EntityLivingBase) entity;
	}

	private EntityPlayer player(String id) {
		Entity entity = entity(id);
		if (!(entity instanceof EntityPlayer))
			throw new IllegalArgumentException("#" + id + " is not a player");
		return (EntityPlayer) entity;
	}

	private DamageSource source(String attacker) {
		if (attacker == null)
			return new DamageSource("generic");
		if (attacker.equals("magic"))
			return DamageSource.MAGIC;
		return DamageSource.func_76358_a(living(attacker));
	}

	private void info(Entity entity) {
		out.println(entity.describe() + (entity.getCustomName().isEmpty() ? "" : " named \"" + entity.getCustomName() + "\""));
		out.println(String.format("  motion %.2f %.2f %.2f, yaw %.1f, pitch %.1f, step height %.2f", entity.field_70159_w, entity.field_70181_x, entity.field_70179_y,
				entity.field_70177_z, entity.field_70125_A, entity.field_70138_W));
		out.println("  fire ticks " + entity.getFire() + ", burning " + entity.func_70027_ad() + ", immune to fire " + entity.isImmuneToFire());
		out.println("  riding " + (entity.getRidingEntity() == null ? "nothing" : "#" + entity.getRidingEntity().getEntityId()) + ", passengers "
				+ entity.func_184188_bt().stream().map(p -> "#" + p.getEntityId()).reduce((x, y) -> x + " " + y).orElse("none"));
		if (!(entity instanceof EntityLivingBase))
			return;
		EntityLivingBase living = (EntityLivingBase) entity;
		out.println("  creature attribute " + living.func_70668_bt() + ", on ladder " + living.func_70617_f_());
		for (IAttributeInstance attribute : living.getAttributes())
			out.println("  attribute " + attribute.getAttribute().getName() + " " + attribute.getValue());
		for (PotionEffect effect : living.getActivePotionEffects())
			out.println("  effect " + effect);
		for (EntityEquipmentSlot slot : EntityEquipmentSlot.values())
			if (!living.getItemStackFromSlot(slot).isEmpty())
				out.println("  " + slot.getName() + " " + living.getItemStackFromSlot(slot));
		out.println("  " + living.describeDropAndSounds());
		if (!(entity instanceof EntityLiving))
			return;
		EntityLiving mob = (EntityLiving) entity;
		out.println("  attack target " + (mob.getAttackTarget() == null ? "none" : mob.getAttackTarget().describe()) + ", despawns " + mob.canDespawn());
		for (String task : mob.field_70714_bg.describe())
			out.println("  task " + task);
		for (String task : mob.field_70715_bh.describe())
			out.println("  target task " + task);
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private void registry() {
		for (Block block : ForgeRegistries.BLOCKS.getValuesCollection())
			out.println("block " + block);
		for (Item item : ForgeRegistries.ITEMS.getValuesCollection())
			out.println("item " + item);
		for (EntityEntry entry : ForgeRegistries.ENTITIES.getValuesCollection())
			out.println("entity " + entry);
		if (loader.side() != Side.CLIENT)
			return;
		World scratch = new World(false);
		scratch.setLog(null);
		for (EntityEntry entry : ForgeRegistries.ENTITIES.getValuesCollection()) {
			IRenderFactory<?> factory = RenderingRegistry.getRenderers().get(entry.getEntityClass());
			if (factory == null)
				continue;
			Render render = factory.createRenderFor(new RenderManager());
			ResourceLocation texture = render.textureOf(entry.newInstance(scratch));
			String model = render instanceof RenderLivingBase ? ((RenderLivingBase) render).getMainModel().getClass().getSimpleName() : "none";
			out.println("renderer " + entry.getRegistryName() + ": model " + model + ", shadow " + render.getShadowSize() + ", texture " + texture
					+ missing("assets/" + texture.getNamespace() + "/" + texture.getPath()));
		}
		for (Map.Entry<Item, ? extends ResourceLocation> entry : ModelLoader.getInventoryModels().entrySet()) {
			ResourceLocation model = entry.getValue();
			out.println("inventory model " + entry.getKey().getRegistryName() + ": " + model
					+ missing("assets/" + model.getNamespace() + "/models/item/" + model.getPath() + ".json"));
		}
		out.println("obj domains " + OBJLoader.INSTANCE.getDomains());
		for (Item item : ForgeRegistries.ITEMS.getValuesCollection()) {
			CreativeTabs tab = item.getCreativeTab();
			if (tab != null) {
				out.println("creative tab " + tab.getTabLabel() + ": icon " + tab.func_78016_d() + ", search bar " + tab.hasSearchBar());
				break;
			}
		}
	}

	private String missing(String resource) {
		return ServerConsole.class.getClassLoader().getResource(resource) == null ? " MISSING " + resource : "";
	}
}
