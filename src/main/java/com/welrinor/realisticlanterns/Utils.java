/*
 * Relights an unlit lantern when the player holds an item that matches the configured relight
 * list. The lantern is replaced by the block id recorded in its LastLanternEntity, or by the
 * vanilla lantern when no id is recorded, and the hanging flag is carried over only when it is
 * true. A match also charges the item: tag matches shrink the stack and exact id matches damage
 * it, with no charge for creative players or on the client. Sounds play on the server and
 * particles on the client.
 */
package com.welrinor.realisticlanterns;

import com.welrinor.realisticlanterns.blockentities.LastLanternEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3749;
import net.minecraft.class_3965;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class Utils {
    /**
     * Returns field_5811 when nothing is done and field_5812 after the block has been replaced.
     */
    public static class_1269 onUnlitLanternUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit){

        if (state.method_26204() instanceof class_3749) {
            // The match check also charges the item, and it runs before the block-entity test
            // below.
            if (!isHoldingIgnitionSource(player, world, pos)) {
                return class_1269.field_5811;
            }

            if (!(world.method_8321(pos) instanceof LastLanternEntity entity)) {
                return class_1269.field_5811;
            }
            String originalStr = entity.getOriginalBlock();
            // This default stands for "nothing recorded"; a null or empty string, or an id whose
            // lookup throws, leaves it in place.
            class_2248 originalBlock = class_2246.field_10124;
            if (originalStr != null && !originalStr.isEmpty()) {
                try {
                    originalBlock = class_7923.field_41175.method_10223(new class_2960(originalStr));
                } catch (Exception ignored) {}
            }

            if (originalBlock == class_2246.field_10124) {
                // No original block recorded, fall back to the vanilla lantern
                if (state.method_11654(class_2741.field_16561)) { // hanging = true
                    world.method_8501(pos, class_2246.field_16541.method_9564().method_11657(class_2741.field_16561, true));
                } else {
                    world.method_8501(pos, class_2246.field_16541.method_9564());
                }
            } else {
                // The recorded block must have field_16561, or setting it throws. When the
                // unlit lantern stands, the default state is used.
                if (state.method_11654(class_2741.field_16561)) {
                    world.method_8501(pos, originalBlock.method_9564().method_11657(class_2741.field_16561, true));
                } else {
                    world.method_8501(pos, originalBlock.method_9564());
                }
            }

            world.method_45447(null, pos, class_3417.field_15145, class_3419.field_15245);

            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    private static boolean isHoldingIgnitionSource(class_1657 player, class_1937 world, class_2338 pos) {
        // The stack comes from the hand given by method_6058, the same hand that the damage
        // callback below reports.
        class_1799 heldItem = player.method_5998(player.method_6058());

        boolean isLightable = false;
        // Entries are checked in config order and the loop stops at the first hit, so an earlier
        // entry's loss applies even if a later entry would also match.
        for (ModConfig.RelitItem item : ModConfig.getInstance().relitItems) {
            String relitItemId = item.id;
            if (relitItemId == null) continue;

            // A leading '#' marks an item tag; the rest of the string after the '#' is used as the
            // tag identifier.
            if (relitItemId.startsWith("#")) {
                String tagName = relitItemId.substring(1);
                class_2960 tagIdentifier = new class_2960(tagName);
                class_6862<class_1792> tagKey = class_6862.method_40092(class_7924.field_41197, tagIdentifier);
                if (heldItem.method_31573(tagKey)) {
                    isLightable = true;
                    handleItemConsumption(player, heldItem, item.loss);
                    break;
                }
            } else {
                class_2960 itemIdentifier = new class_2960(relitItemId);
                if (class_7923.field_41178.method_10221(heldItem.method_7909()).equals(itemIdentifier)) {
                    isLightable = true;
                    handleDurabilityLoss(player, heldItem, item.loss);
                    break;
                }
            }
        }

        // The first sound's pitch is a random factor times 0.4 plus 0.8; for example, 0.5 gives a
        // pitch of 1.0.
        if (!world.method_8608() && isLightable) {
            world.method_8396(null, pos, class_3417.field_19198, class_3419.field_15245, 0.2f, world.field_9229.method_43057() * 0.4f + 0.8f);
            world.method_8396(null, pos, class_3417.field_14993, class_3419.field_15245, 0.2f, 1.0f);
        }


        // Particles show only on the client side and only after a match.
        if(world.field_9236 && isLightable){
            class_5819 random = world.field_9229;
            double x = pos.method_10263() + 0.5;
            double y = pos.method_10264() + 0.5;
            double z = pos.method_10260() + 0.5;
            // The bound draws from the random source on every pass, so the loop count is decided
            // draw by draw rather than once.
            for (int i = 0; i < 3 + random.method_43048(2); i++) {
                double velocityX = random.method_43059() * 0.02;
                // The extra 0.02 gives particles a small upward drift on top of the random spread.
                double velocityY = random.method_43059() * 0.02 + 0.02;
                double velocityZ = random.method_43059() * 0.02;
                world.method_8406(class_2398.field_11240, x + random.method_43059() * 0.1,
                        y + random.method_43059() * 0.1,
                        z + random.method_43059() * 0.1,
                        velocityX, velocityY, velocityZ);
            }
        }

        return isLightable;
    }

    private static void handleItemConsumption(class_1657 player, class_1799 stack, int loss) {
        // The stack is changed only on the server copy of the world, so it shrinks once; creative
        // players lose nothing.
        if (!player.method_37908().field_9236 && !player.method_7337()) {
            stack.method_7934(loss);
        }
    }

    private static void handleDurabilityLoss(class_1657 player, class_1799 stack, int loss) {
        if (stack.method_7963() && !player.method_37908().field_9236 && !player.method_7337()) {
            // Damage applies only when the stack is damageable, on the server and for non-creative
            // players; the callback receives the player and reports the active hand.
            stack.method_7956(loss, player, (p) -> p.method_20236(player.method_6058()));
        }
    }
}
