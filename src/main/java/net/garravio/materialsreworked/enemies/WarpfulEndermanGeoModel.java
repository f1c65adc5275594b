/*
 * Tells GeckoLib where to find the geometry, texture and animation files for rendering the entity;
 * each method returns a fixed path in the "materialsreworked" namespace, whatever instance is
 * passed.
 */
package net.garravio.materialsreworked.enemies;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WarpfulEndermanGeoModel extends GeoModel<WarpfulEnderman> {
    @Override
    public ResourceLocation getModelResource(WarpfulEnderman object){
        return new ResourceLocation("materialsreworked", "geo/state_one_warpfulman.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WarpfulEnderman object){
        return new ResourceLocation("materialsreworked", "textures/entity/warpfulman.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WarpfulEnderman object){
        // The idle, walk and summon animation names that WarpfulEnderman's controller requests are
        // looked up in this file.
        return new ResourceLocation("materialsreworked", "animations/state_one_warpfulman.animation.json");
    }
}
