/*
 * Client setup for the mod: draws the unlit lantern in a see-through render layer and listens for
 * the lava-extinguish packet from the server, answering it with a sound for the local player.
 */
package com.welrinor.realisticlanterns.client;

import com.welrinor.realisticlanterns.RealisticLanterns;
import com.welrinor.realisticlanterns.managers.BlocksManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1921;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class RealisticLanternsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Without this mapping the block is drawn in the default solid layer, so the see-through
        // parts of its model would not show.
        BlockRenderLayerMap.INSTANCE.putBlock(BlocksManager.UNLIT_LANTERN, class_1921.method_23583());

        ClientPlayNetworking.registerGlobalReceiver(RealisticLanterns.PLAY_BLOCK_LAVA_EXTINGUISH,
                (client, handler, buf, responseSender) -> {
                    // Network receivers run off the main client thread, so the sound is handed to
                    // client.execute to be played on the game thread, at volume 0.7 and pitch 1.
                    client.execute(() -> {
                        client.field_1724.method_17356(class_3417.field_19198, class_3419.field_15248, 0.7f, 1);
                    });
                });

    }
}
