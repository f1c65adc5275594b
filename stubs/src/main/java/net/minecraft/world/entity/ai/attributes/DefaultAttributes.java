// Stand-in for Minecraft's DefaultAttributes: only what Materials Reworked uses.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.player.Player;

/** Vanilla suppliers for the vanilla living types here, plus FORGE: the map EntityAttributeCreationEvent fills. */
public class DefaultAttributes {
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE = new HashMap<>();
    /**
     * Only eight types are filled here, so any other vanilla type gives null; Minecraft's table
     * covers all its living types.
     */
    private static final Map<EntityType<?>, AttributeSupplier> VANILLA = new HashMap<>();

    static {
        VANILLA.put(EntityType.f_20532_, Player.m_36340_().m_22265_());
        AttributeSupplier monster = Monster.m_33035_().m_22268_(Attributes.f_22277_, 35).m_22268_(Attributes.f_22279_, 0.23).m_22268_(Attributes.f_22281_, 3).m_22265_();
        VANILLA.put(EntityType.f_20501_, monster);
        VANILLA.put(EntityType.f_20458_, monster);
        VANILLA.put(EntityType.f_20479_, Monster.m_33035_().m_22268_(Attributes.f_22276_, 16).m_22268_(Attributes.f_22279_, 0.3).m_22265_());
        VANILLA.put(EntityType.f_20524_, AbstractSkeleton.m_32166_().m_22265_());
        VANILLA.put(EntityType.f_20481_, AbstractSkeleton.m_32166_().m_22265_());
        VANILLA.put(EntityType.f_20459_, Monster.m_33035_().m_22268_(Attributes.f_22276_, 32).m_22268_(Attributes.f_22277_, 18).m_22268_(Attributes.f_22279_, 0.5).m_22265_());
        VANILLA.put(EntityType.f_20495_, Witch.m_34155_().m_22265_());
    }

    public static AttributeSupplier m_22297_(EntityType<?> type) {
        AttributeSupplier s = FORGE.get(type);
        return s != null ? s : VANILLA.get(type);
    }

    public static boolean m_22301_(EntityType<?> type) { return m_22297_(type) != null; }
}
