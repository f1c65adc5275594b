// Stand-in for Minecraft's ModelLayers: only what Materials Reworked uses.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    /**
     * The game's ModelLayers only names layers; this stub also keeps each layer's geometry here,
     * built on demand from the box spec, or the humanoid mesh where the spec is empty, always at
     * 64 by 64 and with no texture offsets.
     */
    static final Map<ModelLayerLocation, Supplier<LayerDefinition>> VANILLA = new HashMap<>();
    private static final String HUMANOID = "";
    public static final ModelLayerLocation f_171270_ = main("blaze", "head -4 -4 -4 8 8 8 0 0 0;part0 -1 0 -1 2 8 2 -9 -2 0;part1 -1 0 -1 2 8 2 9 -2 0;"
        + "part2 -1 0 -1 2 8 2 0 -2 -9;part3 -1 0 -1 2 8 2 0 -2 9;part4 -1 0 -1 2 8 2 -6 6 -6;part5 -1 0 -1 2 8 2 6 6 6");
    public static final ModelLayerLocation f_171285_ = main("creeper", "head -4 -8 -4 8 8 8 0 6 0;body -4 0 -2 8 12 4 0 6 0;"
        + "right_front_leg -2 0 -2 4 6 4 -2 18 -4;left_front_leg -2 0 -2 4 6 4 2 18 -4;right_hind_leg -2 0 -2 4 6 4 -2 18 4;left_hind_leg -2 0 -2 4 6 4 2 18 4");
    public static final ModelLayerLocation f_171143_ = main("endermite", "segment0 -2 0 -1 4 3 2 0 21 -3.5;segment1 -3 0 -1 6 4 2 0 20 -1.5;"
        + "segment2 -3 0 -1 6 4 2 0 20 0.5;segment3 -2 0 -1 4 3 2 0 21 2.5");
    public static final ModelLayerLocation f_171192_ = main("iron_golem", "head -4 -12 -5 8 10 8 0 -7 -2;body -9 -2 -6 18 12 11 0 -7 0;"
        + "right_arm -2 -2.5 -3 4 30 6 -11 -7 0;left_arm -2 -2.5 -3 4 30 6 11 -7 0;right_leg -3 -3 -3 6 16 5 -4 11 0;left_leg -3 -3 -3 6 16 5 5 11 0");
    public static final ModelLayerLocation f_171162_ = main("player", HUMANOID);
    public static final ModelLayerLocation f_171236_ = main("skeleton", HUMANOID);
    public static final ModelLayerLocation f_171241_ = main("slime", "cube -4 16 -4 8 8 8 0 0 0;right_eye -3 18 -4.5 2 2 1 0 0 0;left_eye 1 18 -4.5 2 2 1 0 0 0");
    public static final ModelLayerLocation f_171213_ = main("witch", "head -4 -10 -4 8 10 8 0 0 0;nose -1 -1 -6 2 4 2 0 -2 0;hat -5 -10.5 -5 10 2 10 0 0 0;"
        + "body -4 0 -3 8 12 6 0 0 0;arms -4 2 -2 8 4 4 0 3 -1;right_leg -2 0 -2 4 12 4 -2 12 0;left_leg -2 0 -2 4 12 4 2 12 0");
    public static final ModelLayerLocation f_171216_ = main("wither_skeleton", HUMANOID);

    private static ModelLayerLocation main(String name, String boxes) {
        ModelLayerLocation location = new ModelLayerLocation(new ResourceLocation("minecraft", name), "main");
        VANILLA.put(location, boxes.isEmpty() ? () -> LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0), 64, 64)
            : () -> LayerDefinition.boxes(boxes));
        return location;
    }
}
