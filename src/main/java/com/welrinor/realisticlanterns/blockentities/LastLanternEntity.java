/*
 * Block entity for the unlit lantern that remembers, as a registry id string, which block it
 * replaced. The id is saved under the NBT key "lanternOriginalBlock" and read back on load, so it
 * survives a reload.
 */
package com.welrinor.realisticlanterns.blockentities;

import com.welrinor.realisticlanterns.managers.BlocksEntitiesManager;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class LastLanternEntity extends class_2586 {
    /**
     * An empty value means nothing is recorded; Utils treats both null and empty as a fallback to
     * the vanilla lantern.
     */
    private String originalBlock = "";

    public LastLanternEntity(class_2338 pos, class_2680 state) {
        super(BlocksEntitiesManager.UNLIT_LANTERN_BLOCK_ENTITY, pos, state);
    }

    public String getOriginalBlock() {
        return originalBlock;
    }

    public void setOriginalBlock(String block) {
        this.originalBlock = block;
    }

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        if (originalBlock != null) {
            nbt.method_10582("lanternOriginalBlock", originalBlock);
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // When the key is missing, the current value is kept, so older data stays at "".
        if (nbt.method_10545("lanternOriginalBlock")) {
            this.originalBlock = nbt.method_10558("lanternOriginalBlock");
        }
    }
}
