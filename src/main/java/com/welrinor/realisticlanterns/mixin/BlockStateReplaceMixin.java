/*
 * Runs after a block state is replaced on the server. When the new block is the unlit lantern, it
 * records the registry id of the block that stood there before in the lantern's block entity,
 * which the drop mixin later reads back.
 */
package com.welrinor.realisticlanterns.mixin;

import com.welrinor.realisticlanterns.blockentities.LastLanternEntity;
import com.welrinor.realisticlanterns.managers.BlocksManager;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3749;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4970.class)
public class BlockStateReplaceMixin {



    @Inject(at = @At("TAIL"), method = "onStateReplaced")
    public void onStateReplaced(class_2680 oldState, class_1937 world, class_2338 pos, class_2680 newState, boolean moved, CallbackInfo ci) {

        // States without a block entity have nothing to write into, so most replacements end here.
        if (!newState.method_31709()) {
            return;
        }

        // Only the server world's block entity keeps the value that is saved and used for drops.
        if (world.method_8608()) {
            return;
        }

        // Runs at the tail, after the new state is in place, so the block entity at pos belongs to
        // the new lantern. The id string has the form namespace:path, for example
        // minecraft:lantern.
        if (newState.method_26204() instanceof class_3749 && newState.method_26204() == BlocksManager.UNLIT_LANTERN) {
            class_2586 blockEntity = world.method_8321(pos);
            class_2960 originalId = class_7923.field_41175.method_10221(oldState.method_26204());
            if (blockEntity instanceof LastLanternEntity lanternEntity) {
                lanternEntity.setOriginalBlock(originalId.toString());
            }
            return;
        }
    }
}
