/*
 * Unlit lantern block that keeps the lantern base behaviour, sends player use to
 * Utils.onUnlitLanternUse for relighting, and gives each position a LastLanternEntity. When the
 * block is placed from an item whose NBT carries an "OriginalLantern" string, that string is
 * copied into the entity as the block to restore on relight.
 */
package com.welrinor.realisticlanterns.blocks;

import com.welrinor.realisticlanterns.Utils;
import com.welrinor.realisticlanterns.blockentities.LastLanternEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3749;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class CustomLantern extends class_3749 implements class_2343 {

    public CustomLantern(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return Utils.onUnlitLanternUse(state, world, pos, player, hand, hit);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        // Only the server copy of the world records the original id.
        if (world.field_9236) return;

        class_2487 nbt = itemStack.method_7969();
        if (nbt != null && nbt.method_10545("OriginalLantern")) {
            // The cast requires that the entity created by method_10123 already exists at pos; a
            // block entity of any other type at pos would throw.
            LastLanternEntity lantern = (LastLanternEntity) world.method_8321(pos);
            lantern.setOriginalBlock(nbt.method_10558("OriginalLantern"));
        }
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Every new entity starts with an empty original id until placement or extinguishing sets
        // one.
        return new LastLanternEntity(pos, state);
    }
}
