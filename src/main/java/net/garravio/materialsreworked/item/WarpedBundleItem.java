/*
 * Adds an item that binds to a chest and forwards items into it, keeping its progress in the
 * stack's own NBT. Sneak-using it on a chest in m_7203_ records the chest position and dimension
 * and marks it primed. While primed, using it with something in the other hand, or
 * secondary-clicking it against a slot or cursor stack, passes that stack to transferItemToChest.
 * That method stores a serialized copy in StoredItems, empties the source and calls
 * syncItemsToChest at once. syncItemsToChest moves stored items into the chest, gives leftovers
 * back to the player and resets the state, while m_6883_ periodically checks the bound block. The
 * state value and the damage value are kept in step: 0 for unprimed, 1 for primed and 2 for
 * filled.
 */
package net.garravio.materialsreworked.item;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.TicketType;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class WarpedBundleItem extends Item implements DyeableLeatherItem {


    /**
     * These keys live in the bundle stack's tag, so the binding and pending items travel with the
     * item itself; the position is kept as three separate ints plus the dimension id string.
     */
    private static final String TAG_BOUND_CHEST_X = "BoundChestX";
    private static final String TAG_BOUND_CHEST_Y = "BoundChestY";
    private static final String TAG_BOUND_CHEST_Z = "BoundChestZ";
    private static final String TAG_BOUND_CHEST_DIMENSION = "BoundChestDimension";
    /**
     * BundleState holds one of the STATE_ constants below; StoredItems is a list of serialized
     * item compounds waiting to be placed in the chest.
     */
    private static final String TAG_BUNDLE_STATE = "BundleState";
    private static final String TAG_STORED_ITEMS = "StoredItems";

    /**
     * Unprimed means no binding, primed means bound with nothing waiting, and filled means bound
     * with entries in StoredItems that the last sync has not yet delivered.
     */
    private static final int STATE_UNPRIMED = 0;
    private static final int STATE_PRIMED = 1;
    private static final int STATE_FILLED = 2;




    private static final TicketType<UUID> WARPED_BUNDLE =
            TicketType.m_9462_("warped_bundle",
                    (first, second) -> Integer.compare(first.hashCode(), second.hashCode()));

    /**
     * A stack size of 1 and a maximum damage of 3 let damage values 0 to 2 encode the state while
     * staying below the maximum; m_142522_ keeps the bar hidden.
     */
    public WarpedBundleItem(Properties properties) {
        super(properties.m_41487_(1).m_41503_(3));  // Max damage of 3
    }



    /**
     * Returns PASS on the client, when no player is present, or when the bundle is unbound;
     * otherwise it forwards the other hand's stack and reports SUCCESS.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (context.m_43725_().f_46443_) {
            return InteractionResult.PASS;
        }

        Player player = context.m_43723_();
        if (player == null) {
            return InteractionResult.PASS;
        }

        ItemStack bundle = context.m_43722_();
        if (!isPrimed(bundle)) {
            return InteractionResult.PASS;
        }

        // Get the item in the player's other hand
        ItemStack otherHandItem = context.m_43724_() == InteractionHand.MAIN_HAND ?
                player.m_21206_() : player.m_21205_();

        if (!otherHandItem.m_41619_()) {
            // Create a temporary slot-like object to transfer the item
            SimpleSlot tempSlot = new SimpleSlot(otherHandItem);
            if (transferItemToChest(bundle, tempSlot, player)) {
                // The slot already emptied the held stack; items returned from a full chest stay with the player
                return InteractionResult.SUCCESS;
            }
        }

        return InteractionResult.PASS;
    }


    /**
     * On the server, a bound bundle forwards the other hand's stack or shows a usage hint. An
     * unbound bundle used while sneaking ray-casts up to 5 blocks and binds to a chest if one is
     * hit. Every other case falls through to the pass result at the end.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        CompoundTag tag = stack.m_41784_();

        if (!level.f_46443_) {
            if (isPrimed(stack)) {
                // If bundle is primed, treat like normal bundle and check other hand
                ItemStack otherHandItem = hand == InteractionHand.MAIN_HAND ?
                        player.m_21206_() : player.m_21205_();

                if (!otherHandItem.m_41619_()) {
                    // Create a temporary slot-like object to transfer the item
                    SimpleSlot tempSlot = new SimpleSlot(otherHandItem);
                    if (transferItemToChest(stack, tempSlot, player)) {
                        // The slot already emptied the held stack; items returned from a full chest stay with the player
                        return InteractionResultHolder.m_19090_(stack);
                    }
                }
                else
                {
                    // Shown only when the other hand is empty; a failed transfer instead falls
                    // through to the pass result.
                    player.m_5661_(Component.m_237113_("Used like a bundle to stash items to a bound chest"), true);
                }
            } else if (player.m_6144_()) {
                // Only block hits are considered; a miss leaves the method through the final pass
                // result without a message.
                HitResult hitResult = player.m_19907_(5.0, 0.0f, false);  // 5 block reach
                if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
                    BlockPos pos = ((BlockHitResult)hitResult).m_82425_();
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60734_() instanceof ChestBlock) {
                        // Store the chest location and dimension in the bundle
                        tag.m_128405_(TAG_BOUND_CHEST_X, pos.m_123341_());
                        tag.m_128405_(TAG_BOUND_CHEST_Y, pos.m_123342_());
                        tag.m_128405_(TAG_BOUND_CHEST_Z, pos.m_123343_());
                        tag.m_128359_(TAG_BOUND_CHEST_DIMENSION,
                                level.m_46472_().m_135782_().toString());
                        // Binding starts the bundle primed with an empty transit list and damage
                        // 1.
                        tag.m_128405_(TAG_BUNDLE_STATE, STATE_PRIMED);
                        tag.m_128365_(TAG_STORED_ITEMS, new ListTag());

                        stack.m_41721_(1);

                        // Reports the new binding to WarpedBundleEvents with the chest position
                        // and the level's dimension key.
                        WarpedBundleEvents.registerBoundChest(pos, level.m_46472_());

                        // Add feedback effects
                        if (level instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(
                                    ParticleTypes.f_123760_,
                                    pos.m_123341_() + 0.5,
                                    pos.m_123342_() + 0.5,
                                    pos.m_123343_() + 0.5,
                                    20, 0.5, 0.5, 0.5, 0.02
                            );
                        }
                        level.m_5594_(null, pos, SoundEvents.f_11889_,
                                SoundSource.BLOCKS, 0.5F, 1.0F);

                        player.m_5661_(Component.m_237113_("Warped Bundle is now bound to the chest."), true);
                        return InteractionResultHolder.m_19090_(stack);
                    } else {
                        // Reached when the ray hits a block that is not a chest; the fail result
                        // is returned instead of the pass result.
                        player.m_5661_(Component.m_237113_("You must bind this bundle to a chest. (shift + right click)"), true);
                        return InteractionResultHolder.m_19100_(stack);
                    }
                }
            }
        }

        return InteractionResultHolder.m_19098_(stack);
    }

    /**
     * Handles a secondary click with the bundle on a slot holding items: the whole slot stack is
     * forwarded. Any other click, or an unbound bundle, returns false so normal inventory handling
     * continues.
     */
    public boolean m_142207_(ItemStack bundle, Slot slot, ClickAction action, Player player) {
        if (action != ClickAction.SECONDARY || !isPrimed(bundle)) {
            return false;
        }

        ItemStack itemInSlot = slot.m_7993_();
        if (itemInSlot.m_41619_()) {
            return false;
        }

        boolean result = transferItemToChest(bundle, slot, player);

        player.m_5496_(SoundEvents.f_12019_, 0.5F, 0.8F + player.m_9236_().m_213780_().m_188501_() * 0.4F);
        player.m_5496_(SoundEvents.f_11889_, 0.5F, 0.8F + player.m_9236_().m_213780_().m_188501_() * 0.4F);

        return result;
    }

    /**
     * Handles a secondary click of the cursor stack onto the bundle. The cursor stack is wrapped
     * in a SimpleSlot, forwarded, and then written back through access, which leaves the cursor
     * empty.
     */
    public boolean m_142305_(ItemStack thisStack, ItemStack otherStack, Slot slot, ClickAction action, Player player, SlotAccess access) {
        if (action != ClickAction.SECONDARY || !isPrimed(thisStack) || otherStack.m_41619_()) {
            return false;
        }

        SimpleSlot tempSlot = new SimpleSlot(otherStack);
        boolean result = transferItemToChest(thisStack, tempSlot, player);

        if (result) {
            access.m_142104_(tempSlot.m_7993_());
            player.m_5496_(SoundEvents.f_12019_, 0.5F, 0.8F + player.m_9236_().m_213780_().m_188501_() * 0.4F);
            player.m_5496_(SoundEvents.f_11889_, 0.5F, 0.8F + player.m_9236_().m_213780_().m_188501_() * 0.4F);
        }

        return result;
    }


    /**
     * Serializes a copy of the slot's whole stack into StoredItems, clears the slot, and sets
     * state 2 and damage 2. It then plays a sound and syncs straight away, so the filled state
     * normally lasts only until the sync returns. For example, a slot of 40 stone adds one
     * compound with a count of 40 and the slot becomes empty. It returns false only when the slot
     * stack is empty.
     */
    private boolean transferItemToChest(ItemStack bundle, Slot slot, Player player) {
        // The copy keeps the count for serialization, because the source stack itself is shrunk to
        // zero a few lines later.
        ItemStack itemToTransfer = slot.m_7993_().m_41777_();  // Make a copy of the item
        if (itemToTransfer.m_41619_()) {
            return false;
        }

        CompoundTag bundleTag = bundle.m_41784_();
        // 10 is the NBT compound tag type, so only compound entries are read from the list.
        ListTag storedItems = bundleTag.m_128437_(TAG_STORED_ITEMS, 10);

        // Serialize the item to NBT
        CompoundTag itemTag = new CompoundTag();
        itemToTransfer.m_41739_(itemTag);
        storedItems.add(itemTag);

        // Writing the list back under its key makes sure the appended entry is stored in the
        // bundle tag.
        bundleTag.m_128365_(TAG_STORED_ITEMS, storedItems);

        // Clear the original slot completely
        slot.m_5852_(ItemStack.f_41583_);
        slot.m_6654_();  // Mark the slot as changed

        // Update bundle state and durability
        bundleTag.m_128405_(TAG_BUNDLE_STATE, STATE_FILLED);
        bundle.m_41721_(2);

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11889_, SoundSource.PLAYERS, 0.8F, 0.8F + player.m_9236_().m_213780_().m_188501_() * 0.4F);

        // Force immediate sync to chest
        syncItemsToChest(bundle, player.m_9236_(), player);

        return true;
    }

    // Hide the durability bar
    @Override
    public boolean m_142522_(ItemStack stack) {
        return false;
    }

    // Utility method to check if bundle is primed
    public boolean isPrimed(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(TAG_BUNDLE_STATE)) {
            int state = tag.m_128451_(TAG_BUNDLE_STATE);
            return state == STATE_PRIMED || state == STATE_FILLED;
        }
        return false;
    }

    /**
     * True only for state 2, that is while StoredItems may hold undelivered entries.
     */
    public boolean isFilled(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(TAG_BUNDLE_STATE)) {
            return tag.m_128451_(TAG_BUNDLE_STATE) == STATE_FILLED;
        }
        return false;
    }

    /**
     * After the superclass handles the tag, "Damage" is rewritten from the state: 1 for primed, 2
     * for filled and 0 for any other value. A tag without a state key is left as the superclass
     * made it.
     */
    @Override
    public void m_142312_(CompoundTag tag) {
        super.m_142312_(tag);

        // Set custom durability values based on bundle state
        if (tag.m_128441_(TAG_BUNDLE_STATE)) {
            int state = tag.m_128451_(TAG_BUNDLE_STATE);
            if (state == STATE_PRIMED) {
                tag.m_128405_("Damage", 1);
            } else if (state == STATE_FILLED) {
                tag.m_128405_("Damage", 2);
            } else {
                tag.m_128405_("Damage", 0); // Full durability for unprimed
            }
        }
    }
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // An unbound bundle shows binding instructions. A bound one shows the stored coordinates
        // and dimension, plus a transit count when entries are pending.
        if (!isPrimed(stack)) {
            tooltip.add(Component.m_237113_("Stashing Items into this bundle securely warps them to your bound chest")
                    .m_130940_(ChatFormatting.AQUA));
            tooltip.add(Component.m_237113_("Shift + Right-click chest to bind the bundle")
                    .m_130940_(ChatFormatting.DARK_AQUA));
        } else {
            CompoundTag tag = stack.m_41783_();
            if (tag != null) {
                int x = tag.m_128451_(TAG_BOUND_CHEST_X);
                int y = tag.m_128451_(TAG_BOUND_CHEST_Y);
                int z = tag.m_128451_(TAG_BOUND_CHEST_Z);
                String dimension = tag.m_128461_(TAG_BOUND_CHEST_DIMENSION);

                tooltip.add(Component.m_237113_("Bound to chest at: " + x + ", " + y + ", " + z)
                        .m_130940_(ChatFormatting.GRAY));
                tooltip.add(Component.m_237113_("Dimension: " + dimension)
                        .m_130940_(ChatFormatting.GRAY));

                tooltip.add(Component.m_237113_("Stash items into this bundle which has them sent to your linked chest")
                        .m_130940_(ChatFormatting.BLUE));

                // The count is the number of list entries, not items: two pending stacks of 64
                // show as 2.
                ListTag storedItems = tag.m_128437_(TAG_STORED_ITEMS, 10);
                if (storedItems.size() > 0) {
                    tooltip.add(Component.m_237113_("Items in transit: " + storedItems.size())
                            .m_130940_(ChatFormatting.GOLD));
                }
            }
        }
    }


    /**
     * Removes the binding keys and transit list and sets state 0 with damage 0; it does nothing
     * when the stack has no tag.
     */
    private void resetBundle(ItemStack bundle) {
        CompoundTag tag = bundle.m_41783_();
        if (tag != null) {
            tag.m_128473_(TAG_BOUND_CHEST_X);
            tag.m_128473_(TAG_BOUND_CHEST_Y);
            tag.m_128473_(TAG_BOUND_CHEST_Z);
            tag.m_128473_(TAG_BOUND_CHEST_DIMENSION);
            tag.m_128473_(TAG_STORED_ITEMS);
            tag.m_128405_(TAG_BUNDLE_STATE, STATE_UNPRIMED);
            bundle.m_41721_(0); // Full durability for unprimed
        }
    }

    /**
     * Runs on the server only, for a bound bundle in a player's inventory. On each call it first
     * corrects the damage value if it has drifted from the state.
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (!level.f_46443_ && entity instanceof Player player) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null &&
                    tag.m_128441_(TAG_BUNDLE_STATE) &&
                    tag.m_128451_(TAG_BUNDLE_STATE) != STATE_UNPRIMED) {

                // Update durability based on state
                int state = tag.m_128451_(TAG_BUNDLE_STATE);
                if (state == STATE_PRIMED && stack.m_41773_() != 1) {
                    stack.m_41721_(1);
                } else if (state == STATE_FILLED && stack.m_41773_() != 2) {
                    stack.m_41721_(2);
                }

                // The bound block is checked only when m_46467_() is a multiple of 100, for
                // example on 300 but not on 301.
                if (level.m_46467_() % 100 == 0) {
                    int x = tag.m_128451_(TAG_BOUND_CHEST_X);
                    int y = tag.m_128451_(TAG_BOUND_CHEST_Y);
                    int z = tag.m_128451_(TAG_BOUND_CHEST_Z);
                    String dimensionKey = tag.m_128461_(TAG_BOUND_CHEST_DIMENSION);

                    MinecraftServer server = level.m_7654_();
                    if (server != null) {
                        // The stored string is turned back into a level key under the "dimension"
                        // registry; if no loaded level matches it, nothing further happens.
                        ResourceLocation dimensionLocation = new ResourceLocation(dimensionKey);
                        ResourceKey<Level> dimensionResourceKey = ResourceKey.m_135785_(
                                ResourceKey.m_135788_(new ResourceLocation("dimension")),
                                dimensionLocation
                        );

                        ServerLevel targetLevel = server.m_129880_(dimensionResourceKey);
                        if (targetLevel != null) {
                            BlockPos chestPos = new BlockPos(x, y, z);
                            // Unlike syncItemsToChest, this check reads the block without forcing
                            // the chunk first.
                            BlockState blockState = targetLevel.m_8055_(chestPos);

                            // Any block other than a chest at the stored position clears the
                            // binding. A chest present there triggers a sync, which retries
                            // delivery of anything still pending.
                            if (!(blockState.m_60734_() instanceof ChestBlock)) {
                                resetBundle(stack);
                                player.m_5661_(Component.m_237113_(
                                        "Your Warped Bundle has been reset as the chest no longer exists."), true);
                            } else {
                                syncItemsToChest(stack, level, player);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Delivers StoredItems to the bound chest. It returns early when there is no tag, the list is
     * empty, there is no server, or the dimension is unknown. When the chunk is not already loaded
     * it forces it for the duration of the call. Each entry tops up matching non-full stacks first
     * and then puts the rest into the first empty slot. Leftovers go back to the player, and the
     * state and damage are updated to match what is still pending.
     */
    private void syncItemsToChest(ItemStack bundle, Level level, Player player) {
        CompoundTag tag = bundle.m_41783_();
        if (tag == null) return;

        ListTag storedItems = tag.m_128437_(TAG_STORED_ITEMS, 10);
        if (storedItems.isEmpty()) return;

        int x = tag.m_128451_(TAG_BOUND_CHEST_X);
        int y = tag.m_128451_(TAG_BOUND_CHEST_Y);
        int z = tag.m_128451_(TAG_BOUND_CHEST_Z);
        String dimensionKey = tag.m_128461_(TAG_BOUND_CHEST_DIMENSION);

        MinecraftServer server = level.m_7654_();
        if (server == null) return;

        ResourceKey<Level> dimensionResourceKey = ResourceKey.m_135785_(
                ResourceKey.m_135788_(new ResourceLocation("dimension")),
                new ResourceLocation(dimensionKey)
        );

        ServerLevel targetLevel = server.m_129880_(dimensionResourceKey);
        if (targetLevel == null) return;

        BlockPos chestPos = new BlockPos(x, y, z);

        // Force chunk loading
        ChunkPos chunkPos = new ChunkPos(chestPos);
        // Recording whether the chunk was already loaded means the finally block releases only a
        // chunk forced by this call.
        boolean wasChunkLoaded = targetLevel.m_7232_(chunkPos.f_45578_, chunkPos.f_45579_);
        if (!wasChunkLoaded) {
            targetLevel.m_8602_(chunkPos.f_45578_, chunkPos.f_45579_, true);
        }

        try {
            // Ensure chunk is fully loaded
            if (!targetLevel.m_46749_(chestPos)) {
                targetLevel.m_46865_(chestPos);
            }

            BlockState blockState = targetLevel.m_8055_(chestPos);
            if (blockState.m_60734_() instanceof ChestBlock chestBlock) {
                // For a chest this may be a combined container; a null result sends every stored
                // item back to the player.
                Container container = ChestBlock.m_51511_(chestBlock, blockState, targetLevel, chestPos, true);
                if (container != null) {
                    ListTag remainingItems = new ListTag();
                    boolean anyItemAdded = false;
                    boolean containerIsFull = false;

                    // First try to transfer all items
                    for (int i = 0; i < storedItems.size(); i++) {
                        CompoundTag itemTag = storedItems.m_128728_(i);
                        ItemStack itemStack = ItemStack.m_41712_(itemTag);
                        boolean addedToContainer = false;

                        // Try to fill up existing stacks first
                        ItemStack remaining = itemStack.m_41777_();
                        for (int j = 0; j < container.m_6643_(); j++) {
                            ItemStack containerItem = container.m_8020_(j);
                            // A slot is topped up only when it is non-empty, m_150942_ accepts the
                            // pair and it is below its maximum size.
                            if (!containerItem.m_41619_() &&
                                    ItemStack.m_150942_(containerItem, remaining) &&
                                    containerItem.m_41613_() < containerItem.m_41741_()) {

                                // For example, a slot holding 50 of a 64-max item with 20
                                // remaining gets 14 added; the other 6 keep scanning further
                                // slots.
                                int spaceAvailable = containerItem.m_41741_() - containerItem.m_41613_();
                                int amountToAdd = Math.min(spaceAvailable, remaining.m_41613_());

                                containerItem.m_41769_(amountToAdd);
                                container.m_6836_(j, containerItem);

                                remaining.m_41774_(amountToAdd);
                                addedToContainer = true;
                                anyItemAdded = true;

                                if (remaining.m_41619_()) {
                                    break;
                                }
                            }
                        }

                        // If there's still remaining items, try to find an empty slot
                        if (!remaining.m_41619_()) {
                            boolean foundEmptySlot = false;
                            // The whole remainder goes into the first empty slot as one stack, so
                            // one empty slot is enough for each entry.
                            for (int j = 0; j < container.m_6643_(); j++) {
                                if (container.m_8020_(j).m_41619_()) {
                                    container.m_6836_(j, remaining.m_41777_());
                                    remaining = ItemStack.f_41583_;
                                    addedToContainer = true;
                                    anyItemAdded = true;
                                    foundEmptySlot = true;
                                    break;
                                }
                            }

                            // A remainder survives only when no empty slot was found. So whenever
                            // remainingItems has entries, containerIsFull is also set and those
                            // items go back to the player.
                            if (!foundEmptySlot) {
                                containerIsFull = true;
                            }
                        }

                        // If we couldn't fit all items, store the remaining amount
                        if (!remaining.m_41619_()) {
                            CompoundTag remainingTag = new CompoundTag();
                            remaining.m_41739_(remainingTag);
                            remainingItems.add(remainingTag);
                        }
                    }

                    // If container is full and we have remaining items, return them to player
                    if (containerIsFull && !remainingItems.isEmpty()) {
                        player.m_5661_(Component.m_237113_("The chest is full. Some items have been returned to you."), true);
                        for (int i = 0; i < remainingItems.size(); i++) {
                            CompoundTag itemTag = remainingItems.m_128728_(i);
                            ItemStack itemStack = ItemStack.m_41712_(itemTag);
                            // When m_36054_ reports false, the stack is passed to m_36176_
                            // instead.
                            if (!player.m_150109_().m_36054_(itemStack)) {
                                player.m_36176_(itemStack, false);
                            }
                        }
                        // The returned items are no longer in transit, so the list saved to the
                        // bundle is empty.
                        remainingItems = new ListTag();
                        player.m_5496_(SoundEvents.f_12286_, 0.8F, 0.8F + player.m_9236_().m_213780_().m_188501_() * 0.4F);
                    }

                    // Update bundle with any remaining items
                    tag.m_128365_(TAG_STORED_ITEMS, remainingItems);

                    // Update bundle state if all items were transferred
                    if (remainingItems.isEmpty() && tag.m_128451_(TAG_BUNDLE_STATE) == STATE_FILLED) {
                        tag.m_128405_(TAG_BUNDLE_STATE, STATE_PRIMED);
                        bundle.m_41721_(1); // Reset durability to primed state
                    } else if (!remainingItems.isEmpty() && tag.m_128451_(TAG_BUNDLE_STATE) == STATE_PRIMED) {
                        tag.m_128405_(TAG_BUNDLE_STATE, STATE_FILLED);
                        bundle.m_41721_(2); // Set durability to filled state
                    }

                    // Force chest update if any items were added
                    if (anyItemAdded) {
                        BlockEntity blockEntity = targetLevel.m_7702_(chestPos);
                        if (blockEntity instanceof ChestBlockEntity) {
                            blockEntity.m_6596_();
                        }
                        targetLevel.m_7260_(chestPos, blockState, blockState, 3);
                    }
                } else {
                    // Container not found, return all items to player
                    returnItemsToPlayer(player, storedItems, bundle, tag);
                }
            } else {
                // Not a chest, return all items to player
                returnItemsToPlayer(player, storedItems, bundle, tag);
            }
        } finally {
            if (!wasChunkLoaded) {
                targetLevel.m_8602_(chunkPos.f_45578_, chunkPos.f_45579_, false);
            }
        }
    }

    /**
     * Hands back every stored entry and clears the list, but keeps the binding, leaving the bundle
     * primed with damage 1.
     */
    private void returnItemsToPlayer(Player player, ListTag storedItems, ItemStack bundle, CompoundTag tag) {
        // Return all items to player
        for (int i = 0; i < storedItems.size(); i++) {
            CompoundTag itemTag = storedItems.m_128728_(i);
            ItemStack itemStack = ItemStack.m_41712_(itemTag);
            if (!player.m_150109_().m_36054_(itemStack)) {
                player.m_36176_(itemStack, false);
            }
        }
        tag.m_128365_(TAG_STORED_ITEMS, new ListTag());
        tag.m_128405_(TAG_BUNDLE_STATE, STATE_PRIMED);
        bundle.m_41721_(1); // Reset durability to primed state
        player.m_5661_(Component.m_237113_("Items have been returned to you as the chest could not be accessed."), true);
    }


    /**
     * Wraps an existing stack as a slot over a one-slot dummy container. m_7993_ returns that same
     * stack, and m_5852_ only copies the given stack's count onto it. Setting an empty stack
     * therefore empties the caller's stack in place, and m_5857_ accepts any stack.
     */
    private static class SimpleSlot extends Slot {
        private final ItemStack item;

        public SimpleSlot(ItemStack item) {
            super(new SimpleContainer(1), 0, 0, 0);
            this.item = item;
        }

        @Override
        public ItemStack m_7993_() {
            return this.item;
        }

        @Override
        public void m_5852_(ItemStack stack) {
            this.item.m_41764_(stack.m_41613_());
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return true;
        }
    }

}
