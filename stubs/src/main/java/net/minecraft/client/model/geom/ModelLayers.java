// Stand-in for Minecraft's ModelLayers: only what Materials Reworked uses.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171270_ = main("blaze");
    public static final ModelLayerLocation f_171285_ = main("creeper");
    public static final ModelLayerLocation f_171143_ = main("endermite");
    public static final ModelLayerLocation f_171192_ = main("iron_golem");
    public static final ModelLayerLocation f_171162_ = main("player");
    public static final ModelLayerLocation f_171180_ = main("shulker");
    public static final ModelLayerLocation f_171236_ = main("skeleton");
    public static final ModelLayerLocation f_171241_ = main("slime");
    public static final ModelLayerLocation f_171213_ = main("witch");
    public static final ModelLayerLocation f_171216_ = main("wither_skeleton");

    private static ModelLayerLocation main(String name) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", name), "main");
    }
}
