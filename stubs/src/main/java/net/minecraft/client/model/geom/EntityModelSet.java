// Stand-in for Minecraft's EntityModelSet: only what Materials Reworked uses.
package net.minecraft.client.model.geom;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.builders.*;

/** The layer definitions by location: the vanilla ones the stand-in's renderers use, plus those the mod registered. */
public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    public EntityModelSet(Map<ModelLayerLocation, Supplier<LayerDefinition>> registered) {
        roots.put(ModelLayers.f_171270_, BlazeModel.createBodyLayer());
        roots.put(ModelLayers.f_171285_, CreeperModel.createBodyLayer());
        roots.put(ModelLayers.f_171143_, EndermiteModel.createBodyLayer());
        roots.put(ModelLayers.f_171192_, IronGolemModel.createBodyLayer());
        roots.put(ModelLayers.f_171162_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0), 64, 64));
        roots.put(ModelLayers.f_171180_, ShulkerModel.createBodyLayer());
        roots.put(ModelLayers.f_171236_, SkeletonModel.createBodyLayer());
        roots.put(ModelLayers.f_171216_, SkeletonModel.createBodyLayer());
        roots.put(ModelLayers.f_171241_, SlimeModel.createBodyLayer());
        roots.put(ModelLayers.f_171213_, WitchModel.createBodyLayer());
        registered.forEach((location, definition) -> roots.put(location, definition.get()));
    }

    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return definition.m_171564_();
    }
}
