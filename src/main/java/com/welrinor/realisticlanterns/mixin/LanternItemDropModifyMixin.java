/*
 * Changes what the unlit lantern drops when broken. It adds an OriginalLantern NBT tag, taken from
 * the block entity's stored block id, to each drop, and makes sure at least one drop comes out.
 */
package com.welrinor.realisticlanterns.mixin;

import com.welrinor.realisticlanterns.blockentities.LastLanternEntity;
import com.welrinor.realisticlanterns.managers.BlocksManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2248.class)
public class LanternItemDropModifyMixin {

    /**
     * Injects at return so the drops the game worked out are already available through
     * cir.getReturnValue before they are replaced.
     */
    @Inject(
            method = "getDroppedStacks(Lnet/minecraft/block/BlockState;Lnet/minecraft/server/world/ServerWorld;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/entity/BlockEntity;Lnet/minecraft/entity/Entity;Lnet/minecraft/item/ItemStack;)Ljava/util/List;",
            at = @At("RETURN"),
            cancellable = true
    )
    private static void onGetDroppedStacks(class_2680 state, class_3218 world, class_2338 pos,
                                         @Nullable class_2586 blockEntity, @Nullable class_1297 entity,
                                         class_1799 tool, CallbackInfoReturnable<List<class_1799>> cir) {
        try {
            if (state.method_26204() != BlocksManager.UNLIT_LANTERN) {
                return;
            }

            // Nothing is taken from original directly: non-empty stacks are copied, so the list
            // the game built is never changed.
            List<class_1799> original = cir.getReturnValue();
            List<class_1799> modified = new ArrayList<>();
            class_2487 nbt = new class_2487();

            // Luôn luôn set original block là minecraft:lantern nếu không tìm thấy
            if (blockEntity instanceof LastLanternEntity lanternBE) {
                String originalBlock = lanternBE.getOriginalBlock();
                // The key is set in every case, falling back to minecraft:lantern when there is no
                // lantern block entity, so every drop this produces carries OriginalLantern.
                nbt.method_10582("OriginalLantern", originalBlock);
            } else {
                // Default to regular lantern if we can't find the original
                nbt.method_10582("OriginalLantern", "minecraft:lantern");
            }

            // Xử lý drops
            if (original != null && !original.isEmpty()) {
                for (class_1799 stack : original) {
                    if (stack.method_7960()) continue;

                    // Merges into the copy's existing NBT, so its other tags stay, and an
                    // OriginalLantern key already on the stack is overwritten. For example, drops
                    // of one lantern and one empty stack become a single lantern stack tagged with
                    // OriginalLantern.
                    class_1799 newStack = stack.method_7972();
                    class_2487 existingNbt = newStack.method_7948();
                    existingNbt.method_10543(nbt);
                    newStack.method_7980(existingNbt);
                    modified.add(newStack);
                }
            } else {
                // Nếu không có drops, tạo drop mới
                modified.add(createUnlitLanternStack(nbt));
            }

            // Đảm bảo modified list không rỗng
            if (modified.isEmpty()) {
                modified.add(createUnlitLanternStack(nbt));
            }

            // The replacement list holds only the tagged copies, so empty stacks from the original
            // are left out.
            cir.setReturnValue(modified);

        } catch (Exception e) {
            // Chỉ log lỗi để debug nếu cần
            e.printStackTrace();
        }
    }

    /**
     * One unlit lantern with the given compound as its whole NBT.
     */
    private static class_1799 createUnlitLanternStack(class_2487 nbt) {
        class_1799 stack = new class_1799(BlocksManager.UNLIT_LANTERN);
        stack.method_7980(nbt);
        return stack;
    }
}
