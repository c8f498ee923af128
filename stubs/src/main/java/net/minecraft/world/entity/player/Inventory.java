// Stand-in for Minecraft's Inventory: 36 main slots (0-8 the hotbar) and the offhand slot (36).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int OFFHAND_SLOT = 36;
    private final List<ItemStack> slots = new ArrayList<>(Collections.nCopies(37, ItemStack.EMPTY));
    public int selected;

    public int getContainerSize() { return slots.size(); }

    public ItemStack getItem(int slot) {
        ItemStack stack = slots.get(slot);
        return stack.isEmpty() ? ItemStack.EMPTY : stack;
    }

    public void setItem(int slot, ItemStack stack) { slots.set(slot, stack); }

    public ItemStack getSelected() { return getItem(selected); }

    /** Merges into stacks of the same item first, then fills empty main slots; returns false if some is left. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < OFFHAND_SLOT && !stack.isEmpty(); i++) {
            ItemStack here = getItem(i);
            // Matches on the item alone and starts at slot 0; the game also requires equal
            // components and tries the selected slot and offhand before the rest.
            if (!here.isEmpty() && here.getItem() == stack.getItem()) {
                int moved = Math.min(stack.getCount(), here.getMaxStackSize() - here.getCount());
                here.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < OFFHAND_SLOT && !stack.isEmpty(); i++) {
            if (getItem(i).isEmpty()) {
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
                ItemStack placed = stack.copy();
                placed.setCount(moved);
                setItem(i, placed);
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }
}
