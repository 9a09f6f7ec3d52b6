// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
	/** inventory */
	public final InventoryPlayer field_71071_by = new InventoryPlayer();

	public EntityPlayer(World world) {
		super(world);
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		registerAttribute(SharedMonsterAttributes.field_111264_e);
		func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
	}

	/** onUpdate: then each worn armour piece's onArmorTick. */
	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		if (getHealth() <= 0)
			return;
		for (ItemStack stack : field_71071_by.field_70460_b)
			if (!stack.isEmpty())
				stack.func_77973_b().onArmorTick(field_70170_p, this, stack);
	}

	@Override
	public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
		(slot.isArmor() ? field_71071_by.field_70460_b : field_71071_by.hands).set(slot.getIndex(), stack);
	}

	@Override
	public ItemStack getItemStackFromSlot(EntityEquipmentSlot slot) {
		return (slot.isArmor() ? field_71071_by.field_70460_b : field_71071_by.hands).get(slot.getIndex());
	}
}
