/*
 * Registers the "soldier" entity under id 14, binds a biped renderer with its own texture and an
 * armor layer, and defines the creature itself. Each instance is built wearing four
 * ItemEmeraldArmor pieces, which the armor layer then draws. Its melee hit adds an upward push and
 * a random extra damage on top of the inherited attack. When its spawn data is first set up, it
 * passes itself to a spawn procedure under the key "entity".
 */
package com.solrilio.muchmorespiderreborn.entity;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.item.ItemEmeraldArmor;
import com.solrilio.muchmorespiderreborn.procedure.ProcedureSoldierOnInitialEntitySpawn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class EntitySoldier extends ElementsMuchmorespiderrebornMod.ModElement {
	/**
	 * Passed with the resource name to the entity builder in initElements.
	 */
	public static final int ENTITYID = 14;
	public static final int ENTITYID_RANGED = 15;

	public EntitySoldier(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 84);
	}
	

	@Override
	public void initElements() {
		// As with other elements, the supplier is stored and the entry is built only when the list
		// is processed.
		elements.entities.add(
				() -> EntityEntryBuilder.create().entity(EntityCustom.class).id(new ResourceLocation("muchmorespiderreborn", "soldier"), ENTITYID).name("soldier")
						.tracker(120, 3, true).egg(-1, -1).build());
	}

	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
		Iterator<Biome> itr = in.iterator();
		ArrayList<Biome> ls = new ArrayList<Biome>();
		while (itr.hasNext())
			ls.add(itr.next());
		return ls.toArray(new Biome[ls.size()]);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> {
			RenderBiped customRender = new RenderBiped(renderManager, new ModelBiped(), 2f) {
				protected ResourceLocation func_110775_a(Entity entity) {
					return new ResourceLocation("muchmorespiderreborn:textures/mechasoldier.png");
				}
			};
			// The layer replaces its two armor models with ModelBiped instances built with 0.5F
			// and 1F, and it is attached to the same renderer it draws for.
			customRender.func_177094_a(new LayerBipedArmor(customRender) {
				protected void func_177177_a() {
					this.field_177189_c = new ModelBiped(0.5F);
					this.field_177186_d = new ModelBiped(1F);
				}
			});
			return customRender;
		});
	}

	public static class EntityCustom extends EntityCreature {
		public EntityCustom(World world) {
			super(world);
			func_70105_a(1f, 2f);
			field_70728_aV = 0;
			field_70178_ae = false;
			func_94061_f(false);
			func_110163_bv();
			// The armor is set in the constructor, so every instance, however it is created,
			// starts with a head, chest, legs and feet piece.
			this.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(ItemEmeraldArmor.helmet, 1));
			this.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(ItemEmeraldArmor.body, 1));
			this.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(ItemEmeraldArmor.legs, 1));
			this.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(ItemEmeraldArmor.boots, 1));
		}

		protected void func_184651_r() {
			super.func_184651_r();
			// Melee goal at priority 1; it competes only with goals in field_70714_bg, while the
			// targeting goals sit in field_70715_bh.
			field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.2, false));
			field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1));
			field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false, new Class[0]));
			field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget(this, EntityAnimal.class, false, false));
			// EntityAnimal and EntityVillager both extend EntityAgeable, so this entry also
			// matches animals already covered at priority 4, and villagers as well.
			field_70715_bh.func_75776_a(5, new EntityAINearestAttackableTarget(this, EntityAgeable.class, false, false));
			// Any EntityMob qualifies, which includes EntitySkeletonSpider's mob in this package.
			field_70715_bh.func_75776_a(6, new EntityAINearestAttackableTarget(this, EntityMob.class, false, false));
			field_70715_bh.func_75776_a(7, new EntityAINearestAttackableTarget(this, EntityIronGolem.class, false, false));
			field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
			field_70714_bg.func_75776_a(9, new EntityAISwimming(this));
		}

		@Override
		public boolean func_70652_k(Entity entityIn) {
			// The inherited attack runs first and its result is what the method returns; the push
			// and extra damage below are applied even when that result is false.
			boolean flag = super.func_70652_k(entityIn);
			// Adds 0.35 to the target's field_70181_x on each hit, on top of its current value.
			entityIn.field_70181_x += 0.3500000059604645;
			// Extra damage is 7.5 plus nextInt(12), giving 7.5 to 18.5; a roll of 4 gives 11.5.
			entityIn.func_70097_a(DamageSource.func_76358_a(this), (float) (7.5 + this.field_70146_Z.nextInt(12)));
			return flag;
		}

		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.UNDEFINED;
		}

		protected boolean func_70692_ba() {
			return false;
		}

		protected Item func_146068_u() {
			// Only the Item of this two-item stack is returned, so the count 2 is not carried in
			// the result.
			return new ItemStack(Items.field_151166_bC, 2).func_77973_b();
		}

		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation(("entity.zombie.ambient")));
		}

		public SoundEvent func_184601_bQ(DamageSource ds) {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation(("entity.zombie.hurt")));
		}

		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation(("entity.zombie.death")));
		}

		protected float func_70599_aP() {
			return 1F;
		}

		@Override
		public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata) {
			// The inherited setup runs first and its result is returned unchanged; the procedure
			// cannot alter what is returned.
			IEntityLivingData retval = super.func_180482_a(difficulty, livingdata);
			Entity entity = this;
			{
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("entity", entity);
				ProcedureSoldierOnInitialEntitySpawn.executeProcedure(dependencies);
			}
			return retval;
		}

		/**
		 * Each base value is written only if the attribute is present, as in the skeleton spider;
		 * the last one is set to 0.
		 */
		protected void func_110147_ax() {
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(20);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.4);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(0);
		}
	}
}
