/*
 * Starts and stops lantern burn timers whenever a block state is set in a server world. Just
 * before the change it compares the state in place with the incoming one and updates the world's
 * LanternBurnManager.
 */
package com.welrinor.realisticlanterns.mixin;

import com.welrinor.realisticlanterns.ModConfig;
import com.welrinor.realisticlanterns.managers.BlocksManager;
import com.welrinor.realisticlanterns.managers.LanternBurnManager;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3749;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1937.class)
public class LanternPlaceBreakChangeMixin {

    @Inject(
            at = @At("HEAD"),
            method = "setBlockState(Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/BlockState;II)Z"
    )
    private void onBlockStateChange(class_2338 pos, class_2680 newState, int flags, int maxUpdateDepth,
                                  CallbackInfoReturnable<Boolean> cir) {
        // The mixin is applied to the world class, so this is the world on which setBlockState was
        // called.
        class_1937 world = (class_1937)(Object)this;

        // Client worlds are skipped; only server worlds get past this check, which is why the
        // casts to class_3218 below hold.
        if (world.method_8608() || !world.method_22340(pos)) {
            return;
        }

        // Injected at the head, so this still reads the state that is about to be replaced.
        class_2680 oldState = world.method_8320(pos);

        // Block states are shared instances, so comparing references is enough to tell whether the
        // state actually changes.
        if (oldState != newState) {
            LanternBurnManager manager = LanternBurnManager.get((class_3218) world);

            if (newState.method_26204() instanceof class_3749) {
                if (newState.method_26204() == BlocksManager.UNLIT_LANTERN) {
                    // A lantern going out drops its pending burn.
                    manager.cancelBurn(pos);
                } else if (oldState.method_26204() != newState.method_26204()) {
                    // A property change on a lit lantern keeps its burn timer.
                    manager.scheduleBurn((class_3218) world, pos, ModConfig.getInstance().lanternBurnOutTime);
                }
            } else {
                // Any block that is not a lantern clears the entry for that position, so breaking
                // or replacing a lantern ends its timer.
                manager.cancelBurn(pos);
            }
        }
    }
}
